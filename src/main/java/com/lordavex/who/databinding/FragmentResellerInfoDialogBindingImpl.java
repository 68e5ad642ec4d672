/*
 * Concrete binding for the reseller info dialog. It maps six slots, five views found by id plus
 * the root ConstraintLayout at slot 0, and passes them to the base fields. No expression reads the
 * model, so setModel only stores it, onFieldChange never reports a change, and executeBindings
 * just clears the dirty bits.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class FragmentResellerInfoDialogBindingImpl extends FragmentResellerInfoDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Every bound child is looked up by id; slots 1 to 5 line up with the casts in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cancel_imageview, 1);
    sViewsWithIds.put(R.id.imageview_reseller_verified, 2);
    sViewsWithIds.put(R.id.reseller_title_textview, 3);
    sViewsWithIds.put(R.id.reseller_intro_textview, 4);
    sViewsWithIds.put(R.id.reseller_second_intro_textview, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentResellerInfoDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the slot count, root at 0 plus the five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @SuppressWarnings("unchecked")
  private FragmentResellerInfoDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed local fields, so onFieldChange is never asked about a change.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (com.lordavex.who.customviews.WhoTextView) bindings[4]
        , (com.lordavex.who.customviews.WhoTextView) bindings[5]
        , (com.lordavex.who.customviews.WhoTextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs a first binding pass, which only clears the flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the only bit set here; any non-zero value keeps hasPendingBindings true.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // 17 is the variable id paired with setModel; other ids return false.
    if (17 == variableId) {
      setModel((com.lordavex.who.ui.dialog.apprules.AppRulesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.lordavex.who.ui.dialog.apprules.AppRulesViewModel Model) {
    this.mModel = Model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the bits is the only work done, after which hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
