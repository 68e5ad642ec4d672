/*
 * The constructor resolves every view by id within the root view passed in and assigns it directly
 * to the fragment's fields, in the same order unbind later nulls them; the female, male and both
 * fields come in pairs of a ConstraintLayout and a tick ImageView.
 */
package com.lordavex.who.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

/**
 * Binds the 7 views of GenderInterestDialogFragment (fragment_gender_interest); each one is
 * required. unbind clears them once; a second unbind throws.
 */
public class GenderInterestDialogFragment_ViewBinding implements Unbinder {
  private GenderInterestDialogFragment target;

  @UiThread
  public GenderInterestDialogFragment_ViewBinding(GenderInterestDialogFragment target, View source) {
    this.target = target;

    // Lookups run in this order; if one id is absent or has another view type,
    // IllegalStateException stops the constructor with the fields above already assigned.
    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'buttonOk'", Button.class);
    // Field and id names differ here: the field constraintLayoutFemale reads
    // layout_gender_interest_female, so renaming either side must keep this line in step.
    target.constraintLayoutFemale = Utils.findRequiredViewAsType(source, R.id.layout_gender_interest_female, "field 'constraintLayoutFemale'", ConstraintLayout.class);
    target.imageviewTickFemale = Utils.findRequiredViewAsType(source, R.id.imageview_tick_female, "field 'imageviewTickFemale'", ImageView.class);
    target.constraintLayoutMale = Utils.findRequiredViewAsType(source, R.id.layout_gender_interest_male, "field 'constraintLayoutMale'", ConstraintLayout.class);
    target.imageviewTickMale = Utils.findRequiredViewAsType(source, R.id.imageview_tick_male, "field 'imageviewTickMale'", ImageView.class);
    target.constraintLayoutBoth = Utils.findRequiredViewAsType(source, R.id.layout_gender_interest_both, "field 'constraintLayoutBoth'", ConstraintLayout.class);
    target.imageviewTickBoth = Utils.findRequiredViewAsType(source, R.id.imageview_tick_both, "field 'imageviewTickBoth'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenderInterestDialogFragment target = this.target;
    // A null target means unbind already ran, so the second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonOk = null;
    target.constraintLayoutFemale = null;
    target.imageviewTickFemale = null;
    target.constraintLayoutMale = null;
    target.imageviewTickMale = null;
    target.constraintLayoutBoth = null;
    target.imageviewTickBoth = null;
  }
}
