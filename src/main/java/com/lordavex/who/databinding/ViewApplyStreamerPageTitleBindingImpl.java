/*
 * Concrete binding for view_apply_streamer_page_title, built over the layout's top-level views.
 * Its constructor maps five slots, hands them to the parent in the order of its fields, clears the
 * tags of the views found without an id and schedules a first rebind. The layout has no variables
 * or observed fields, so a long dirty flag is the only state.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class ViewApplyStreamerPageTitleBindingImpl extends ViewApplyStreamerPageTitleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 3 and 4 are found by view id; slots 0 to 2 are filled without this table, and only
    // those three get setTag(null) below.
    sViewsWithIds.put(R.id.image_view_logout, 3);
    sViewsWithIds.put(R.id.image_view_chat, 4);
  }
  /**
   * All bits are set at first; invalidateAll narrows it to 0x1 and executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;

  public ViewApplyStreamerPageTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Five slots, indices 0 to 4; the parent receives them as 2, 0, 4, 3, 1, matching chat
    // container, logout container, chat image, logout image and title.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
  }
  private ViewApplyStreamerPageTitleBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // The first top-level view becomes the binding's root.
    super(bindingComponent, roots[0], 0
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (com.lordavex.who.customviews.WhoTextView) bindings[1]
        );
    // Only the three views found without an id have their tags cleared; the two images found by id
    // keep theirs.
    this.frameLayoutChatContainer.setTag(null);
    this.frameLayoutLogoutContainer.setTag(null);
    this.textViewPageTitle.setTag(null);
    // Records this binding on each top-level view.
    setRootTag(roots);
    // Sets mDirtyFlags to 0x1 and asks for a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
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
    // Having no variables, the binding stores nothing and returns true for every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is all a rebind does here; no view is changed.
        mDirtyFlags = 0;
    }
  }
}
