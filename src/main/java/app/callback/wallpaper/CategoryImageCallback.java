/*
 * Receives a list of CategoryImageBean wrapped in one BaseBean on success, or a failure message
 * string.
 */
package app.callback.wallpaper;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.category.CategoryImageBean;

import java.util.List;

public interface CategoryImageCallback {
    void onCategoryImagesSuccess(BaseBean<List<CategoryImageBean>> baseBean);

    void onCategoryImagesFailed(String msg);
}
