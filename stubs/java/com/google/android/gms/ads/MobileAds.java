// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads): starts the SDK; its one adapter (the stand-in itself) is ready at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

/**
 * Ads are not fetched here: every load succeeds with an ad that has no content from an ad
 * server, and showing a full-screen ad runs through its callbacks (shown, reward for a rewarded
 * ad, dismissed) without drawing anything.
 */
public final class MobileAds {
    private static volatile InitializationStatus initializationStatus;

    private MobileAds() {
    }

    /** Null until initialize has finished. */
    public static InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long start = SystemClock.elapsedRealtime();
        new Handler(Looper.getMainLooper()).post(() -> {
            int latency = (int) (SystemClock.elapsedRealtime() - start);
            InitializationStatus status = new InitializationStatus(Collections.singletonMap(
                    MobileAds.class.getName(),
                    new AdapterStatus(AdapterStatus.State.READY, "Local stand-in, no ad server", latency)));
            initializationStatus = status;
            if (listener != null) {
                listener.onInitializationComplete(status);
            }
        });
    }
}
