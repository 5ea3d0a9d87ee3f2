// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves.
// The stand-in never serves an ad, so nothing implements this type; it gives the callers their types.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public interface TTRewardVideoAd {

    // Keys of the Bundle handed to onRewardArrived.
    String KEY_REWARD_NAME = "reward_name";
    String KEY_REWARD_AMOUNT = "reward_amount";
    String KEY_REWARD_PERCENT = "reward_percent";
    String KEY_ERROR_CODE = "error_code";
    String KEY_ERROR_MSG = "error_msg";

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean rewardVerify, int rewardType, Bundle extraInfo);

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    MediationNativeManager getMediationManager();
}
