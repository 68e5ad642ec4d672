/*
 * Concrete overlay binding. It maps the inflated views into a three-slot array, hands slots 1 and
 * 2 to the base-class fields, and keeps slot 0 as the root ConstraintLayout. The layout has no
 * variables and no observed fields, so the dirty-flag cycle only marks one initial pass, and
 * executeBindings just clears it.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public class LayoutStreamPausedOverlayBindingImpl extends LayoutStreamPausedOverlayBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views found by id rather than by binding tag, each mapped to its slot in the bindings array;
   * slot 0 is reserved for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imgAvatarInit, 1);
    sViewsWithIds.put(R.id.tvStreamPausedInfo, 2);
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll reduces it to one bit, and
   * hasPendingBindings reports true until executeBindings zeroes it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
  private final ConstraintLayout rootView;

  public LayoutStreamPausedOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root plus the two views listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutStreamPausedOverlayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (WhoTextView) bindings[2]
        );
    this.rootView = (ConstraintLayout) bindings[0];
    // Clears the tag mapBindings used to find the root; setRootTag then links the root view back
    // to this binding.
    this.rootView.setTag(null);
    setRootTag(root);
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
}
