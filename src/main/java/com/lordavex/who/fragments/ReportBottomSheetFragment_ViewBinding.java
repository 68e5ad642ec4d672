/*
 * Assigns the five report buttons of ReportBottomSheetFragment by id, each through a required
 * lookup that fails when the id is missing or the view is not a Button. No target is kept and
 * unbind is empty, so the buttons stay assigned after unbinding.
 */
package com.lordavex.who.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

public class ReportBottomSheetFragment_ViewBinding implements Unbinder {
  @UiThread
  public ReportBottomSheetFragment_ViewBinding(ReportBottomSheetFragment target, View source) {
    target.buttonHarassment = Utils.findRequiredViewAsType(source, R.id.buttonHarassment, "field 'buttonHarassment'", Button.class);
    target.buttonUnderage = Utils.findRequiredViewAsType(source, R.id.buttonUnderage, "field 'buttonUnderage'", Button.class);
    target.buttonScam = Utils.findRequiredViewAsType(source, R.id.buttonScam, "field 'buttonScam'", Button.class);
    target.buttonNudity = Utils.findRequiredViewAsType(source, R.id.buttonNudity, "field 'buttonNudity'", Button.class);
    target.buttonWrongGender = Utils.findRequiredViewAsType(source, R.id.buttonWrongGender, "field 'buttonWrongGender'", Button.class);
  }

  /**
   * Does nothing, so the fragment's button fields still point at the old views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
