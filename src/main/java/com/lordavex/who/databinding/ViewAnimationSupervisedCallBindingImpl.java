/*
 * Concrete binding for view_animation_supervised_call, built over an array of top-level views
 * instead of a single root. The constructor fills two slots, passes them to the parent, clears
 * their tags and flags a rebind. The layout has no variables or observed fields, so the dirty flag
 * is the only state this class keeps.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewAnimationSupervisedCallBindingImpl extends ViewAnimationSupervisedCallBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is looked up by id; both slots are filled without this table.
    sViewsWithIds = null;
  }
  /**
   * Every bit is set at first; invalidateAll narrows it to 0x1 and executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;

  public ViewAnimationSupervisedCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Two slots: index 0 is the animation view and index 1 the scanner image view.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
  }
  private ViewAnimationSupervisedCallBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // The first top-level view serves as the binding's root.
    super(bindingComponent, roots[0], 0
        , (com.airbnb.lottie.LottieAnimationView) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    // Clears the tags of both views once they have been placed in their slots.
    this.animationSupervisedCall.setTag(null);
    this.imageScanner.setTag(null);
    // Records this binding on every top-level view in roots.
    setRootTag(roots);
    // Sets the dirty flag and queues a rebind, so hasPendingBindings is true until executeBindings
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // No variables exist here, so the value is ignored and true is returned for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound, so no field change asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resetting the flag is the whole rebind; no view is touched.
        mDirtyFlags = 0;
    }
  }
}
