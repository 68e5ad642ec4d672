/*
 * Concrete binding for view_in_call_notification that finds its three views among the layout's
 * top-level views once, at construction. It declares no variables, so rebinding only clears one
 * dirty flag.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewInCallNotificationBindingImpl extends ViewInCallNotificationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ViewInCallNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // Array of size 3: slot 0 is the primary text, slot 1 the secondary text and slot 2 the
    // favorite button, which is why bindings[2] is passed first to the parent constructor.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
  }

  private ViewInCallNotificationBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
        , (com.lordavex.who.customviews.WhoTextView) bindings[0]
        , (com.lordavex.who.customviews.WhoTextView) bindings[1]
        );
    this.buttonFavorite.setTag(null);
    this.textNotificationMessage.setTag(null);
    this.textNotificationSecondaryMessage.setTag(null);
    // Stores this binding on the root views so that a later lookup on them can find it.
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
    // Returns true for any variable id without storing anything; the class has no variable fields.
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
