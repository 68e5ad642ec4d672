/*
 * Concrete binding for item_phone_number_country that finds its views once at construction and
 * afterwards only tracks whether a rebind is pending. The static id map puts the country view in
 * slot 1 and the code view in slot 2. mapBindings fills a three-slot array with the root in slot
 * 0, and the private constructor hands the slots to the superclass.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class ItemPhoneNumberCountryBindingImpl extends ItemPhoneNumberCountryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The slot numbers here must match the casts in the private constructor, and slot 0 is kept
    // for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_phone_number_country, 1);
    sViewsWithIds.put(R.id.text_phone_number_code, 2);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ItemPhoneNumberCountryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemPhoneNumberCountryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, R.id.text_phone_number_code maps to 2, so bindings[2] becomes
    // textPhoneNumberCode even though it is the first view argument.
    super(bindingComponent, root, 0
        , (com.lordavex.who.customviews.WhoTextView) bindings[2]
        , (com.lordavex.who.customviews.WhoTextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Resets the root's plain view tag. setRootTag then records this binding on the root so it can
    // be looked up from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Ignores the id and value and reports success without storing anything.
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
}
