/*
 * Concrete binding for view_circular_profile_picture, built over the layout's top-level views. The
 * constructor maps three slots, passes them to the parent in reverse slot order, clears every tag
 * and schedules a first rebind. The layout has no variables or observed fields, so a long dirty
 * flag is the only state: invalidateAll sets it and executeBindings clears it.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewCircularProfilePictureBindingImpl extends ViewCircularProfilePictureBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is located by id; all three slots are filled without this table.
    sViewsWithIds = null;
  }
  /**
   * All bits set at first; invalidateAll narrows it to 0x1 and executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;

  public ViewCircularProfilePictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Three slots: 0 is the profile picture, 1 the popular-user badge and 2 the online status.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
  }
  private ViewCircularProfilePictureBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // The parent expects online status, badge and picture, so it gets slots 2, 1, 0 in that order;
    // the first top-level view is the binding's root.
    super(bindingComponent, roots[0], 0
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[0]
        );
    // Clears the tags of all three views once they are in their slots.
    this.imageViewOnlineStatus.setTag(null);
    this.imageViewPopularUserBadge.setTag(null);
    this.imageViewProfilePicture.setTag(null);
    // Records this binding on each top-level view.
    setRootTag(roots);
    // Marks the binding dirty and queues a rebind; hasPendingBindings is true until it runs.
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
    // With no variables, nothing is stored and every id is reported as set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is bound, so no change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resetting the flag is the whole rebind; the images are left as they are.
        mDirtyFlags = 0;
    }
  }
}
