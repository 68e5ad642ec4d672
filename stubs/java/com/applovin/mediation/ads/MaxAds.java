// Stand-in part of AppLovin MAX (com.applovin.mediation.ads): the loaded-ad and error values the stand-in ads hand out, and their main-thread delivery.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;

/**
 * No ad server is reached: a load always fills at once with an ad that has no creative, and a
 * full-screen show runs displayed, (reward,) hidden without drawing anything.
 */
public final class MaxAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MaxAds() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static MaxAd ad(String adUnitId, MaxAdFormat format) {
        return new MaxAd() {
            @Override
            public String toString() {
                return "MaxAd{adUnitId=" + adUnitId + ", format=" + format + "}";
            }
        };
    }

    public static MaxError error(String message) {
        return new MaxError() {
            @Override
            public String getMessage() {
                return message;
            }

            @Override
            public String toString() {
                return "MaxError{message=" + message + "}";
            }
        };
    }

    static MaxReward reward() {
        return new MaxReward() {
            @Override
            public String toString() {
                return "MaxReward{}";
            }
        };
    }
}
