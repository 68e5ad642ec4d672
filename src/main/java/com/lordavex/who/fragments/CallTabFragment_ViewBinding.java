/*
 * Fills CallTabFragment's view fields from a root view and later clears them, as a ButterKnife
 * Unbinder. The constructor looks up each field by its resource id and keeps the fragment so that
 * unbind() can reach it again. unbind() may run only once. After it runs, every field it touched
 * is null again, so fragment code that runs after unbind must expect null views. Both methods are
 * marked @UiThread.
 */
package com.lordavex.who.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.R;

public class CallTabFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind(). Null here means the bindings were
   * already released.
   */
  private CallTabFragment callTabFragment;

  @UiThread
  public CallTabFragment_ViewBinding(CallTabFragment callTabFragment, View view) {
    // Stored before any lookup so that unbind() can later find this fragment and detect a second
    // call.
    this.callTabFragment = callTabFragment;
    callTabFragment.linearLayoutMatchLimit = Utils.findRequiredViewAsType(view, R.id.linearlayout_match_limit, "field 'linearLayoutMatchLimit'", LinearLayout.class);
    callTabFragment.textViewMatchLimitDailyLeft = Utils.findRequiredViewAsType(view, R.id.textview_match_limit_daily_left, "field 'textViewMatchLimitDailyLeft'", TextView.class);
    callTabFragment.textViewMatchLimitAddedMatches = Utils.findRequiredViewAsType(view, R.id.textview_match_limit_added_matches, "field 'textViewMatchLimitAddedMatches'", TextView.class);
    callTabFragment.textViewMatchLimitRemainingTimeToRefresh = Utils.findRequiredViewAsType(view, R.id.textview_match_limit_remaining_time_to_refresh, "field 'textViewMatchLimitRemainingTimeToRefresh'", TextView.class);
    callTabFragment.ratingWarningSection = Utils.findRequiredViewAsType(view, R.id.rating_warning_section, "field 'ratingWarningSection'", ConstraintLayout.class);
    callTabFragment.ratingWarningTitle = Utils.findRequiredViewAsType(view, R.id.tv_rating_warning_title, "field 'ratingWarningTitle'", TextView.class);
    callTabFragment.ratingWarningDescription = Utils.findRequiredViewAsType(view, R.id.tv_rating_warning_desc, "field 'ratingWarningDescription'", TextView.class);
    callTabFragment.mainProfileButton = Utils.findRequiredViewAsType(view, R.id.layout_main_profile_button, "field 'mainProfileButton'", ConstraintLayout.class);
    callTabFragment.mainProfileName = Utils.findRequiredViewAsType(view, R.id.tv_main_profile_button_name, "field 'mainProfileName'", TextView.class);
    callTabFragment.mainProfileImage = Utils.findRequiredViewAsType(view, R.id.iv_main_profile_button, "field 'mainProfileImage'", ImageView.class);
    callTabFragment.goToProfileImage = Utils.findRequiredViewAsType(view, R.id.iv_main_go_to_profile_button, "field 'goToProfileImage'", ImageView.class);
    // This id is taken from the com.galderio.meet R class, not the imported com.lordavex.who.R,
    // so it resolves against that package's resources.
    callTabFragment.vipStateBadgeImage = Utils.findRequiredViewAsType(view, com.galderio.meet.R.id.vipStateBadgeImage, "field 'vipStateBadgeImage'", AppCompatImageView.class);
    // findRequiredView returns a plain View with no type argument, so buttonTapToStart is stored
    // as an untyped View.
    callTabFragment.buttonTapToStart = Utils.findRequiredView(view, R.id.button_tap_to_start, "field 'buttonTapToStart'");
    callTabFragment.lottieAnimationView = Utils.findOptionalViewAsType(view, R.id.lottie_animationview, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    CallTabFragment callTabFragment = this.callTabFragment;
    // A second unbind() finds the reference already null and throws, so callers must unbind
    // exactly once.
    if (callTabFragment == null) {
        throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Cleared before the fields so the guard above trips on any later call.
      this.callTabFragment = null;
      // Every field set in the constructor is nulled here, so the fragment keeps no views after
      // unbind.
      callTabFragment.linearLayoutMatchLimit = null;
      callTabFragment.textViewMatchLimitDailyLeft = null;
      callTabFragment.textViewMatchLimitAddedMatches = null;
      callTabFragment.textViewMatchLimitRemainingTimeToRefresh = null;
      callTabFragment.ratingWarningSection = null;
      callTabFragment.ratingWarningTitle = null;
      callTabFragment.ratingWarningDescription = null;
      callTabFragment.mainProfileButton = null;
      callTabFragment.mainProfileName = null;
      callTabFragment.mainProfileImage = null;
      callTabFragment.goToProfileImage = null;
      callTabFragment.vipStateBadgeImage = null;
      callTabFragment.buttonTapToStart = null;
      callTabFragment.lottieAnimationView = null;
    }
  }
}
