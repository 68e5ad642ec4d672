/*
 * Connects CallTabFragment's seven view fields to the layout. The constructor assigns each field
 * from the source view by resource id through a.d, in one fixed order. The a method reverses this
 * by nulling every field and dropping the stored target.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.a;

import com.airbnb.lottie.LottieAnimationView;
import com.galderio.meet.R;

public class CallTabFragment_ViewBinding implements Unbinder {
  private CallTabFragment target;

  @UiThread
  public CallTabFragment_ViewBinding(CallTabFragment target, View source) {
    // The target is kept so the a method can later clear the same fragment's fields.
    this.target = target;

    target.linearLayoutMatchLimit = a.d(source, R.id.linearLayoutMatchLimit, "field 'linearLayoutMatchLimit'", LinearLayout.class);
    target.textViewMatchLimitDailyLeft = a.d(source, R.id.textViewMatchLimitDailyLeft, "field 'textViewMatchLimitDailyLeft'", TextView.class);
    target.textViewMatchLimitAddedMatches = a.d(source, R.id.textViewMatchLimitAddedMatches, "field 'textViewMatchLimitAddedMatches'", TextView.class);
    target.textViewMatchLimitRemainingTimeToRefresh = a.d(source, R.id.textViewMatchLimitRemainingTimeToRefresh, "field 'textViewMatchLimitRemainingTimeToRefresh'", TextView.class);
    target.searchLinearLayout = a.d(source, R.id.searchLinearLayout, "field 'searchLinearLayout'", LinearLayout.class);
    target.buttonLogin = a.d(source, R.id.buttonLogin, "field 'buttonLogin'", Button.class);
    target.lottieAnimationView = a.d(source, R.id.lottie_view_match, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  /**
   * Unbinding clears the bound fields, so they no longer hold their views after this call.
   */
  @Override
  @CallSuper
  public void a() {
    CallTabFragment target = this.target;
    // After the first unbinding the target is null, so a second call returns here and changes
    // nothing.
    if (target == null) {
      return;
    }
    // The stored target is cleared before the fields, so this binding no longer refers to the
    // fragment.
    this.target = null;

    target.linearLayoutMatchLimit = null;
    target.textViewMatchLimitDailyLeft = null;
    target.textViewMatchLimitAddedMatches = null;
    target.textViewMatchLimitRemainingTimeToRefresh = null;
    target.searchLinearLayout = null;
    target.buttonLogin = null;
    target.lottieAnimationView = null;
  }
}
