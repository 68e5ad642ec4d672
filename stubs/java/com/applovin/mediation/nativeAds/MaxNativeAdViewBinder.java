// Stand-in for AppLovin MAX's MaxNativeAdViewBinder (com.applovin.mediation.nativeAds): the layout of a native ad and the ids of its parts.
package com.applovin.mediation.nativeAds;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public class MaxNativeAdViewBinder {
    final int layoutResourceId;

    MaxNativeAdViewBinder(int layoutResourceId) {
        this.layoutResourceId = layoutResourceId;
    }

    /** The part ids name the views the ad's assets go into; with no assets to place (nothing is fetched) only the layout is used. */
    public static class Builder {
        private final int layoutResourceId;

        public Builder(@LayoutRes int layoutResourceId) {
            this.layoutResourceId = layoutResourceId;
        }

        public Builder setTitleTextViewId(@IdRes int id) {
            return this;
        }

        public Builder setBodyTextViewId(@IdRes int id) {
            return this;
        }

        public Builder setAdvertiserTextViewId(@IdRes int id) {
            return this;
        }

        public Builder setIconImageViewId(@IdRes int id) {
            return this;
        }

        public Builder setMediaContentViewGroupId(@IdRes int id) {
            return this;
        }

        public Builder setOptionsContentViewGroupId(@IdRes int id) {
            return this;
        }

        public Builder setCallToActionButtonId(@IdRes int id) {
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(layoutResourceId);
        }
    }
}
