/*
 * Runs a paged wallpaper query whose type level is picked by mode. Mode 1 calls
 * queryWallsByFirstType, and mode 2 calls queryWallsBySecondType. Both take the same arguments,
 * including an explicit pageSize, and feed one WallPaperDataListener. Both failure kinds become
 * onWallPaperFailed with a message string. For any other mode the method returns without a request
 * or a callback.
 */
package app.wallpaper3;

import app.remote.ApiClient;

import app.callback.wallpaper.WallPaperDataListener;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;

import com.nirvana.prd.sms.auth.Tokens;

import app.net.SmsCallback;

public class WallPaperModeApi {

    /**
     * pageSize goes right after page in both queries; no default is applied here, so a value of
     * zero reaches ApiClient as-is.
     */
    public void getWallPaperByMode(Context context, int mode, int typeId, int hot, int space, int sort, int page, int pageSize, WallPaperDataListener callback) {
        if (mode == 1) {
            ApiClient.queryWallsByFirstType(context, typeId, hot, space, sort, page, pageSize, new SmsCallback<BaseBean<WallPaperData>>() {
                @Override
                public void onBeanFailure(BaseBean bean) {
                    // The bean is dereferenced without a null check to read its message.
                    callback.onWallPaperFailed(bean.getMessage());
                }

                @Override
                public void onMessageFailure(String failedMsg) {
                    callback.onWallPaperFailed(failedMsg);
                }

                @Override
                public Tokens onSuccess(BaseBean<WallPaperData> bean) {
                    callback.onWallPaperSuccess(bean);
                    return null;
                }
            });
        } else if (mode == 2) {
            ApiClient.queryWallsBySecondType(context, typeId, hot, space, sort, page, pageSize, new SmsCallback<BaseBean<WallPaperData>>() {
                @Override
                public void onBeanFailure(BaseBean bean) {
                    callback.onWallPaperFailed(bean.getMessage());
                }

                @Override
                public void onMessageFailure(String failedMsg) {
                    callback.onWallPaperFailed(failedMsg);
                }

                @Override
                public Tokens onSuccess(BaseBean<WallPaperData> bean) {
                    callback.onWallPaperSuccess(bean);
                    return null;
                }
            });
        }

    }

}
