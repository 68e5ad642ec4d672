/*
 * Finds twenty-one views by id under a root view and assigns them to MainActivity's
 * package-private fields, casting each one to the class its field expects. All lookups happen at
 * once in the constructor, and each is required.
 */
package com.galderio.meet.activities;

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

import com.galderio.meet.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * UiThread marks that construction must run on the main thread, since it reads the view
   * hierarchy. Each Utils.findRequiredViewAsType call finds the id under source and casts the view
   * to the given class. A missing id or a view of the wrong class throws IllegalStateException,
   * and the quoted field text is used in that message. Because every lookup is required, all
   * twenty-one ids must exist in the inflated layout, including the paired coin-user ids.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.textViewGenderInterest = Utils.findRequiredViewAsType(source, R.id.textViewGenderInterest, "field 'textViewGenderInterest'", TextView.class);
    target.textViewGenderInterestCoin = Utils.findRequiredViewAsType(source, R.id.textViewGenderInterestCoin, "field 'textViewGenderInterestCoin'", TextView.class);
    target.subscriptionPaymentError = Utils.findRequiredViewAsType(source, R.id.subscription_payment_error, "field 'subscriptionPaymentError'", ConstraintLayout.class);
    target.textviewTitleSubscriptionPaymentError = Utils.findRequiredViewAsType(source, R.id.textview_title_subscription_payment_error, "field 'textviewTitleSubscriptionPaymentError'", TextView.class);
    target.textviewDescSubscriptionPaymentError = Utils.findRequiredViewAsType(source, R.id.textview_desc_subscription_payment_error, "field 'textviewDescSubscriptionPaymentError'", TextView.class);
    target.buttonSubscriptionPaymentErrorMain = Utils.findRequiredViewAsType(source, R.id.button_subscription_payment_error_main, "field 'buttonSubscriptionPaymentErrorMain'", Button.class);
    target.linearLayoutGenderSelect = Utils.findRequiredViewAsType(source, R.id.linearlayout_gender_select, "field 'linearLayoutGenderSelect'", LinearLayout.class);
    target.linearLayoutGenderSelectCoinUser = Utils.findRequiredViewAsType(source, R.id.linearlayout_gender_select_coin_user, "field 'linearLayoutGenderSelectCoinUser'", LinearLayout.class);
    target.buttonSearch = Utils.findRequiredViewAsType(source, R.id.buttonSearch, "field 'buttonSearch'", Button.class);
    // These settings and message buttons are bound as AppCompatImageButton, so the layout must use
    // that class or a subclass for these ids, or the cast check fails.
    target.buttonSettings = Utils.findRequiredViewAsType(source, R.id.buttonSettings, "field 'buttonSettings'", AppCompatImageButton.class);
    target.buttonSettingsCoinUser = Utils.findRequiredViewAsType(source, R.id.buttonSettings_coin_user, "field 'buttonSettingsCoinUser'", AppCompatImageButton.class);
    target.linearLayoutCoins = Utils.findRequiredViewAsType(source, R.id.linearlayout_coins, "field 'linearLayoutCoins'", LinearLayout.class);
    target.buttonMessage = Utils.findRequiredViewAsType(source, R.id.buttonMessage, "field 'buttonMessage'", AppCompatImageButton.class);
    target.buttonMessageNumber = Utils.findRequiredViewAsType(source, R.id.buttonMessageNumber, "field 'buttonMessageNumber'", Button.class);
    target.textViewCoins = Utils.findRequiredViewAsType(source, R.id.textViewCoins, "field 'textViewCoins'", TextView.class);
    target.constraintLayoutCoin = Utils.findRequiredViewAsType(source, R.id.constraintlayout_coin, "field 'constraintLayoutCoin'", ConstraintLayout.class);
    target.constraintlayoutSubscriber = Utils.findRequiredViewAsType(source, R.id.constraintlayout_subscriber, "field 'constraintlayoutSubscriber'", ConstraintLayout.class);
    // The field name and the id differ here: popularRewardButton is bound to popular_reward_item
    // and is cast to ImageButton.
    target.popularRewardButton = Utils.findRequiredViewAsType(source, R.id.popular_reward_item, "field 'popularRewardButton'", ImageButton.class);
    target.imageButtonSlot = Utils.findRequiredViewAsType(source, R.id.imageButton_slot, "field 'imageButtonSlot'", ImageButton.class);
    // The two missing-profile buttons are plain Button fields. A layout that used an image button
    // for either id would fail the cast check.
    target.buttonMissingProfilePicture = Utils.findRequiredViewAsType(source, R.id.buttonMissingProfilePicture, "field 'buttonMissingProfilePicture'", Button.class);
    target.buttonMissingProfileBio = Utils.findRequiredViewAsType(source, R.id.buttonMissingProfileBio, "field 'buttonMissingProfileBio'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
