// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads): a request for one ad (no targeting is used).
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
