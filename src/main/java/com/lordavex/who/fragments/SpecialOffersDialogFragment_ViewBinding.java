/*
 * Connects a SpecialOffersDialogFragment to the views of its layout, and later releases them. The constructor fills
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lordavex.who.R;

/**
 * Binds 19 fields of the special-offers dialog to its layout and releases them, with the same
 * lifecycle as the match-offer binding.
 */
public class SpecialOffersDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and the first unbind.
   */
  private SpecialOffersDialogFragment target;

  /**
   * Runs on the main thread. Each lookup throws at bind time if the layout lacks the id or the
   * view has another class.
   */
  @UiThread
  public SpecialOffersDialogFragment_ViewBinding(SpecialOffersDialogFragment target, View source) {
    this.target = target;

    // Ids here do not follow the field names; for example, textViewDiscountRate reads
    // textview_special_offer_discount. A layout id change is made in this file, not in the
    // fragment.
    target.textViewDiscountRate = Utils.findRequiredViewAsType(source, R.id.textview_special_offer_discount, "field 'textViewDiscountRate'", TextView.class);
    target.textViewIntroPriceFirst = Utils.findRequiredViewAsType(source, R.id.textview_coin_formal_price_first, "field 'textViewIntroPriceFirst'", TextView.class);
    target.textViewIntroPrice = Utils.findRequiredViewAsType(source, R.id.textview_coin_formal_price, "field 'textViewIntroPrice'", TextView.class);
    target.textViewDiscountPriceFirst = Utils.findRequiredViewAsType(source, R.id.textview_coin_discount_price_first, "field 'textViewDiscountPriceFirst'", TextView.class);
    target.textViewDiscountPrice = Utils.findRequiredViewAsType(source, R.id.textview_coin_discount_price, "field 'textViewDiscountPrice'", TextView.class);
    target.textViewCoinAmount = Utils.findRequiredViewAsType(source, R.id.textview_coin_amount, "field 'textViewCoinAmount'", TextView.class);
    target.textViewCoinAmountFirst = Utils.findRequiredViewAsType(source, R.id.textview_coin_amount_first, "field 'textViewCoinAmountFirst'", TextView.class);
    target.textViewSkip = Utils.findRequiredViewAsType(source, R.id.textview_skip, "field 'textViewSkip'", TextView.class);
    target.buttonPurchaseContinue = Utils.findRequiredViewAsType(source, R.id.button_purchase_continue, "field 'buttonPurchaseContinue'", Button.class);
    target.progressBarAutoClose = Utils.findRequiredViewAsType(source, R.id.progress_bar_auto_close, "field 'progressBarAutoClose'", ProgressBar.class);
    // The countdown seconds label comes from textview_count_down, under the
    // frameLayoutAutoCountDown container bound below.
    target.textViewAutoCloseSeconds = Utils.findRequiredViewAsType(source, R.id.textview_count_down, "field 'textViewAutoCloseSeconds'", TextView.class);
    target.buttonCloseDialog = Utils.findRequiredViewAsType(source, R.id.button_close_dialog, "field 'buttonCloseDialog'", AppCompatImageButton.class);
    // The one PlayerView and its first-frame ImageView are bound together, unlike the two-session
    // match dialog.
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.simpleExoPlayerView, "field 'simpleExoPlayerView'", PlayerView.class);
    target.imageViewFirstFrame = Utils.findRequiredViewAsType(source, R.id.imageview_first_frame_video, "field 'imageViewFirstFrame'", ImageView.class);
    target.frameLayoutAutoCountDown = Utils.findRequiredViewAsType(source, R.id.framelayout_auto_count_down, "field 'frameLayoutAutoCountDown'", FrameLayout.class);
    // "First" fields form a second set of coin views beside the plain ones: amount, prices and
    // their containers.
    target.constraintLayoutCoinAmountFirst = Utils.findRequiredViewAsType(source, R.id.constraint_layout_coin_amount_first, "field 'constraintLayoutCoinAmountFirst'", ConstraintLayout.class);
    target.linearLayoutCoinPricesFirst = Utils.findRequiredViewAsType(source, R.id.linearlayout_coin_prices_first, "field 'linearLayoutCoinPricesFirst'", LinearLayout.class);
    target.linearLayoutCoinPrices = Utils.findRequiredViewAsType(source, R.id.linearlayout_coin_prices, "field 'linearLayoutCoinPrices'", LinearLayout.class);
    target.constraintLayoutCoinAmount = Utils.findRequiredViewAsType(source, R.id.constraint_layout_coin_amount, "field 'constraintLayoutCoinAmount'", ConstraintLayout.class);
  }

  /**
   * Subclasses that override unbind must call this one, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    SpecialOffersDialogFragment target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so even a later exception leaves the binding marked as used.
    this.target = null;

    // After this, all 19 fields read null; fragment code must not touch them once the view is
    // gone.
    target.textViewDiscountRate = null;
    target.textViewIntroPriceFirst = null;
    target.textViewIntroPrice = null;
    target.textViewDiscountPriceFirst = null;
    target.textViewDiscountPrice = null;
    target.textViewCoinAmount = null;
    target.textViewCoinAmountFirst = null;
    target.textViewSkip = null;
    target.buttonPurchaseContinue = null;
    target.progressBarAutoClose = null;
    target.textViewAutoCloseSeconds = null;
    target.buttonCloseDialog = null;
    target.simpleExoPlayerView = null;
    target.imageViewFirstFrame = null;
    target.frameLayoutAutoCountDown = null;
    target.constraintLayoutCoinAmountFirst = null;
    target.linearLayoutCoinPricesFirst = null;
    target.linearLayoutCoinPrices = null;
    // Keep this list matched to the constructor when views are added or removed.
    target.constraintLayoutCoinAmount = null;
  }
}
