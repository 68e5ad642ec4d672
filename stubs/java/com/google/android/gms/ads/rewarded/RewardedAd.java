// Stand-in for Google Mobile Ads' RewardedAd (com.google.android.gms.ads.rewarded): loads at once with no content; showing completes and earns the reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    private ServerSideVerificationOptions serverSideVerificationOptions;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        RewardedAd ad = new RewardedAd();
        MAIN.post(() -> callback.onAdLoaded(ad));
    }

    /** Kept with the ad; the real SDK sends it to the ad server's reward callback, which does not exist here. */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        serverSideVerificationOptions = options;
    }

    /** The ad is watched to the end: shown, the reward is earned, then dismissed. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(activity, () -> {
            if (listener != null) {
                listener.onUserEarnedReward(new RewardItem("reward", 1));
            }
        });
    }
}
