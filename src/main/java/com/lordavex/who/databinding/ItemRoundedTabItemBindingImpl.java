/*
 * Concrete binding for item_rounded_tab_item that finds its two views once, at construction, and
 * afterwards has nothing to write into them. A dirty-flag word, guarded by synchronizing on the
 * binding, records whether a rebind is pending. executeBindings only clears that word.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class ItemRoundedTabItemBindingImpl extends ItemRoundedTabItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 of the bindings array belongs to the root, so the title view takes slot 1; that is
    // why mapBindings is asked for 2 slots.
    sViewsWithIds.put(R.id.titleTextView, 1);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemRoundedTabItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root's view tree and returns an array of 2 views: [0] is the
    // ConstraintLayout root and [1] is the titleTextView view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemRoundedTabItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lordavex.who.customviews.WhoTextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's plain tag once mapBindings has read it; setRootTag then records this
    // binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The field starts as all ones from its declaration; this narrows it to the single bit 0x1
      // before a rebind is requested.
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
    // With a local field count of 0, nothing is observed, so false is returned for every field.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view is written; the only effect is that hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
