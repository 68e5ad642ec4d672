/*
 * Concrete binding for item_vip_purchase_history that finds its four views once, from the root's
 * view tree, and passes them to the superclass. A synchronized dirty-flag word records whether a
 * rebind is pending. executeBindings only resets that word, so no view content is set here.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class ItemVipPurchaseHistoryBindingImpl extends ItemVipPurchaseHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is left for the root, so these three ids fill slots 1 to 3 and mapBindings is asked
    // for 4 slots.
    sViewsWithIds.put(R.id.coinPurchaseDateTextView, 1);
    sViewsWithIds.put(R.id.purchaseHistoryCoin, 2);
    sViewsWithIds.put(R.id.coinPurchaseAmountTextView, 3);
  }

  public ItemVipPurchaseHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The returned array holds the root at [0], then the date, coin and amount views at [1], [2]
    // and [3].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemVipPurchaseHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows the superclass parameters, not the indices: the amount view is bindings[3]
    // yet comes first, and the date view, bindings[1], comes second.
    super(bindingComponent, root, 0
        , (com.lordavex.who.customviews.WhoTextView) bindings[3]
        , (com.lordavex.who.customviews.WhoTextView) bindings[1]
        , (com.google.android.material.circularreveal.CircularRevealRelativeLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // vipPurchaseItem is the root, so this clears the root's plain tag before setRootTag records
    // the binding.
    this.vipPurchaseItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones initial value with the single bit 0x1, which keeps
      // hasPendingBindings true until the next executeBindings.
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
    // Every id is reported as set, and nothing is kept.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The reset happens under the lock so that it cannot interleave with invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
