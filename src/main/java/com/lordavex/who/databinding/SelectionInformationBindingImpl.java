/*
 * Concrete binding for selection_information. The constructor collects the layout's two views into
 * slots, hands them to the parent and marks the binding dirty. The layout declares no variables or
 * observed fields, so the dirty flag is the only state: invalidateAll sets it and executeBindings
 * clears it.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class SelectionInformationBindingImpl extends SelectionInformationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps the filter_info id to slot 1; slot 0 holds the root view and is filled without this
    // table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.filter_info, 1);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, and
   * executeBindings clears it to 0, after which hasPendingBindings returns false.
   */
  private long mDirtyFlags = -1L;

  public SelectionInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 2 slots: index 0 is the LinearLayout root and index 1 the filter_info text view,
    // matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private SelectionInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lordavex.who.customviews.WhoTextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root view's tag once the view has been placed in slot 0.
    this.mboundView0.setTag(null);
    // Records this binding on the root view so it can be found from that view later.
    setRootTag(root);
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
    boolean variableSet = true;
      // There are no variables, so nothing is stored; every id is reported as set.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only clears the flag: there are no expressions to evaluate, so a rebind changes no view.
        mDirtyFlags = 0;
    }
  }
}
