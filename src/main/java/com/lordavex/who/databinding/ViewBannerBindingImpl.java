/*
 * Concrete binding for view_banner, built over the layout's top-level views. The constructor fills
 * two slots, gives the parent the indicator and pager, clears their tags and flags a first rebind.
 * With no variables or observed fields, a long dirty flag is the only state: invalidateAll sets it
 * and executeBindings clears it.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewBannerBindingImpl extends ViewBannerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is located by id; both slots are filled without this table.
    sViewsWithIds = null;
  }
  /**
   * All bits set at first; the constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ViewBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Two slots: index 0 holds the pager and index 1 the page indicator, which the parent receives
    // in the order 1, 0.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
  }
  private ViewBannerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (com.rd.PageIndicatorView) bindings[1]
        , (com.lordavex.who.customviews.WrapContentHeightViewPager) bindings[0]
        );
    // Clears the tags of both views once they sit in their slots.
    this.pageIndicatorBanner.setTag(null);
    this.viewPagerBanner.setTag(null);
    // Records this binding on every top-level view, then the first rebind is queued.
    setRootTag(roots);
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
    // No variables exist, so nothing is stored and true is returned for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so nothing ever asks for a rebind here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the flag, making hasPendingBindings return false; no view is updated.
        mDirtyFlags = 0;
    }
  }
}
