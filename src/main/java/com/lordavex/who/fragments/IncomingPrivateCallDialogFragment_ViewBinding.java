/*
 * Connects the views of IncomingPrivateCallDialogFragment's incoming-call layout to its fields,
 * and later disconnects them. The constructor sets thirteen fields from the source view by
 * resource id, passing each field's name and type alongside. unbind then nulls the same fields and
 * drops the target, so it must run at most once, and only after construction.
 */
package com.lordavex.who.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

public class IncomingPrivateCallDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private IncomingPrivateCallDialogFragment target;

  @UiThread
  public IncomingPrivateCallDialogFragment_ViewBinding(IncomingPrivateCallDialogFragment target,
      View source) {
    this.target = target;

    // Every assignment passes source, a resource id, the name of the field being set and the class
    // that field receives, so each id must match a view of that type in the inflated layout.
    target.textViewUsername = Utils.findRequiredViewAsType(source, R.id.textview_username, "field 'textViewUsername'", TextView.class);
    target.linearLayoutCallerCountryInfo = Utils.findRequiredViewAsType(source, R.id.linearlayout_caller_country_info, "field 'linearLayoutCallerCountryInfo'", LinearLayout.class);
    target.imageViewCallerCountry = Utils.findRequiredViewAsType(source, R.id.imageview_caller_country, "field 'imageViewCallerCountry'", ImageView.class);
    target.textViewCallerCountryName = Utils.findRequiredViewAsType(source, R.id.textview_caller_country_name, "field 'textViewCallerCountryName'", TextView.class);
    target.imageViewProfile = Utils.findRequiredViewAsType(source, R.id.imageview_profile, "field 'imageViewProfile'", ImageView.class);
    target.linearLayoutPopularUserLikeCount = Utils.findRequiredViewAsType(source, R.id.linearlayout_like_count, "field 'linearLayoutPopularUserLikeCount'", LinearLayout.class);
    target.textviewPopularUserLikeCount = Utils.findRequiredViewAsType(source, R.id.textview_popular_user_like_count, "field 'textviewPopularUserLikeCount'", TextView.class);
    target.linearLayoutCallerCoinGains = Utils.findRequiredViewAsType(source, R.id.linearlayout_coin_gains, "field 'linearLayoutCallerCoinGains'", LinearLayout.class);
    target.textViewGainPerMinute = Utils.findRequiredViewAsType(source, R.id.textview_gain_per_minute, "field 'textViewGainPerMinute'", TextView.class);
    target.textViewStreamEnd = Utils.findRequiredViewAsType(source, R.id.textViewStreamEnd, "field 'textViewStreamEnd'", TextView.class);
    target.buttonDeclineCall = Utils.findRequiredViewAsType(source, R.id.button_decline_call, "field 'buttonDeclineCall'", Button.class);
    // This id comes from a different R class than the other ids, so it must exist in that
    // package's resources.
    target.vipStateBadgeImage = Utils.findRequiredViewAsType(source, com.galderio.meet.R.id.vipStateBadgeImage, "field 'vipStateBadgeImage'", AppCompatImageView.class);
    target.buttonAcceptCall = Utils.findRequiredViewAsType(source, R.id.button_accept_call, "field 'buttonAcceptCall'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomingPrivateCallDialogFragment target = this.target;
    // A second call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the check above.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view hierarchy once unbinding
    // is done.
    target.textViewUsername = null;
    target.linearLayoutCallerCountryInfo = null;
    target.imageViewCallerCountry = null;
    target.textViewCallerCountryName = null;
    target.imageViewProfile = null;
    target.linearLayoutPopularUserLikeCount = null;
    target.textviewPopularUserLikeCount = null;
    target.linearLayoutCallerCoinGains = null;
    target.textViewGainPerMinute = null;
    target.textViewStreamEnd = null;
    target.buttonDeclineCall = null;
    target.vipStateBadgeImage = null;
    target.buttonAcceptCall = null;
  }
}
