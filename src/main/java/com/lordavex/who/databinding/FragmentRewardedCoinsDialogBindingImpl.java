/*
 * Builds the rewarded coins dialog binding by collecting the root FrameLayout and five id-tagged
 * views in one pass over the inflated tree, then handing them to the parent constructor. No
 * expressions are bound, so mDirtyFlags only records whether a pass has been requested.
 * invalidateAll sets it and schedules a pass, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class FragmentRewardedCoinsDialogBindingImpl extends FragmentRewardedCoinsDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers must match the indices read in the private constructor; for example,
    // button_continue goes to slot 5, which becomes buttonContinue.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_view_ic_coin, 1);
    sViewsWithIds.put(R.id.textview_rewarded_coin_amount, 2);
    sViewsWithIds.put(R.id.text_view_title, 3);
    sViewsWithIds.put(R.id.textview_remaining_watch_ads_count, 4);
    sViewsWithIds.put(R.id.button_continue, 5);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // all bits set until the first binding pass runs
  private long mDirtyFlags = -1L;

  public FragmentRewardedCoinsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 6 covers slots 1 to 5 plus slot 0 for the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentRewardedCoinsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.lordavex.who.customviews.WhoButton) bindings[5]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (com.lordavex.who.customviews.WhoTextView) bindings[3]
      , (com.lordavex.who.customviews.WhoTextView) bindings[4]
      , (com.lordavex.who.customviews.WhoTextView) bindings[2]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's mapping tag; setRootTag then records this binding on root so it can be
    // found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending; only bit 0x1 is ever set here.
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
    // Nothing is stored for any id, and the result is true every time.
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
        // With nothing to bind, a pass only marks the binding clean, so hasPendingBindings then
        // returns false.
        mDirtyFlags = 0;
    }
  }
}
