/*
 * Builds the gender selection binding by walking the inflated tree once, filling a twelve-slot
 * array with the root ConstraintLayout and eleven id-tagged views, and passing those views to the
 * parent constructor. Because the layout binds no expressions, mDirtyFlags only tracks whether a
 * pass is due. invalidateAll raises it and schedules a pass, executeBindings lowers it, and
 * hasPendingBindings reports it.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class FragmentSelectionGenderBindingImpl extends FragmentSelectionGenderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each slot number is read back by index in the private constructor; for example,
    // text_view_male goes to slot 7 and becomes textViewMale, while image_view_selected_male goes
    // to slot 8 and becomes imageViewSelectedMale.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_background, 1);
    sViewsWithIds.put(R.id.guideline_progress, 2);
    sViewsWithIds.put(R.id.view_sign_up_progress, 3);
    sViewsWithIds.put(R.id.image_view_icon, 4);
    sViewsWithIds.put(R.id.text_view_title, 5);
    sViewsWithIds.put(R.id.text_view_description, 6);
    sViewsWithIds.put(R.id.text_view_male, 7);
    sViewsWithIds.put(R.id.image_view_selected_male, 8);
    sViewsWithIds.put(R.id.text_view_female, 9);
    sViewsWithIds.put(R.id.image_view_selected_female, 10);
    sViewsWithIds.put(R.id.button_continue, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // all bits set until the first binding pass runs
  private long mDirtyFlags = -1L;

  public FragmentSelectionGenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 12 is the eleven id slots 1 to 11 plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentSelectionGenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: slot 11 is passed first as
    // buttonContinue and slot 3 last as viewSignUpProgress.
    super(bindingComponent, root, 0
      , (com.lordavex.who.customviews.WhoButton) bindings[11]
      , (androidx.constraintlayout.widget.Guideline) bindings[2]
      , (android.widget.ImageView) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
      , (com.lordavex.who.customviews.WhoTextView) bindings[6]
      , (com.lordavex.who.customviews.WhoTextView) bindings[9]
      , (com.lordavex.who.customviews.WhoTextView) bindings[7]
      , (com.lordavex.who.customviews.WhoTextView) bindings[5]
      , (android.view.View) bindings[3]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the root's mapping tag; setRootTag then stores this binding on root for later lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used; any nonzero value means a pass is pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No id stores anything, and every call returns true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields given to the parent, nothing is observed, so this never asks for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so a pass just clears the flag and hasPendingBindings turns false.
        mDirtyFlags = 0;
    }
  }
}
