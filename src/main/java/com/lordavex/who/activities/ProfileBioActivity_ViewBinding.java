/*
 * Binds the bio screen's views to the fields of a ProfileBioActivity by looking up each id under
 * a given root view. Each lookup checks that the view exists and has the expected class.
 */
package com.lordavex.who.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

public class ProfileBioActivity_ViewBinding implements Unbinder {
  @UiThread
  public ProfileBioActivity_ViewBinding(ProfileBioActivity target, View source) {
    target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.button_continue, "field 'buttonContinue'", Button.class);
    target.textViewSkip = Utils.findRequiredViewAsType(source, R.id.textViewSkip, "field 'textViewSkip'", TextView.class);
    target.editTextProfileBio = Utils.findRequiredViewAsType(source, R.id.editTextProfileBio, "field 'editTextProfileBio'", EditText.class);
    target.linearLayoutSignUpProgress = Utils.findRequiredViewAsType(source, R.id.linearlayoutSignUpProgress, "field 'linearLayoutSignUpProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
