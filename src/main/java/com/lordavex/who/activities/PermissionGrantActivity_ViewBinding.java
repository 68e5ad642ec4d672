/*
 * Fills the permission screen's view fields when PermissionGrantActivity.onCreate calls
 * ButterKnife.bind, so they are null before that call. A missing id or a wrong widget class fails
 * the lookup at once.
 */
package com.lordavex.who.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

public class PermissionGrantActivity_ViewBinding implements Unbinder {
  @UiThread
  public PermissionGrantActivity_ViewBinding(PermissionGrantActivity target, View source) {
    target.imageViewCameraPermission = Utils.findRequiredViewAsType(source, R.id.imageViewCameraPermission, "field 'imageViewCameraPermission'", ImageView.class);
    target.imageViewMicrophone = Utils.findRequiredViewAsType(source, R.id.imageViewMicrophone, "field 'imageViewMicrophone'", ImageView.class);
    target.linearLayoutContainerCamera = Utils.findRequiredViewAsType(source, R.id.linearLayoutContainerCamera, "field 'linearLayoutContainerCamera'", LinearLayout.class);
    // The microphone container must be a ConstraintLayout, while the camera container is a
    // LinearLayout. Both serve as click targets that onClick compares by identity.
    target.constraintLayoutContainerMicrophone = Utils.findRequiredViewAsType(source, R.id.constraintLayoutContainerMicrophone, "field 'constraintLayoutContainerMicrophone'", ConstraintLayout.class);
    target.linearLayoutSignUpProgress = Utils.findRequiredViewAsType(source, R.id.linearLayoutSignUpProgress, "field 'linearLayoutSignUpProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
