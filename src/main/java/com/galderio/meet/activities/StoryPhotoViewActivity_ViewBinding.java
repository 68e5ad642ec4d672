/*
 * Looks up each of the six ButterKnife-annotated views of StoryPhotoViewActivity by id in the
 * given root view and assigns it, cast to its declared type, to the matching field. A missing view
 * or a view of the wrong type makes the lookup throw.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class StoryPhotoViewActivity_ViewBinding implements Unbinder {

  /**
   * Both the target and the root view must be non-null.
   */
  @UiThread
  public StoryPhotoViewActivity_ViewBinding(StoryPhotoViewActivity target, View source) {

      target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageButton.class);
      target.reportButton = Utils.findRequiredViewAsType(source, R.id.report_button, "field 'reportButton'", ImageButton.class);
      target.moreOverflowButton = Utils.findRequiredViewAsType(source, R.id.more_overflow_button, "field 'moreOverflowButton'", ImageButton.class);
      target.startPrivateCallButton = Utils.findRequiredViewAsType(source, R.id.start_private_call_button, "field 'startPrivateCallButton'", LinearLayout.class);
      target.startPrivateCallInnerButton = Utils.findRequiredViewAsType(source, R.id.btn_start_private_call, "field 'startPrivateCallInnerButton'", ImageButton.class);
      target.startPrivateCallContainer = Utils.findRequiredViewAsType(source, R.id.start_private_call_container, "field 'startPrivateCallContainer'", FrameLayout.class);
  }


  /**
   * Leaves the bound fields set.
   */
  @Override
  public void unbind() {}
}
