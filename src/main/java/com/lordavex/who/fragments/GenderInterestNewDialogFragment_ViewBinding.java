/*
 * The constructor looks up each view by id under the root it is given and stores it straight in
 * the fragment's fields; unbind reverses this by dropping the target first and nulling the same
 * fields in the same order. Beyond the three choice layouts and their tick images it binds a cost
 * row and cost text for female and male, and the my-coin row and text.
 */
package com.lordavex.who.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

/**
 * Binds the 13 views of GenderInterestNewDialogFragment (fragment_gender_interest_new_dialog);
 * each one is required. unbind clears them once; a second unbind throws.
 */
public class GenderInterestNewDialogFragment_ViewBinding implements Unbinder {
  private GenderInterestNewDialogFragment target;

  @UiThread
  public GenderInterestNewDialogFragment_ViewBinding(GenderInterestNewDialogFragment target, View source) {
    this.target = target;

    // Each layout id here uses the constraintlayout_ form, unlike the layout_gender_interest_ ids
    // that GenderInterestDialogFragment_ViewBinding uses; the tick and button ids are the same in
    // both.
    target.constraintLayoutFemale = Utils.findRequiredViewAsType(source, R.id.constraintlayout_female, "field 'constraintLayoutFemale'", ConstraintLayout.class);
    target.constraintLayoutMale = Utils.findRequiredViewAsType(source, R.id.constraintlayout_male, "field 'constraintLayoutMale'", ConstraintLayout.class);
    target.constraintLayoutBoth = Utils.findRequiredViewAsType(source, R.id.constraintlayout_both, "field 'constraintLayoutBoth'", ConstraintLayout.class);
    target.imageviewTickFemale = Utils.findRequiredViewAsType(source, R.id.imageview_tick_female, "field 'imageviewTickFemale'", ImageView.class);
    target.imageviewTickMale = Utils.findRequiredViewAsType(source, R.id.imageview_tick_male, "field 'imageviewTickMale'", ImageView.class);
    target.imageviewTickBoth = Utils.findRequiredViewAsType(source, R.id.imageview_tick_both, "field 'imageviewTickBoth'", ImageView.class);
    // A missing id or mismatched view type throws IllegalStateException naming the quoted field,
    // leaving the fields assigned above in place.
    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'buttonOk'", Button.class);
    // Only female and male get cost views; the both choice has none.
    target.linearLayoutFemaleCost = Utils.findRequiredViewAsType(source, R.id.linearlayout_female_cost, "field 'linearLayoutFemaleCost'", LinearLayout.class);
    target.linearLayoutMaleCost = Utils.findRequiredViewAsType(source, R.id.linearlayout_male_cost, "field 'linearLayoutMaleCost'", LinearLayout.class);
    target.textViewFemaleCost = Utils.findRequiredViewAsType(source, R.id.textview_female_cost, "field 'textViewFemaleCost'", TextView.class);
    target.textViewMaleCost = Utils.findRequiredViewAsType(source, R.id.textview_male_cost, "field 'textViewMaleCost'", TextView.class);
    target.linearLayoutMyCoin = Utils.findRequiredViewAsType(source, R.id.linearlayout_my_coin, "field 'linearLayoutMyCoin'", LinearLayout.class);
    target.textViewMyCoin = Utils.findRequiredViewAsType(source, R.id.textview_my_coin, "field 'textViewMyCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenderInterestNewDialogFragment target = this.target;
    // This null check on the saved target is what makes unbind single-use; the fields themselves
    // are not consulted.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling follows the binding order, so a view added in the constructor needs a matching line
    // here or the fragment keeps holding it after unbind.
    target.constraintLayoutFemale = null;
    target.constraintLayoutMale = null;
    target.constraintLayoutBoth = null;
    target.imageviewTickFemale = null;
    target.imageviewTickMale = null;
    target.imageviewTickBoth = null;
    target.buttonOk = null;
    target.linearLayoutFemaleCost = null;
    target.linearLayoutMaleCost = null;
    target.textViewFemaleCost = null;
    target.textViewMaleCost = null;
    target.linearLayoutMyCoin = null;
    target.textViewMyCoin = null;
  }
}
