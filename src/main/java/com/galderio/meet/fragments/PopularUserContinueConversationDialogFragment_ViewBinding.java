/*
 * Binds the fifteen views of the continue-conversation dialog layout to the fields of
 * PopularUserContinueConversationDialogFragment. That fragment's ButterKnife.bind call fills them
 * before it wires the buttons and reads its arguments. Every lookup is required and typed, so
 * construction throws if an id is missing from the inflated source or names a view of another
 * class. unbind keeps and clears nothing, so the fragment's fields go on holding their views.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class PopularUserContinueConversationDialogFragment_ViewBinding implements Unbinder {

  /**
   * Lookups run in field-declaration order, and the first missing or mistyped view stops the
   * constructor, leaving later fields unset.
   */
  @UiThread
  public PopularUserContinueConversationDialogFragment_ViewBinding(
      PopularUserContinueConversationDialogFragment target, View source) {
    target.textViewPopularUserTitle = Utils.findRequiredViewAsType(source, R.id.text_view_popular_user_title, "field 'textViewPopularUserTitle'", TextView.class);
    target.textViewPopularUserCoinDesc = Utils.findRequiredViewAsType(source, R.id.text_view_popular_user_coin_desc, "field 'textViewPopularUserCoinDesc'", TextView.class);
    target.textViewPopularUserNameAge = Utils.findRequiredViewAsType(source, R.id.text_view_popular_user_name_age, "field 'textViewPopularUserNameAge'", TextView.class);
    target.textViewCountry = Utils.findRequiredViewAsType(source, R.id.text_view_country, "field 'textViewCountry'", TextView.class);
    target.textViewCoinAmount = Utils.findRequiredViewAsType(source, R.id.text_view_coin_amount, "field 'textViewCoinAmount'", TextView.class);
    target.textViewRemainingTimeSeconds = Utils.findRequiredViewAsType(source, R.id.text_view_remaining_time_seconds, "field 'textViewRemainingTimeSeconds'", TextView.class);
    target.textViewRemainingSpendingCoinDesc = Utils.findRequiredViewAsType(source, R.id.text_view_remaining_spending_coin_desc, "field 'textViewRemainingSpendingCoinDesc'", TextView.class);
    // The same id names appear in other layouts, but only the source view's own hierarchy is
    // searched.
    target.imageViewProfile = Utils.findRequiredViewAsType(source, R.id.imageview_profile, "field 'imageViewProfile'", ImageView.class);
    target.imageViewCountry = Utils.findRequiredViewAsType(source, R.id.image_view_country, "field 'imageViewCountry'", ImageView.class);
    target.linearLayoutCountryInfo = Utils.findRequiredViewAsType(source, R.id.linearlayout_country_info, "field 'linearLayoutCountryInfo'", LinearLayout.class);
    target.linearLayoutCoinInfo = Utils.findRequiredViewAsType(source, R.id.linear_layout_coin_info, "field 'linearLayoutCoinInfo'", LinearLayout.class);
    target.linearLayoutPopularUserInfo = Utils.findRequiredViewAsType(source, R.id.linear_layout_popular_user_info, "field 'linearLayoutPopularUserInfo'", LinearLayout.class);
    target.linearLayoutRemainingTime = Utils.findRequiredViewAsType(source, R.id.linearlayout_remaining_time, "field 'linearLayoutRemainingTime'", LinearLayout.class);
    // Both buttons must be Button instances; the fragment's onClick compares the clicked view with
    // exactly these objects.
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    target.buttonContinueCoinPurchase = Utils.findRequiredViewAsType(source, R.id.button_continue_coin_purchase, "field 'buttonContinueCoinPurchase'", Button.class);
  }

  // This binding keeps no references, so there is nothing to clear.
  @Override
  public void unbind() {
  }
}
