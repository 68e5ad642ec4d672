/*
 * Assigns the four bound views of ProfileBioActivity from Utils.d calls. Each call is given the
 * source view, an R.id, a label naming the field and the expected class, and these direct writes
 * need the fields to stay non-private.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class ProfileBioActivity_ViewBinding implements Unbinder {

  @UiThread
  public ProfileBioActivity_ViewBinding(ProfileBioActivity target, View source) {
    target.editTextProfileBio = Utils.d(source, R.id.edit_text_profile_bio, "field 'editTextProfileBio'", EditText.class);
    target.textViewSkip = Utils.d(source, R.id.text_view_skip, "field 'textViewSkip'", TextView.class);
    target.linearLayoutSignUpProgress = Utils.d(source, R.id.linear_layout_sign_up_progress, "field 'linearLayoutSignUpProgress'", LinearLayout.class);
    target.buttonContinue = Utils.d(source, R.id.button_continue, "field 'buttonContinue'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
