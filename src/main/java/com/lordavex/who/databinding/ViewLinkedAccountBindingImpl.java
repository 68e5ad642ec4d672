/*
 * Concrete binding for view_linked_account that finds its five views among the layout's top-level
 * views once, at construction, using tag lookup for some views and id lookup for others. It has no
 * declared variables, so rebinding only clears one dirty flag.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class ViewLinkedAccountBindingImpl extends ViewLinkedAccountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.text_connected, 3);
    sViewsWithIds.put(R.id.text_login, 4);
  }

  private long mDirtyFlags = -1L;

  public ViewLinkedAccountBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // For example, bindings[3] holds the view with id text_connected and becomes textConnected,
    // while bindings[1] is a tagged view and becomes textLinkedAccount.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
  }

  private ViewLinkedAccountBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
        , (android.widget.FrameLayout) bindings[2]
        , (com.lordavex.who.customviews.WhoTextView) bindings[3]
        , (com.lordavex.who.customviews.WhoTextView) bindings[1]
        , (com.lordavex.who.customviews.WhoTextView) bindings[4]
        );
    this.imageLinkedAccount.setTag(null);
    this.layoutActions.setTag(null);
    // Only the three tagged views have their tags cleared, because textConnected and textLogin
    // were matched by id.
    this.textLinkedAccount.setTag(null);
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
