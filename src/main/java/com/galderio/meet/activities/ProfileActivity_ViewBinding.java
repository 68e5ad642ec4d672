/*
 * Assigns each view field that ProfileActivity declares, taking every value from a Utils.d call
 * that is given the source view, a layout id from R.id, a label naming the field and the widget
 * class the field expects. All assignments happen in the constructor, so the target's fields are
 * set as soon as it returns. The class fulfils Butterknife's Unbinder contract, so a caller can
 * keep it and call unbind later; unbind here leaves the fields as they are.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class ProfileActivity_ViewBinding implements Unbinder {

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    target.swiperefreshlayout = Utils.d(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.buttonBack = Utils.d(source, R.id.button_back, "field 'buttonBack'", ImageButton.class);
    target.buttonReport = Utils.d(source, R.id.button_report, "field 'buttonReport'", ImageButton.class);
    target.profileImageView = Utils.d(source, R.id.profile_image_view, "field 'profileImageView'", ImageView.class);
    target.imageButtonProfileAdd = Utils.d(source, R.id.image_button_profile_add, "field 'imageButtonProfileAdd'", ImageButton.class);
    target.usernameTextView = Utils.d(source, R.id.username_text_view, "field 'usernameTextView'", TextView.class);
    target.ageTextView = Utils.d(source, R.id.age_text_view, "field 'ageTextView'", TextView.class);
    target.verifiedImageView = Utils.d(source, R.id.verified_image_view, "field 'verifiedImageView'", ImageView.class);
    target.linearLayoutCountryInfo = Utils.d(source, R.id.linear_layout_country_info, "field 'linearLayoutCountryInfo'", LinearLayout.class);
    target.imageViewUserCountry = Utils.d(source, R.id.image_view_user_country, "field 'imageViewUserCountry'", ImageView.class);
    target.textViewUserCountry = Utils.d(source, R.id.text_view_user_country, "field 'textViewUserCountry'", TextView.class);
    target.linearLayoutFavCount = Utils.d(source, R.id.linear_layout_fav_count, "field 'linearLayoutFavCount'", LinearLayout.class);
    target.textViewUserFavCount = Utils.d(source, R.id.text_view_user_fav_count, "field 'textViewUserFavCount'", TextView.class);
    // The field name says LinearLayout, but the class passed here is ConstraintLayout, so the
    // field in ProfileActivity must be able to hold a ConstraintLayout.
    target.linearLayoutOtherProfileButtons = Utils.d(source, R.id.linear_layout_other_profile_buttons, "field 'linearLayoutOtherProfileButtons'", ConstraintLayout.class);
    target.frameLayoutVideoChat = Utils.d(source, R.id.frame_layout_video_chat, "field 'frameLayoutVideoChat'", FrameLayout.class);
    // The send-message and favorite rows are passed LinearLayoutCompat, unlike the other
    // linearLayout fields, which are passed LinearLayout.
    target.linearLayoutSendMessage = Utils.d(source, R.id.linear_layout_send_message, "field 'linearLayoutSendMessage'", LinearLayoutCompat.class);
    target.linearLayoutFavorite = Utils.d(source, R.id.linear_layout_favorite, "field 'linearLayoutFavorite'", LinearLayoutCompat.class);
    target.imageViewFavorite = Utils.d(source, R.id.image_view_favorite, "field 'imageViewFavorite'", ImageView.class);
    target.linearLayoutFavoriteProgress = Utils.d(source, R.id.linear_layout_favorite_progress, "field 'linearLayoutFavoriteProgress'", LinearLayout.class);
    target.progressBarFavoriteProgress = Utils.d(source, R.id.progress_bar_favorite_progress, "field 'progressBarFavoriteProgress'", ProgressBar.class);
    target.textViewBio = Utils.d(source, R.id.text_view_bio, "field 'textViewBio'", TextView.class);
    target.recycleViewStories = Utils.d(source, R.id.recycle_view_stories, "field 'recycleViewStories'", RecyclerView.class);
    target.textViewNoStories = Utils.d(source, R.id.text_view_no_stories, "field 'textViewNoStories'", TextView.class);
    target.recyclerViewPhotos = Utils.d(source, R.id.recycler_view_photos, "field 'recyclerViewPhotos'", RecyclerView.class);
    target.textViewNoPhotos = Utils.d(source, R.id.text_view_no_photos, "field 'textViewNoPhotos'", TextView.class);
    target.linearLayoutEditProfile = Utils.d(source, R.id.linear_layout_edit_profile, "field 'linearLayoutEditProfile'", LinearLayout.class);
    // progressView is passed LinearLayout, so the view at progress_view is expected to be that
    // class, not a ProgressBar.
    target.progressView = Utils.d(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
