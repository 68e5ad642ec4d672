/*
 * Connects a SpecialMatchOfferDialogFragment to the views of its layout, and later releases them. The constructor fills
 * the fragment's view fields from source, and unbind sets them back to null once; a second unbind
 * throws.
 */
package com.lordavex.who.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageButton;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lordavex.who.R;

/**
 * Each view field the fragment uses is assigned here from one layout id and cleared again in
 * unbind, so the two lists must be kept in step.
 */
public class SpecialMatchOfferDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind then uses null as its "already
   * cleared" marker.
   */
  private SpecialMatchOfferDialogFragment target;

  /**
   * Must run on the main thread, as all view access does. Lookups happen eagerly, so a layout
   * missing any of these 23 ids fails when the fragment binds, not later when a field is first
   * used.
   */
  @UiThread
  public SpecialMatchOfferDialogFragment_ViewBinding(SpecialMatchOfferDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // class; the quoted field name only goes into that error message.
    target.textViewSkip = Utils.findRequiredViewAsType(source, R.id.textViewSkip, "field 'textViewSkip'", TextView.class);
    target.textViewCoinAmountFirstSession = Utils.findRequiredViewAsType(source, R.id.textViewCoinAmountFirstSession, "field 'textViewCoinAmountFirstSession'", TextView.class);
    target.textViewDiscountPriceFirstSession = Utils.findRequiredViewAsType(source, R.id.textViewDiscountPriceFirstSession, "field 'textViewDiscountPriceFirstSession'", TextView.class);
    target.textViewIntroPriceFirstSession = Utils.findRequiredViewAsType(source, R.id.textViewIntroPriceFirstSession, "field 'textViewIntroPriceFirstSession'", TextView.class);
    target.textViewDiscountRateFirstSession = Utils.findRequiredViewAsType(source, R.id.textViewDiscountRateFirstSession, "field 'textViewDiscountRateFirstSession'", TextView.class);
    target.textViewCoinAmountMatchSession = Utils.findRequiredViewAsType(source, R.id.textViewCoinAmountMatchSession, "field 'textViewCoinAmountMatchSession'", TextView.class);
    target.textViewDiscountPriceMatchSession = Utils.findRequiredViewAsType(source, R.id.textViewDiscountPriceMatchSession, "field 'textViewDiscountPriceMatchSession'", TextView.class);
    target.textViewIntroPriceMatchSession = Utils.findRequiredViewAsType(source, R.id.textViewIntroPriceMatchSession, "field 'textViewIntroPriceMatchSession'", TextView.class);
    target.textViewDiscountRateMatchSession = Utils.findRequiredViewAsType(source, R.id.textViewDiscountRateMatchSession, "field 'textViewDiscountRateMatchSession'", TextView.class);
    // button_close_dialog is also bound by SpecialOffersDialogFragment_ViewBinding, so renaming
    // that id in one layout means changing both bindings.
    target.buttonCloseDialog = Utils.findRequiredViewAsType(source, R.id.button_close_dialog, "field 'buttonCloseDialog'", AppCompatImageButton.class);
    target.imageViewFirstFrameFirstSession = Utils.findRequiredViewAsType(source, R.id.imageViewFirstFrameFirstSession, "field 'imageViewFirstFrameFirstSession'", ImageView.class);
    target.imageViewFirstFrameMatchSession = Utils.findRequiredViewAsType(source, R.id.imageViewFirstFrameMatchSession, "field 'imageViewFirstFrameMatchSession'", ImageView.class);
    target.linearLayoutFirstSessionCoinAmount = Utils.findRequiredViewAsType(source, R.id.linearLayoutFirstSessionCoinAmount, "field 'linearLayoutFirstSessionCoinAmount'", LinearLayout.class);
    target.linearLayoutMatchSessionCoinAmount = Utils.findRequiredViewAsType(source, R.id.linearLayoutMatchSessionCoinAmount, "field 'linearLayoutMatchSessionCoinAmount'", LinearLayout.class);
    // The seconds label and the progress bar are bound together; the fragment's countdown code
    // needs both.
    target.textViewAutoCloseSeconds = Utils.findRequiredViewAsType(source, R.id.textViewAutoCloseSeconds, "field 'textViewAutoCloseSeconds'", TextView.class);
    target.progressBarAutoClose = Utils.findRequiredViewAsType(source, R.id.progressBarAutoClose, "field 'progressBarAutoClose'", ProgressBar.class);
    target.linearLayoutFirstSessionUI = Utils.findRequiredViewAsType(source, R.id.linearLayoutFirstSessionUI, "field 'linearLayoutFirstSessionUI'", LinearLayout.class);
    target.linearLayoutMatchSessionUI = Utils.findRequiredViewAsType(source, R.id.linearLayoutMatchSessionUI, "field 'linearLayoutMatchSessionUI'", LinearLayout.class);
    target.linearLayoutMatchSessionPrices = Utils.findRequiredViewAsType(source, R.id.linearLayoutMatchSessionPrices, "field 'linearLayoutMatchSessionPrices'", LinearLayout.class);
    // Each of the two sessions has its own PlayerView, with the matching first-frame ImageView
    // bound above.
    target.simpleExoPlayerViewFirstSession = Utils.findRequiredViewAsType(source, R.id.simpleExoPlayerViewFirstSession, "field 'simpleExoPlayerViewFirstSession'", PlayerView.class);
    target.simpleExoPlayerViewMatchSession = Utils.findRequiredViewAsType(source, R.id.simpleExoPlayerViewMatchSession, "field 'simpleExoPlayerViewMatchSession'", PlayerView.class);
    target.buttonPurchaseContinueMatch = Utils.findRequiredViewAsType(source, R.id.buttonPurchaseContinueMatch, "field 'buttonPurchaseContinueMatch'", Button.class);
    // button_purchase_continue is the other id shared with the special-offers binding.
    target.buttonPurchaseContinue = Utils.findRequiredViewAsType(source, R.id.button_purchase_continue, "field 'buttonPurchaseContinue'", Button.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must still call this one, or the fields
   * stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the member can be cleared first and the nulling below still reaches the
    // fragment.
    SpecialMatchOfferDialogFragment target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every bound field is null; fragment code that still runs after unbind, such as
    // a timer tick or player callback, must check for null first.
    target.textViewSkip = null;
    target.textViewCoinAmountFirstSession = null;
    target.textViewDiscountPriceFirstSession = null;
    target.textViewIntroPriceFirstSession = null;
    target.textViewDiscountRateFirstSession = null;
    target.textViewCoinAmountMatchSession = null;
    target.textViewDiscountPriceMatchSession = null;
    target.textViewIntroPriceMatchSession = null;
    target.textViewDiscountRateMatchSession = null;
    target.buttonCloseDialog = null;
    target.imageViewFirstFrameFirstSession = null;
    target.imageViewFirstFrameMatchSession = null;
    target.linearLayoutFirstSessionCoinAmount = null;
    target.linearLayoutMatchSessionCoinAmount = null;
    target.textViewAutoCloseSeconds = null;
    target.progressBarAutoClose = null;
    target.linearLayoutFirstSessionUI = null;
    target.linearLayoutMatchSessionUI = null;
    target.linearLayoutMatchSessionPrices = null;
    target.simpleExoPlayerViewFirstSession = null;
    target.simpleExoPlayerViewMatchSession = null;
    target.buttonPurchaseContinueMatch = null;
    // Any field added to the constructor needs a matching line here, or the fragment keeps that
    // old view alive after its view is destroyed.
    target.buttonPurchaseContinue = null;
  }
}
