/*
 * Binds ProfileFragment's view fields to views looked up by id in the inflated layout, and clears
 * them again on unbind. Required lookups fail when the id is missing or the view has another type,
 * and the quoted field name is used in the failure message. Optional lookups, used for the fields
 * marked @Nullable, just yield null. ButterKnife.bind in the fragment reaches this class by its
 * name, so the constructor runs on the UI thread right after inflation.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the same fragment's fields.
   */
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // A required lookup; if the layout lacks this id or the view is not an ImageView, binding
    // stops with an exception naming the field.
    target.profilePictureImageView = Utils.findRequiredViewAsType(source, R.id.profile_picture_image_view, "field 'profilePictureImageView'", ImageView.class);
    target.textViewUsername = Utils.findRequiredViewAsType(source, R.id.text_view_username, "field 'textViewUsername'", TextView.class);
    target.progressBarImage = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBarImage'", ProgressBar.class);
    target.constraintLayoutGetCoins = Utils.findRequiredViewAsType(source, R.id.constraint_layout_get_coins, "field 'constraintLayoutGetCoins'", ConstraintLayout.class);
    target.linearLayoutUserSubscriptionInfo = Utils.findRequiredViewAsType(source, R.id.linear_layout_user_subscription_info, "field 'linearLayoutUserSubscriptionInfo'", LinearLayout.class);
    target.textViewMyMatchCount = Utils.findRequiredViewAsType(source, R.id.text_view_my_match_count, "field 'textViewMyMatchCount'", TextView.class);
    target.textViewMyMessageCount = Utils.findRequiredViewAsType(source, R.id.text_view_my_message_count, "field 'textViewMyMessageCount'", TextView.class);
    target.textViewUserCoinAmount = Utils.findRequiredViewAsType(source, R.id.text_view_user_coin_amount, "field 'textViewUserCoinAmount'", TextView.class);
    target.linearLayoutMyMatches = Utils.findRequiredViewAsType(source, R.id.linear_layout_my_matches, "field 'linearLayoutMyMatches'", LinearLayout.class);
    target.linearLayoutMyMessages = Utils.findRequiredViewAsType(source, R.id.linear_layout_my_messages, "field 'linearLayoutMyMessages'", LinearLayout.class);
    target.buttonCoinGains = Utils.findRequiredViewAsType(source, R.id.button_coin_gains, "field 'buttonCoinGains'", Button.class);
    target.frameLayoutHelpSupport = Utils.findRequiredViewAsType(source, R.id.frameLayoutHelpSupport, "field 'frameLayoutHelpSupport'", FrameLayout.class);
    // Optional lookups return null when the id is absent, so any code that uses these fields must
    // null-check them.
    target.frameLayoutBlockedUsers = Utils.findOptionalViewAsType(source, R.id.frameLayoutBlockedUsers, "field 'frameLayoutBlockedUsers'", FrameLayout.class);
    target.textViewBlockedUsers = Utils.findOptionalViewAsType(source, R.id.text_view_blocked_users, "field 'textViewBlockedUsers'", TextView.class);
    // The unread badge is a required lookup even though updateBadges null-checks it; that check
    // only matters after unbind.
    target.textViewUnReadMessagesCountBadge = Utils.findRequiredViewAsType(source, R.id.text_view_unread_messages_count_badge, "field 'textViewUnReadMessagesCountBadge'", TextView.class);
    target.profilePictureContainer = Utils.findRequiredViewAsType(source, R.id.profile_picture_container, "field 'profilePictureContainer'", CardView.class);
    target.textViewFavorite = Utils.findOptionalViewAsType(source, R.id.text_view_favorite, "field 'textViewFavorite'", TextView.class);
    target.buttonEditProfile = Utils.findRequiredViewAsType(source, R.id.button_edit_profile, "field 'buttonEditProfile'", Button.class);
    target.buttonSettings = Utils.findRequiredViewAsType(source, R.id.button_settings, "field 'buttonSettings'", Button.class);
    target.buttonFavorite = Utils.findOptionalViewAsType(source, R.id.button_favorite, "field 'buttonFavorite'", ConstraintLayout.class);
    target.imageButtonProfileAdd = Utils.findOptionalViewAsType(source, R.id.image_button_profile_add, "field 'imageButtonProfileAdd'", ImageButton.class);
    target.verifiedImageView = Utils.findRequiredViewAsType(source, R.id.verified_image_view, "field 'verifiedImageView'", ImageView.class);
  }

  /**
   * Clears the bound fields on unbind, so views are no longer referenced after the fragment's
   * view is destroyed.
   */
  @Override
  public void unbind() {
    // After these assignments, fragment methods that null-check views skip their work, while
    // methods that do not check would fail until the view is bound again.
    ProfileFragment target = this.target;
    target.profilePictureImageView = null;
    target.textViewUsername = null;
    target.progressBarImage = null;
    target.constraintLayoutGetCoins = null;
    target.linearLayoutUserSubscriptionInfo = null;
    target.textViewMyMatchCount = null;
    target.textViewMyMessageCount = null;
    target.textViewUserCoinAmount = null;
    target.linearLayoutMyMatches = null;
    target.linearLayoutMyMessages = null;
    target.buttonCoinGains = null;
    target.frameLayoutHelpSupport = null;
    target.frameLayoutBlockedUsers = null;
    target.textViewBlockedUsers = null;
    target.textViewUnReadMessagesCountBadge = null;
    target.profilePictureContainer = null;
    target.textViewFavorite = null;
    target.buttonEditProfile = null;
    target.buttonSettings = null;
    target.buttonFavorite = null;
    target.imageButtonProfileAdd = null;
    target.verifiedImageView = null;
  }
}
