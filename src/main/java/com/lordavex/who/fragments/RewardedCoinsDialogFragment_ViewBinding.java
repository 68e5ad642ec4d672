package com.lordavex.who.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the three views of the rewarded-coins dialog. Each one is required.
 */
public class RewardedCoinsDialogFragment_ViewBinding implements Unbinder {
  @UiThread
  public RewardedCoinsDialogFragment_ViewBinding(RewardedCoinsDialogFragment target, View source) {
    target.textViewRemainingWatchAdsCount = Utils.findRequiredViewAsType(source, 2131363286, "field 'textViewRemainingWatchAdsCount'", TextView.class);
    target.textViewRewardedCoinAmount = Utils.findRequiredViewAsType(source, 2131363290, "field 'textViewRewardedCoinAmount'", TextView.class);
    target.buttonContinue = Utils.findRequiredViewAsType(source, 2131362015, "field 'buttonContinue'", Button.class);
  }
}
