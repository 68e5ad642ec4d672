/*
 * Concrete binding for the safety-mode warning, built from an array of root views. mapBindings
 * fills five slots, which are cast into the base fields, and roots[0] becomes the binding's root.
 * There are no variables or observables, so binding work is only the dirty-flag bookkeeping: set
 * on creation, cleared by executeBindings.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.customviews.SupervisedCallAnimationView;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public class LayoutSupervisedCallWarningSafetyModeBindingImpl extends LayoutSupervisedCallWarningSafetyModeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because each view is located through its binding tag, not through an id lookup.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public LayoutSupervisedCallWarningSafetyModeBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
  }
  private LayoutSupervisedCallWarningSafetyModeBindingImpl(DataBindingComponent bindingComponent,
      View[] roots, Object[] bindings) {
    // Slot order differs from field order: slot 0 is the background, 1 the animation, 2 the status
    // text, 3 the supervised-call text and 4 the button.
    super(bindingComponent, roots[0], 0
        , (SupervisedCallAnimationView) bindings[1]
        , (View) bindings[0]
        , (WhoButton) bindings[4]
        , (WhoTextView) bindings[3]
        , (WhoTextView) bindings[2]
        );
    // Clears the binding tags that mapBindings read from each of the five views.
    this.animationSupervisedCall.setTag(null);
    this.backgroundSafetyModeWarning.setTag(null);
    this.buttonAccept.setTag(null);
    this.textSupervisedCall.setTag(null);
    this.textViewSafetyStatus.setTag(null);
    // Links every root to this binding, not only roots[0], which the base class received.
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used, since there is nothing else to track.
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Declared last, but still set to all ones before the constructor body runs, because instance
   * initializers execute right after super returns; invalidateAll then narrows it to one bit.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
