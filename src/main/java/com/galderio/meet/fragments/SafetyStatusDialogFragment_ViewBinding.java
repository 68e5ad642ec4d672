/*
 * Fills and clears the view fields of SafetyStatusDialogFragment for ButterKnife. The constructor
 * looks up the five views in the inflated layout and assigns them to the fragment, keeping the
 * fragment so unbind can null those fields again.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SafetyStatusDialogFragment_ViewBinding implements Unbinder {
  private SafetyStatusDialogFragment target;

  @UiThread
  public SafetyStatusDialogFragment_ViewBinding(SafetyStatusDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is absent or of another type, so the layout must
    // hold all five views.
    target.closeButton = Utils.findRequiredViewAsType(source, 2131362098, "field 'closeButton'", ImageButton.class);
    target.verifyOkay = Utils.findRequiredViewAsType(source, 2131361996, "field 'verifyOkay'", Button.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, 2131363138, "field 'textViewTitle'", TextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, 2131363129, "field 'textViewDescription'", TextView.class);
    target.checkboxSafetyDontAsk = Utils.findRequiredViewAsType(source, 2131362086, "field 'checkboxSafetyDontAsk'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    SafetyStatusDialogFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.verifyOkay = null;
    target.textViewTitle = null;
    target.textViewDescription = null;
    target.checkboxSafetyDontAsk = null;
  }
}
