/*
 * Binds the penalty screen's views to the fields of a PenaltyActivity by looking up each id under
 * a given root view. Each lookup checks that the view exists and has the expected class. A layout
 * that lacks one of these ids, or uses another widget type for one, makes construction fail.
 */
package com.lordavex.who.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

public class PenaltyActivity_ViewBinding implements Unbinder {
  /**
   * The target fields are written directly, so they must not be private. The quoted text only
   * names the field in a failure message.
   */
  @UiThread
  public PenaltyActivity_ViewBinding(PenaltyActivity target, View source) {
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.textViewPersonal = Utils.findRequiredViewAsType(source, R.id.textview_personal, "field 'textViewPersonal'", TextView.class);
    target.textviewReportCount = Utils.findRequiredViewAsType(source, R.id.textview_report_count, "field 'textviewReportCount'", TextView.class);
    target.textviewReportReason = Utils.findRequiredViewAsType(source, R.id.textview_report_reason, "field 'textviewReportReason'", TextView.class);
    target.textviewFirstTime = Utils.findRequiredViewAsType(source, R.id.textview_first_textview, "field 'textviewFirstTime'", TextView.class);
    target.textviewTime = Utils.findRequiredViewAsType(source, R.id.textview_time, "field 'textviewTime'", TextView.class);
    target.linearlayoutBanned = Utils.findRequiredViewAsType(source, R.id.linearlayout_banned, "field 'linearlayoutBanned'", LinearLayout.class);
    // The layout id and the field name differ here. The view behind scrollView must be a
    // NestedScrollView, or the type check fails.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.textviewInfinite = Utils.findRequiredViewAsType(source, R.id.textview_infinite, "field 'textviewInfinite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
