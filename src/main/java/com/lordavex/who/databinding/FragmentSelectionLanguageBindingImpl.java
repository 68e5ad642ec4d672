/*
 * Creates the language selection binding by scanning the inflated tree once for the root
 * ConstraintLayout and eight id-tagged views, then passing those views to the parent constructor.
 * The layout binds no expressions, so mDirtyFlags serves only as a pending-pass marker.
 * invalidateAll sets it and schedules a pass, executeBindings clears it, and hasPendingBindings
 * checks it.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class FragmentSelectionLanguageBindingImpl extends FragmentSelectionLanguageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers are the indices the private constructor reads; for example,
    // recycler_view_regions goes to slot 7 and becomes recyclerViewRegions.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_background, 1);
    sViewsWithIds.put(R.id.guideline_progress, 2);
    sViewsWithIds.put(R.id.view_sign_up_progress, 3);
    sViewsWithIds.put(R.id.image_view_icon, 4);
    sViewsWithIds.put(R.id.text_view_title, 5);
    sViewsWithIds.put(R.id.text_view_description, 6);
    sViewsWithIds.put(R.id.recycler_view_regions, 7);
    sViewsWithIds.put(R.id.button_continue, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // all bits set until the first binding pass runs
  private long mDirtyFlags = -1L;

  public FragmentSelectionLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 9 holds the eight id slots 1 to 8 plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentSelectionLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the parent's parameters: slot 8 is passed first as buttonContinue, and slot 3
    // is passed last as viewSignUpProgress.
    super(bindingComponent, root, 0
      , (com.lordavex.who.customviews.WhoButton) bindings[8]
      , (androidx.constraintlayout.widget.Guideline) bindings[2]
      , (android.widget.ImageView) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (androidx.recyclerview.widget.RecyclerView) bindings[7]
      , (com.lordavex.who.customviews.WhoTextView) bindings[6]
      , (com.lordavex.who.customviews.WhoTextView) bindings[5]
      , (android.view.View) bindings[3]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the mapping tag from the root; setRootTag then records this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is set; any nonzero value means a pass is pending.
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
    // No id stores a value, and the result is always true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // A pass has nothing to bind and only clears the flag, after which hasPendingBindings
        // returns false.
        mDirtyFlags = 0;
    }
  }
}
