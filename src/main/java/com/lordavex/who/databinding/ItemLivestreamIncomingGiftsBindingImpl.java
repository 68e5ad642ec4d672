/*
 * Concrete binding for the incoming-gift item, built from an array of root views rather than a
 * single root. It fills a 12-slot array from the view tree and passes the first root and the views
 * it found to the parent. It holds no data: the dirty mask only tracks whether a rebind was
 * requested, and executeBindings just clears it.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class ItemLivestreamIncomingGiftsBindingImpl extends ItemLivestreamIncomingGiftsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so mapBindings only has to handle plain views.
    sIncludes = null;
    // Ids map to slots 4 to 11. Slots 0 to 3 are found through binding tags, which is why those
    // four views have their tags cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backgroundIv, 4);
    sViewsWithIds.put(R.id.giftAnimation, 5);
    sViewsWithIds.put(R.id.livestreamGiftContainer, 6);
    sViewsWithIds.put(R.id.imgGiftSender, 7);
    sViewsWithIds.put(R.id.tvGiftSenderName, 8);
    sViewsWithIds.put(R.id.vipBadgeIv, 9);
    sViewsWithIds.put(R.id.sentTv, 10);
    sViewsWithIds.put(R.id.imgGift, 11);
  }

  public ItemLivestreamIncomingGiftsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // mapBindings scans all of the roots and returns 12 slots for the private constructor to
    // unpack.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
  }
  private ItemLivestreamIncomingGiftsBindingImpl(DataBindingComponent bindingComponent,
      View[] roots, Object[] bindings) {
    // Only roots[0] becomes the binding's root view. The 0 means no observed fields.
    super(bindingComponent, roots[0], 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
        , (com.lordavex.who.customviews.WhoTextView) bindings[10]
        , (com.lordavex.who.customviews.WhoTextView) bindings[3]
        , (com.lordavex.who.customviews.WhoTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (com.lordavex.who.customviews.WhoTextView) bindings[1]
        );
    // Clears the tags that were used to locate these four views so they become ordinary views.
    this.giftLayout.setTag(null);
    this.icGold.setTag(null);
    this.tvGiftCoin.setTag(null);
    this.vipSentTv.setTag(null);
    // Stores this binding on the roots so later bind calls on them can reuse it.
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag and stands for a full refresh.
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, every change notification is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so clearing the mask is all that happens; hasPendingBindings
      // then returns false until invalidateAll is called again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
