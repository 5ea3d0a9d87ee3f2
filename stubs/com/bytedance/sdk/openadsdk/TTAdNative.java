// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
// Every load reports, on the main thread and through the caller's own listener, that no ad is
// available, so the caller takes its no-ad path. A null listener gets no report.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {

    public static final int NO_AD = -1;

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    private static String noAd(AdSlot slot) {
        return "no ad available for placement " + (slot == null ? null : slot.getCodeId());
    }

    private static void report(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * The timeoutMillis argument is ignored in this stub, while Pangle's loadSplashAd uses it as
     * the longest wait for a splash ad before reporting failure; here the failure is always posted
     * at once.
     */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeoutMillis) {
        if (listener != null) {
            report(new Runnable() {
                @Override
                public void run() {
                    listener.onSplashLoadFail(new CSJAdError(NO_AD, noAd(slot)));
                }
            });
        }
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        if (listener != null) {
            report(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, noAd(slot));
                }
            });
        }
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        if (listener != null) {
            report(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, noAd(slot));
                }
            });
        }
    }

    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        if (listener != null) {
            report(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, noAd(slot));
                }
            });
        }
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        if (listener != null) {
            report(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, noAd(slot));
                }
            });
        }
    }
}
