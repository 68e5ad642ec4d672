/*
 * Assigns the 23 view fields of SpecialMatchOfferDialogFragment from an inflated layout for
 * ButterKnife, with one lookup per field. It keeps no reference to the fragment and no state of
 * its own, and all its work happens in the constructor.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

public class SpecialMatchOfferDialogFragment_ViewBinding implements Unbinder {
  /**
   * Must run on the UI thread after the layout is inflated and before any field is read. Each
   * findRequiredViewAsType throws if its ID is missing from source or the view has another type,
   * so a layout lacking any of the 23 views fails here rather than later on a null field.
   */
  @UiThread
  public SpecialMatchOfferDialogFragment_ViewBinding(SpecialMatchOfferDialogFragment target,
      View source) {
    // The lookups run in a different order from the field declarations; order does not matter
    // because each one reads source independently and writes a different field.
    target.imageViewFirstFrameFirstSession = Utils.findRequiredViewAsType(source, 2131362505, "field 'imageViewFirstFrameFirstSession'", ImageView.class);
    target.textViewIntroPriceFirstSession = Utils.findRequiredViewAsType(source, 2131363229, "field 'textViewIntroPriceFirstSession'", TextView.class);
    target.textViewCoinAmountFirstSession = Utils.findRequiredViewAsType(source, 2131363190, "field 'textViewCoinAmountFirstSession'", TextView.class);
    target.textViewDiscountPriceFirstSession = Utils.findRequiredViewAsType(source, 2131363223, "field 'textViewDiscountPriceFirstSession'", TextView.class);
    target.textViewDiscountRateFirstSession = Utils.findRequiredViewAsType(source, 2131363300, "field 'textViewDiscountRateFirstSession'", TextView.class);
    // This ID and several others here are also bound by SpecialOffersDialogFragment_ViewBinding;
    // each lookup searches only the source view passed in, so a shared ID in another layout does
    // not clash.
    target.simpleExoPlayerViewFirstSession = Utils.findRequiredViewAsType(source, 2131363036, "field 'simpleExoPlayerViewFirstSession'", PlayerView.class);
    target.linearLayoutFirstSessionUI = Utils.findRequiredViewAsType(source, 2131362707, "field 'linearLayoutFirstSessionUI'", LinearLayout.class);
    target.linearLayoutFirstSessionCoinAmount = Utils.findRequiredViewAsType(source, 2131362644, "field 'linearLayoutFirstSessionCoinAmount'", LinearLayout.class);
    target.imageViewFirstFrameMatchSession = Utils.findRequiredViewAsType(source, 2131362506, "field 'imageViewFirstFrameMatchSession'", ImageView.class);
    target.textViewIntroPriceMatchSession = Utils.findRequiredViewAsType(source, 2131363204, "field 'textViewIntroPriceMatchSession'", TextView.class);
    target.textViewCoinAmountMatchSession = Utils.findRequiredViewAsType(source, 2131363193, "field 'textViewCoinAmountMatchSession'", TextView.class);
    target.textViewDiscountPriceMatchSession = Utils.findRequiredViewAsType(source, 2131363201, "field 'textViewDiscountPriceMatchSession'", TextView.class);
    target.textViewDiscountRateMatchSession = Utils.findRequiredViewAsType(source, 2131363301, "field 'textViewDiscountRateMatchSession'", TextView.class);
    target.textViewAutoCloseSeconds = Utils.findRequiredViewAsType(source, 2131363216, "field 'textViewAutoCloseSeconds'", TextView.class);
    target.simpleExoPlayerViewMatchSession = Utils.findRequiredViewAsType(source, 2131363035, "field 'simpleExoPlayerViewMatchSession'", PlayerView.class);
    target.linearLayoutMatchSessionUI = Utils.findRequiredViewAsType(source, 2131362682, "field 'linearLayoutMatchSessionUI'", LinearLayout.class);
    target.progressBarAutoClose = Utils.findRequiredViewAsType(source, 2131362883, "field 'progressBarAutoClose'", ProgressBar.class);
    target.linearLayoutMatchSessionCoinAmount = Utils.findRequiredViewAsType(source, 2131362645, "field 'linearLayoutMatchSessionCoinAmount'", LinearLayout.class);
    target.linearLayoutMatchSessionPrices = Utils.findRequiredViewAsType(source, 2131362653, "field 'linearLayoutMatchSessionPrices'", LinearLayout.class);
    target.textViewSkip = Utils.findRequiredViewAsType(source, 2131363296, "field 'textViewSkip'", TextView.class);
    target.buttonCloseDialog = Utils.findRequiredViewAsType(source, 2131362011, "field 'buttonCloseDialog'", AppCompatImageButton.class);
    target.buttonPurchaseContinue = Utils.findRequiredViewAsType(source, 2131362046, "field 'buttonPurchaseContinue'", Button.class);
    target.buttonPurchaseContinueMatch = Utils.findRequiredViewAsType(source, 2131362047, "field 'buttonPurchaseContinueMatch'", Button.class);
  }
}
