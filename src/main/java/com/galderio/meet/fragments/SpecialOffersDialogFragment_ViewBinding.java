/*
 * Assigns the 19 view fields of SpecialOffersDialogFragment from an inflated layout for
 * ButterKnife, with one required lookup per field. It keeps no reference to the fragment after the
 * constructor returns.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

public class SpecialOffersDialogFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup throws when its ID is absent from source or the view has another type, so the
   * layout must contain all 19 views before any field is used.
   */
  @UiThread
  public SpecialOffersDialogFragment_ViewBinding(SpecialOffersDialogFragment target, View source) {
    // The player, close button, auto-close progress and seconds, discount rate, coin amount,
    // purchase and skip lookups use IDs also bound by SpecialMatchOfferDialogFragment_ViewBinding;
    // lookups search only the given source, so this causes no clash.
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, 2131363036, "field 'simpleExoPlayerView'", PlayerView.class);
    target.imageViewFirstFrame = Utils.findRequiredViewAsType(source, 2131362504, "field 'imageViewFirstFrame'", ImageView.class);
    target.buttonCloseDialog = Utils.findRequiredViewAsType(source, 2131362011, "field 'buttonCloseDialog'", AppCompatImageButton.class);
    target.frameLayoutAutoCountDown = Utils.findRequiredViewAsType(source, 2131362340, "field 'frameLayoutAutoCountDown'", FrameLayout.class);
    target.progressBarAutoClose = Utils.findRequiredViewAsType(source, 2131362883, "field 'progressBarAutoClose'", ProgressBar.class);
    target.textViewAutoCloseSeconds = Utils.findRequiredViewAsType(source, 2131363216, "field 'textViewAutoCloseSeconds'", TextView.class);
    target.textViewDiscountRate = Utils.findRequiredViewAsType(source, 2131363300, "field 'textViewDiscountRate'", TextView.class);
    // Five views come in pairs, plain and First-suffixed: coin amount layout, coin amount text,
    // prices layout, intro price and discount price, each pair bound to distinct IDs.
    target.constraintLayoutCoinAmount = Utils.findRequiredViewAsType(source, 2131362122, "field 'constraintLayoutCoinAmount'", ConstraintLayout.class);
    target.constraintLayoutCoinAmountFirst = Utils.findRequiredViewAsType(source, 2131362123, "field 'constraintLayoutCoinAmountFirst'", ConstraintLayout.class);
    target.textViewCoinAmount = Utils.findRequiredViewAsType(source, 2131363190, "field 'textViewCoinAmount'", TextView.class);
    target.textViewCoinAmountFirst = Utils.findRequiredViewAsType(source, 2131363191, "field 'textViewCoinAmountFirst'", TextView.class);
    target.linearLayoutCoinPrices = Utils.findRequiredViewAsType(source, 2131362651, "field 'linearLayoutCoinPrices'", LinearLayout.class);
    target.linearLayoutCoinPricesFirst = Utils.findRequiredViewAsType(source, 2131362652, "field 'linearLayoutCoinPricesFirst'", LinearLayout.class);
    target.textViewIntroPrice = Utils.findRequiredViewAsType(source, 2131363202, "field 'textViewIntroPrice'", TextView.class);
    target.textViewDiscountPrice = Utils.findRequiredViewAsType(source, 2131363199, "field 'textViewDiscountPrice'", TextView.class);
    target.textViewIntroPriceFirst = Utils.findRequiredViewAsType(source, 2131363203, "field 'textViewIntroPriceFirst'", TextView.class);
    target.textViewDiscountPriceFirst = Utils.findRequiredViewAsType(source, 2131363200, "field 'textViewDiscountPriceFirst'", TextView.class);
    target.buttonPurchaseContinue = Utils.findRequiredViewAsType(source, 2131362046, "field 'buttonPurchaseContinue'", Button.class);
    target.textViewSkip = Utils.findRequiredViewAsType(source, 2131363296, "field 'textViewSkip'", TextView.class);
  }
}
