/*
 * Connects named fields of one MainActivity to views found under a given root view, and later
 * disconnects them. The constructor assigns each of twenty-six fields from Utils.findRequiredViewAsType, passing the
 * view id, a text naming the field and the class the field is declared with. unbind reverses this
 * by nulling the same fields. A binding serves exactly one target and can be unbound only once.
 */
package com.lordavex.who.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.R;

/**
 * Butterknife binding for MainActivity's main-screen views.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind clears it, and a null value here is
   * what marks the binding as already released.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Adding a bound view takes three matching edits: a line here, a null assignment in unbind,
    // and a non-private field of the right type in MainActivity, since this class assigns that
    // field directly.
    target.textViewGenderInterest = Utils.findRequiredViewAsType(source, R.id.textview_gender_interest, "field 'textViewGenderInterest'", TextView.class);
    target.textViewGenderInterestCoin = Utils.findRequiredViewAsType(source, R.id.textview_gender_interest_coin_user, "field 'textViewGenderInterestCoin'", TextView.class);
    target.subscriptionPaymentError = Utils.findRequiredViewAsType(source, R.id.view_subscription_payment_error, "field 'subscriptionPaymentError'", ConstraintLayout.class);
    target.textviewTitleSubscriptionPaymentError = Utils.findRequiredViewAsType(source, R.id.textview_title_subscription_payment_error, "field 'textviewTitleSubscriptionPaymentError'", TextView.class);
    target.textviewDescSubscriptionPaymentError = Utils.findRequiredViewAsType(source, R.id.textview_desc_subscription_payment_error, "field 'textviewDescSubscriptionPaymentError'", TextView.class);
    target.buttonSubscriptionPaymentErrorMain = Utils.findRequiredViewAsType(source, R.id.button_subscription_payment_error_main, "field 'buttonSubscriptionPaymentErrorMain'", Button.class);
    target.linearLayoutGenderSelect = Utils.findRequiredViewAsType(source, R.id.linearlayout_gender_select, "field 'linearLayoutGenderSelect'", LinearLayout.class);
    target.linearLayoutGenderSelectCoinUser = Utils.findRequiredViewAsType(source, R.id.linearlayout_gender_select_coin_user, "field 'linearLayoutGenderSelectCoinUser'", LinearLayout.class);
    target.buttonSearch = Utils.findRequiredViewAsType(source, R.id.button_search, "field 'buttonSearch'", Button.class);
    target.buttonSettings = Utils.findRequiredViewAsType(source, R.id.button_settings, "field 'buttonSettings'", AppCompatImageButton.class);
    target.buttonSettingsCoinUser = Utils.findRequiredViewAsType(source, R.id.button_settings_coin_user, "field 'buttonSettingsCoinUser'", AppCompatImageButton.class);
    target.linearLayoutCoins = Utils.findRequiredViewAsType(source, R.id.linearlayout_coins, "field 'linearLayoutCoins'", LinearLayout.class);
    target.buttonMessage = Utils.findRequiredViewAsType(source, R.id.button_message, "field 'buttonMessage'", AppCompatImageButton.class);
    target.buttonMessageNumber = Utils.findRequiredViewAsType(source, R.id.button_message_number, "field 'buttonMessageNumber'", Button.class);
    target.textViewCoins = Utils.findRequiredViewAsType(source, R.id.textview_coins, "field 'textViewCoins'", TextView.class);
    target.constraintLayoutCoin = Utils.findRequiredViewAsType(source, R.id.constraintlayout_coin_user, "field 'constraintLayoutCoin'", ConstraintLayout.class);
    target.constraintlayoutSubscriber = Utils.findRequiredViewAsType(source, R.id.constraintlayout_subscriber, "field 'constraintlayoutSubscriber'", ConstraintLayout.class);
    target.popularRewardButton = Utils.findRequiredViewAsType(source, R.id.popular_reward_button, "field 'popularRewardButton'", ImageButton.class);
    target.lottieSlot = Utils.findRequiredViewAsType(source, R.id.lottie_slot, "field 'lottieSlot'", LottieAnimationView.class);
    target.rewardAndLottieContainer = Utils.findRequiredViewAsType(source, R.id.reward_and_lottie_container, "field 'rewardAndLottieContainer'", ConstraintLayout.class);
    target.dailyAwardLottie = Utils.findRequiredViewAsType(source, R.id.daily_award_lottie, "field 'dailyAwardLottie'", LottieAnimationView.class);
    target.dailyAwardLottieContainer = Utils.findRequiredViewAsType(source, R.id.daily_award_lottie_container, "field 'dailyAwardLottieContainer'", ConstraintLayout.class);
    target.dailyAwardTimer = Utils.findRequiredViewAsType(source, R.id.daily_award_timer, "field 'dailyAwardTimer'", TextView.class);
    target.dailyAwardTitle = Utils.findRequiredViewAsType(source, R.id.daily_award_title, "field 'dailyAwardTitle'", TextView.class);
    target.buttonMissingProfilePicture = Utils.findRequiredViewAsType(source, R.id.button_missing_profile_picture, "field 'buttonMissingProfilePicture'", Button.class);
    target.buttonMissingProfileBio = Utils.findRequiredViewAsType(source, R.id.button_missing_profile_bio, "field 'buttonMissingProfileBio'", Button.class);
  }

  /**
   * Reads this.target into a local and clears it before touching any field. A second call
   * therefore finds null and throws IllegalStateException instead of nulling the fields again.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each field drops the activity's references to these views. After unbind, these
    // fields read null, so any code that still runs on the activity must check them before use.
    target.textViewGenderInterest = null;
    target.textViewGenderInterestCoin = null;
    target.subscriptionPaymentError = null;
    target.textviewTitleSubscriptionPaymentError = null;
    target.textviewDescSubscriptionPaymentError = null;
    target.buttonSubscriptionPaymentErrorMain = null;
    target.linearLayoutGenderSelect = null;
    target.linearLayoutGenderSelectCoinUser = null;
    target.buttonSearch = null;
    target.buttonSettings = null;
    target.buttonSettingsCoinUser = null;
    target.linearLayoutCoins = null;
    target.buttonMessage = null;
    target.buttonMessageNumber = null;
    target.textViewCoins = null;
    target.constraintLayoutCoin = null;
    target.constraintlayoutSubscriber = null;
    target.popularRewardButton = null;
    target.lottieSlot = null;
    target.rewardAndLottieContainer = null;
    target.dailyAwardLottie = null;
    target.dailyAwardLottieContainer = null;
    target.dailyAwardTimer = null;
    target.dailyAwardTitle = null;
    target.buttonMissingProfilePicture = null;
    target.buttonMissingProfileBio = null;
  }
}
