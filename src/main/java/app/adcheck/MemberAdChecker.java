package app.adcheck;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK and reports back whether ads can be requested. The Application starts it
 * without waiting; the splash and the installer wait for the answer before loading an ad.
 */
public class MemberAdChecker {

    public interface AdCheckListener {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    public static void init(Context context) {
        checkAd(context, null);
    }

    public static void checkAd(Context context, final AdCheckListener listener) {
        TTAdSdk.init(context.getApplicationContext(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void fail(int code, String msg) {
                Log.d("MemberAdChecker", "ad SDK start failed, code: " + code + ", msg: " + msg);
                if (listener != null) {
                    listener.onFailed(code, msg);
                }
            }
        });
    }
}
