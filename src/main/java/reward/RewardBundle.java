/*
 * Wraps the Bundle and reads each detail under its TTRewardVideoAd key. A missing key yields the
 * Bundle default: null for strings, 0 for ints and 0f for the percent.
 */
package reward;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Reads the reward details out of the Bundle that a rewarded video hands to onRewardArrived.
 */
public class RewardBundle {

    /**
     * The wrapper requires this to be non-null; every getter reads straight from it.
     */
    private final Bundle bundle;

    public RewardBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getRewardName() {
        return bundle.getString(TTRewardVideoAd.KEY_REWARD_NAME);
    }

    public int getRewardAmount() {
        return bundle.getInt(TTRewardVideoAd.KEY_REWARD_AMOUNT);
    }

    public float getRewardPercent() {
        return bundle.getFloat(TTRewardVideoAd.KEY_REWARD_PERCENT);
    }

    public int getCode() {
        return bundle.getInt(TTRewardVideoAd.KEY_ERROR_CODE);
    }

    public String getMsg() {
        return bundle.getString(TTRewardVideoAd.KEY_ERROR_MSG);
    }
}
