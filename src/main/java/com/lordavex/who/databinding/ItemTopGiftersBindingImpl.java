/*
 * Concrete binding for item_top_gifters that locates all fourteen views in a single pass at
 * construction and hands them to the superclass. A dirty-flag word, read and written only while
 * synchronized on the binding, tracks whether a rebind is pending. Because executeBindings only
 * resets that word, no view content changes through this class.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class ItemTopGiftersBindingImpl extends ItemTopGiftersBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids are registered at slots 1 to 13; slot 0 is kept for the root, which gives the 14-slot
    // array requested below.
    sViewsWithIds.put(R.id.rv_top_gifters_rank, 1);
    sViewsWithIds.put(R.id.tv_top_gifters_rank, 2);
    sViewsWithIds.put(R.id.iv_top_gifters_rank_image, 3);
    sViewsWithIds.put(R.id.circular_profile_picture, 4);
    sViewsWithIds.put(R.id.tv_top_gifter_name, 5);
    sViewsWithIds.put(R.id.vipStateBadgeImage, 6);
    sViewsWithIds.put(R.id.tv_top_gifter_coin_count, 7);
    sViewsWithIds.put(R.id.rv_favorite_top_gifter_parent, 8);
    sViewsWithIds.put(R.id.cl_favorite_top_gifter, 9);
    sViewsWithIds.put(R.id.iv_favorite_top_gifter, 10);
    sViewsWithIds.put(R.id.pb_favorite_loading, 11);
    sViewsWithIds.put(R.id.ll_top_gifters_item_live_container, 12);
    sViewsWithIds.put(R.id.seperator_view, 13);
  }

  public ItemTopGiftersBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings scans the root's view tree once and places each view whose id is in
    // sViewsWithIds at its mapped index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ItemTopGiftersBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the superclass parameter order, so the indices jump around. For
    // example, bindings[4], the circular_profile_picture view, becomes the first field, and
    // bindings[0], the root, becomes profileRatingInfoItemContainer.
    super(bindingComponent, root, 0
        , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
        , (android.widget.ProgressBar) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.view.View) bindings[13]
        , (com.lordavex.who.customviews.WhoTextView) bindings[7]
        , (com.lordavex.who.customviews.WhoTextView) bindings[5]
        , (com.lordavex.who.customviews.WhoTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        );
    // profileRatingInfoItemContainer is the root here, so this clears the root's plain tag before
    // setRootTag stores the binding on it.
    this.profileRatingInfoItemContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the all-ones starting value with the single bit 0x1.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flags under the same lock that invalidateAll and executeBindings use when they
      // write them.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id without storing the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clearing the flags happens here; no view is updated.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
