/*
 * Looks up the three annotated NameSelectActivity views by id and assigns them to its fields, then
 * clears them again on unbind.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class NameSelectActivity_ViewBinding implements Unbinder {

  private NameSelectActivity target;

  /**
   * findRequiredViewAsType throws if a view is missing from the layout or has the wrong type, so
   * binding fails at once instead of leaving a null field.
   */
  @UiThread
  public NameSelectActivity_ViewBinding(NameSelectActivity target,
      View source) {
    this.target = target;
    target.editTextName = Utils
        .findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.linearLayoutSignUpProgress = Utils
        .findRequiredViewAsType(source, R.id.linearLayoutSignUpProgress, "field 'linearLayoutSignUpProgress'", LinearLayout.class);
    target.buttonContinue = Utils
        .findRequiredViewAsType(source, R.id.buttonContinue, "field 'buttonContinue'", Button.class);
  }

  @Override
  public void unbind() {
    // target is nulled before the fields are cleared, so a second unbind call returns early.
    NameSelectActivity target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;
    target.editTextName = null;
    target.linearLayoutSignUpProgress = null;
    target.buttonContinue = null;
  }

}
