/*
 * Binds ProfilePictureActivity's six view fields; ButterKnife.bind(this) in that activity's
 * onCreate ends up here. Each field is looked up by id in source and cast to its declared type.
 * findRequiredViewAsType fails with an error naming the quoted field when a view is missing or of
 * another type, so the layout and the fields must stay in step.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfilePictureActivity_ViewBinding implements Unbinder {
  private ProfilePictureActivity target;

  @UiThread
  public ProfilePictureActivity_ViewBinding(ProfilePictureActivity target, View source) {
    this.target = target;

    target.imageViewProfilePicture = Utils.findRequiredViewAsType(source, 2131362526, "field 'imageViewProfilePicture'", ImageView.class);
    target.buttonSelectProfilePicture = Utils.findRequiredViewAsType(source, 2131362053, "field 'buttonSelectProfilePicture'", ImageButton.class);
    target.textViewSkip = Utils.findRequiredViewAsType(source, 2131363298, "field 'textViewSkip'", TextView.class);
    target.cardViewProfilePicture = Utils.findRequiredViewAsType(source, 2131362076, "field 'cardViewProfilePicture'", CardView.class);
    target.linearLayoutSignUpProgress = Utils.findRequiredViewAsType(source, 2131362708, "field 'linearLayoutSignUpProgress'", LinearLayout.class);
    target.buttonAddProfilePicture = Utils.findRequiredViewAsType(source, 2131362004, "field 'buttonAddProfilePicture'", Button.class);
  }

  @Override
  public void unbind() {
    ProfilePictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewProfilePicture = null;
    target.buttonSelectProfilePicture = null;
    target.textViewSkip = null;
    target.cardViewProfilePicture = null;
    target.linearLayoutSignUpProgress = null;
    target.buttonAddProfilePicture = null;
  }
}
