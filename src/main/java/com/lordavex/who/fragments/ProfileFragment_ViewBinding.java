/*
 * Binds ProfileFragment's view fields to the views of an inflated layout, and clears them again.
 * The constructor looks up each view by resource id in source and stores it on target, passing the
 * field name for error messages and the expected class. unbind then nulls the same fields and
 * drops the target. Construction belongs on the UI thread once the layout exists, and unbind may
 * be called only once per binding.
 */
package com.lordavex.who.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

/**
 * Holds the fragment only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Each lookup receives the source view, the layout id, a description naming the field, and the
    // class the field expects. The assignments work only because ProfileFragment's fields are not
    // private.
    target.profilePictureImageView = Utils.findRequiredViewAsType(source, R.id.profile_picture_imageview, "field 'profilePictureImageView'", ImageView.class);
    target.textViewUsername = Utils.findRequiredViewAsType(source, R.id.profile_username_textview, "field 'textViewUsername'", TextView.class);
    target.progressBarImage = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBarImage'", ProgressBar.class);
    target.constraintLayoutGetCoins = Utils.findRequiredViewAsType(source, R.id.button_getcoins, "field 'constraintLayoutGetCoins'", ConstraintLayout.class);
    target.constraintLayoutVipCenter = Utils.findRequiredViewAsType(source, R.id.vip_center_button_cl, "field 'constraintLayoutVipCenter'", ConstraintLayout.class);
    target.vipCenterTv = Utils.findRequiredViewAsType(source, R.id.vip_center_tv, "field 'vipCenterTv'", TextView.class);
    target.vipUpgradeTv = Utils.findRequiredViewAsType(source, R.id.upgradeNowTv, "field 'vipUpgradeTv'", TextView.class);
    target.linearLayoutUserSubscriptionInfo = Utils.findRequiredViewAsType(source, R.id.linearlayout_user_subscription_info, "field 'linearLayoutUserSubscriptionInfo'", LinearLayout.class);
    target.textViewMyMatchCount = Utils.findRequiredViewAsType(source, R.id.textview_my_match_count, "field 'textViewMyMatchCount'", TextView.class);
    target.textViewMyMessageCount = Utils.findRequiredViewAsType(source, R.id.textview_my_message_count, "field 'textViewMyMessageCount'", TextView.class);
    target.textViewUserCoinAmount = Utils.findRequiredViewAsType(source, R.id.textview_user_coin_amount, "field 'textViewUserCoinAmount'", TextView.class);
    target.linearLayoutMyMatches = Utils.findRequiredViewAsType(source, R.id.linearlayout_my_matches, "field 'linearLayoutMyMatches'", LinearLayout.class);
    target.linearLayoutMyMessages = Utils.findRequiredViewAsType(source, R.id.linearlayout_my_messages, "field 'linearLayoutMyMessages'", LinearLayout.class);
    target.buttonCoinGains = Utils.findRequiredViewAsType(source, R.id.button_coin_gains, "field 'buttonCoinGains'", ConstraintLayout.class);
    target.buttonCoinGainsInner = Utils.findRequiredViewAsType(source, R.id.button_coin_gains_inner, "field 'buttonCoinGainsInner'", ConstraintLayout.class);
    target.textViewCoinGain = Utils.findRequiredViewAsType(source, R.id.text_view_coin_gain, "field 'textViewCoinGain'", TextView.class);
    target.buttonHelpSupport = Utils.findRequiredViewAsType(source, R.id.button_help_support, "field 'buttonHelpSupport'", ConstraintLayout.class);
    target.buttonLinkedAccounts = Utils.findRequiredViewAsType(source, R.id.button_linked_accounts, "field 'buttonLinkedAccounts'", ConstraintLayout.class);
    // buttonBlockedUsers, textViewBlockedUsers, textViewFavorite and buttonFavorite are looked up
    // through Utils.findOptionalViewAsType, while the other typed fields use Utils.findRequiredViewAsType.
    target.buttonBlockedUsers = Utils.findOptionalViewAsType(source, R.id.button_blocked_users, "field 'buttonBlockedUsers'", ConstraintLayout.class);
    target.textViewBlockedUsers = Utils.findOptionalViewAsType(source, R.id.textViewBlockedUsers, "field 'textViewBlockedUsers'", TextView.class);
    target.textViewUnReadMessagesCountBadge = Utils.findRequiredViewAsType(source, R.id.textview_unread_messages_badge, "field 'textViewUnReadMessagesCountBadge'", TextView.class);
    target.textViewProfileRating = Utils.findRequiredViewAsType(source, R.id.tv_profile_rating_value, "field 'textViewProfileRating'", TextView.class);
    target.rbProfileMiddlePhotoRating = Utils.findRequiredViewAsType(source, R.id.rb_profile_middle_photo_rating, "field 'rbProfileMiddlePhotoRating'", RatingBar.class);
    target.tvProfileRatingCalculating = Utils.findRequiredViewAsType(source, R.id.tv_profile_rating_calculating, "field 'tvProfileRatingCalculating'", TextView.class);
    // findRequiredView returns a plain View and fails when the id is missing from source. Fields
    // bound this way are typed View, so no class is passed.
    target.layoutSecurityWarning = Utils.findRequiredView(source, R.id.layout_security_warning, "field 'layoutSecurityWarning'");
    target.buttonLinkAccount = Utils.findRequiredViewAsType(source, R.id.button_link_account, "field 'buttonLinkAccount'", Button.class);
    target.extraEarningDayContainer = Utils.findRequiredViewAsType(source, R.id.extra_earning_day_container, "field 'extraEarningDayContainer'", ConstraintLayout.class);
    target.constraintLayoutProfilePic = Utils.findRequiredViewAsType(source, R.id.constraintlayout_profile_pic, "field 'constraintLayoutProfilePic'", ConstraintLayout.class);
    target.textViewFavorite = Utils.findOptionalViewAsType(source, R.id.textview_favorite, "field 'textViewFavorite'", TextView.class);
    target.buttonSettings = Utils.findRequiredView(source, R.id.button_settings, "field 'buttonSettings'");
    target.buttonFavorite = Utils.findOptionalViewAsType(source, R.id.button_favorite, "field 'buttonFavorite'", ConstraintLayout.class);
    target.buttonProfileRating = Utils.findRequiredViewAsType(source, R.id.button_profile_rating, "field 'buttonProfileRating'", ConstraintLayout.class);
    target.buttonProfileTopGifters = Utils.findRequiredViewAsType(source, R.id.button_profile_top_gifters, "field 'buttonProfileTopGifters'", ConstraintLayout.class);
    target.verifiedImageView = Utils.findRequiredViewAsType(source, R.id.verified_imageview, "field 'verifiedImageView'", ImageView.class);
    target.vipStateBadgeImage = Utils.findRequiredViewAsType(source, com.galderio.meet.R.id.vipStateBadgeImage, "field 'vipStateBadgeImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is reset so the fragment no longer holds the old layout's views; any code that
    // reads them after unbind sees null.
    target.profilePictureImageView = null;
    target.textViewUsername = null;
    target.progressBarImage = null;
    target.constraintLayoutGetCoins = null;
    target.constraintLayoutVipCenter = null;
    target.vipCenterTv = null;
    target.vipUpgradeTv = null;
    target.linearLayoutUserSubscriptionInfo = null;
    target.textViewMyMatchCount = null;
    target.textViewMyMessageCount = null;
    target.textViewUserCoinAmount = null;
    target.linearLayoutMyMatches = null;
    target.linearLayoutMyMessages = null;
    target.buttonCoinGains = null;
    target.buttonCoinGainsInner = null;
    target.textViewCoinGain = null;
    target.buttonHelpSupport = null;
    target.buttonLinkedAccounts = null;
    target.buttonBlockedUsers = null;
    target.textViewBlockedUsers = null;
    target.textViewUnReadMessagesCountBadge = null;
    target.textViewProfileRating = null;
    target.rbProfileMiddlePhotoRating = null;
    target.tvProfileRatingCalculating = null;
    target.layoutSecurityWarning = null;
    target.buttonLinkAccount = null;
    target.extraEarningDayContainer = null;
    target.constraintLayoutProfilePic = null;
    target.textViewFavorite = null;
    target.buttonSettings = null;
    target.buttonFavorite = null;
    target.buttonProfileRating = null;
    target.buttonProfileTopGifters = null;
    target.verifiedImageView = null;
    target.vipStateBadgeImage = null;
  }
}
