/*
 * Binds the profile picture screen's views to the fields of a ProfilePictureActivity by looking up
 * each id under a given root view. Each lookup checks that the view exists and has the expected
 * class.
 */
package com.lordavex.who.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

public class ProfilePictureActivity_ViewBinding implements Unbinder {
  @UiThread
  public ProfilePictureActivity_ViewBinding(ProfilePictureActivity target, View source) {
    target.textViewSkip = Utils.findRequiredViewAsType(source, R.id.textViewSkip, "field 'textViewSkip'", TextView.class);
    target.buttonSelectProfilePicture = Utils.findRequiredViewAsType(source, R.id.button_select_profile_picture, "field 'buttonSelectProfilePicture'", ImageButton.class);
    target.cardViewProfilePicture = Utils.findRequiredViewAsType(source, R.id.card_view_profile_picture, "field 'cardViewProfilePicture'", CardView.class);
    target.imageViewProfilePicture = Utils.findRequiredViewAsType(source, R.id.imageview_profile_picture, "field 'imageViewProfilePicture'", ImageView.class);
    target.buttonAddProfilePicture = Utils.findRequiredViewAsType(source, R.id.button_add_profile_picture, "field 'buttonAddProfilePicture'", Button.class);
    target.linearLayoutSignUpProgress = Utils.findRequiredViewAsType(source, R.id.linearlayoutSignUpProgress, "field 'linearLayoutSignUpProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
