// Stand-in for Google Mobile Ads' NativeAdOptions (com.google.android.gms.ads.nativead).
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
