/*
 * Fetches Hd wallpaper type data through ApiClient.queryHdWallTypes and relays the outcome to a
 * WallPaperTypeHdCallback. A successful BaseBean is passed through unchanged, while a bean failure
 * and a message failure both end in onWallPaperTypeHdFailed with a String.
 */
package app.service;

import app.callback.query.WallPaperTypeHdCallback;

import android.content.Context;

import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperTypeImageWithSecondBean;

import com.nirvana.prd.sms.auth.Tokens;

import app.net.SmsCallback;
import app.remote.ApiClient;

public class WallPaperTypeService {
    /**
     * The callback must be non-null, since every path invokes it.
     */
    public void queryWallPaperTypeHd(Context context, final WallPaperTypeHdCallback callback) {
        ApiClient.queryHdWallTypes(context, new SmsCallback<BaseBean<WallPaperTypeImageWithSecondBean>>() {
            @Override
            public Tokens onSuccess(BaseBean<WallPaperTypeImageWithSecondBean> baseBean) {
                callback.QueryWallPaperTypeHdSuccess(baseBean);
                // The Tokens return carries nothing; results flow only through the callback.
                return null;
            }

            @Override
            public void onBeanFailure(BaseBean baseBean) {
                // The bean is reduced to its message, so both failure paths look alike to the
                // caller.
                callback.onWallPaperTypeHdFailed(baseBean.getMessage());
            }

            @Override
            public void onMessageFailure(String msg) {
                callback.onWallPaperTypeHdFailed(msg);
            }
        });
    }
}
