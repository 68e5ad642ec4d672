/*
 * Binds the search screen's views: the constructor looks up each of the nine view ids in source
 * and assigns it, checked against the expected type, to the matching field of
 * SearchLegacyActivity.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galderio.meet.R;

public class SearchLegacyActivity_ViewBinding implements Unbinder {
    @UiThread
    public SearchLegacyActivity_ViewBinding(SearchLegacyActivity target, View source) {
        // findRequiredViewAsType throws when an id is missing or has another type, so a layout
        // without one of these views fails here rather than later with a null field.
        target.textViewSearchTexts = Utils.findRequiredViewAsType(source, R.id.textViewSearchTexts, "field 'textViewSearchTexts'", TextView.class);
        target.imageViewSearchIcon = Utils.findRequiredViewAsType(source, R.id.imageViewSearchIcon, "field 'imageViewSearchIcon'", ImageView.class);
        target.buttonExit = Utils.findRequiredViewAsType(source, R.id.buttonExit, "field 'buttonExit'", AppCompatImageButton.class);
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.textViewGenderInterest = Utils.findRequiredViewAsType(source, R.id.textViewGenderInterest, "field 'textViewGenderInterest'", TextView.class);
        target.linearLayoutCoins = Utils.findRequiredViewAsType(source, R.id.linearLayoutCoins, "field 'linearLayoutCoins'", LinearLayout.class);
        target.textViewCoins = Utils.findRequiredViewAsType(source, R.id.textViewCoins, "field 'textViewCoins'", TextView.class);
        target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.nativeAdContainer, "field 'nativeAdContainer'", LinearLayout.class);
        target.linearlayoutGenderSelect = Utils.findRequiredViewAsType(source, R.id.linearlayoutGenderSelect, "field 'linearlayoutGenderSelect'", LinearLayout.class);
    }

    /**
     * Clears nothing, so the activity's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
