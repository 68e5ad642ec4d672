/*
 * Looks up the dialog's two text views and its continue button inside the inflated layout and
 * stores them on the fragment's fields, so the fragment's click and text code can use them once
 * its view has been bound.
 */
package com.lordavex.who.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

/**
 * Binds the three views of the rewarded-coins dialog. Each one is required.
 */
public class RewardedCoinsDialogFragment_ViewBinding implements Unbinder {
  @UiThread
  public RewardedCoinsDialogFragment_ViewBinding(RewardedCoinsDialogFragment target, View source) {
    // Lookups search only within source, so this must be built after the layout is inflated.
    target.textViewRemainingWatchAdsCount = Utils.findRequiredViewAsType(source, R.id.textview_remaining_watch_ads_count, "field 'textViewRemainingWatchAdsCount'", TextView.class);
    target.textViewRewardedCoinAmount = Utils.findRequiredViewAsType(source, R.id.textview_rewarded_coin_amount, "field 'textViewRewardedCoinAmount'", TextView.class);
    target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.button_continue, "field 'buttonContinue'", Button.class);
  }

  /**
   * The body is empty, so the fragment's fields keep their view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
