/*
 * On construction, fills five view fields of SubscriptionPaymentErrorActivity from the source
 * view; each call gets a resource id, a description naming the field and the widget class
 * expected.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.a;

import com.galderio.meet.R;

public class SubscriptionPaymentErrorActivity_ViewBinding implements Unbinder {

  /**
   * Fields are written directly on target, so they cannot be private in the activity.
   */
  @UiThread
  public SubscriptionPaymentErrorActivity_ViewBinding(SubscriptionPaymentErrorActivity target, View source) {
    target.textViewFreeDays = a.d(source, R.id.textview_free_days, "field 'textViewFreeDays'", TextView.class);
    target.textViewTitle = a.d(source, R.id.textview_title, "field 'textViewTitle'", TextView.class);
    target.textViewDesc = a.d(source, R.id.textview_desc, "field 'textViewDesc'", TextView.class);
    target.buttonSubscriptionUpdate = a.d(source, R.id.button_subscription_update, "field 'buttonSubscriptionUpdate'", Button.class);
    target.framelayoutFreeDays = a.d(source, R.id.framelayout_free_days, "field 'framelayoutFreeDays'", FrameLayout.class);
  }
}
