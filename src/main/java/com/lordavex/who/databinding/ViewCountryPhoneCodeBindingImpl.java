/*
 * Concrete binding for view_country_phone_code that finds its two views once, when it is
 * constructed, and then tracks only a single dirty flag, because it holds no variables or
 * expressions to apply.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewCountryPhoneCodeBindingImpl extends ViewCountryPhoneCodeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ViewCountryPhoneCodeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // mapBindings fills an array of size 2 by walking the given top-level views: slot 0 is the
    // flag image and slot 1 the code text, which matches the casts below.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
  }

  private ViewCountryPhoneCodeBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (android.widget.ImageView) bindings[0]
        , (com.lordavex.who.customviews.WhoTextView) bindings[1]
        );
    // Clears the lookup tags that mapBindings used to find each view.
    this.imageCountryFlag.setTag(null);
    this.textCountryPhoneCode.setTag(null);
    setRootTag(roots);
    // Sets the flag so that hasPendingBindings reports true until the first executeBindings runs.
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
