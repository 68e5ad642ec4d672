/*
 * Binds the photo story screen's buttons to the fields of a StoryPhotoViewActivity by looking up
 * each id under a given root view. Each lookup checks that the view exists and has the expected
 * class.
 */
package com.lordavex.who.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

public class StoryPhotoViewActivity_ViewBinding implements Unbinder {
  @UiThread
  public StoryPhotoViewActivity_ViewBinding(StoryPhotoViewActivity target, View source) {
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", ImageButton.class);
    target.reportButton = Utils.findRequiredViewAsType(source, R.id.reportButton, "field 'reportButton'", ImageButton.class);
    target.moreOverflowButton = Utils.findRequiredViewAsType(source, R.id.moreOverflowButton, "field 'moreOverflowButton'", ImageButton.class);
    target.startPrivateCallContainer = Utils.findRequiredViewAsType(source, R.id.startPrivateCallContainer, "field 'startPrivateCallContainer'", FrameLayout.class);
    target.startPrivateCallButton = Utils.findRequiredViewAsType(source, R.id.startPrivateCallButton, "field 'startPrivateCallButton'", LinearLayout.class);
    target.startPrivateCallTextView = Utils.findRequiredViewAsType(source, R.id.startPrivateCallTextView, "field 'startPrivateCallTextView'", TextView.class);
    target.startPrivateCallInnerButton = Utils.findRequiredViewAsType(source, R.id.startPrivateCallInnerButton, "field 'startPrivateCallInnerButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
