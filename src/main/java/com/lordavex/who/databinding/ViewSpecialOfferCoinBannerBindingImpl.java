/*
 * Concrete binding for the coin banner layout. The public constructor runs mapBindings over the
 * root views to fill a sixteen-slot array, casts fifteen entries into the public fields and keeps
 * index 2 privately as mboundView2, then clears every tag, records itself on the roots and marks
 * itself dirty. No expression or variable is bound, so executeBindings only resets the dirty flag
 * and a rebind leaves the views untouched.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewSpecialOfferCoinBannerBindingImpl extends ViewSpecialOfferCoinBannerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView mboundView2;

    /**
     * All bits set at start, so hasPendingBindings is true until executeBindings runs once.
     */
    private long mDirtyFlags = -1L;
    public ViewSpecialOfferCoinBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The 16 is the bindings array length; indices 0 through 15 are each used exactly once
        // below, fifteen for the parent fields and index 2 for mboundView2.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 16, sIncludes, sViewsWithIds));
    }
    private ViewSpecialOfferCoinBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Indices follow the layout's binding tags, not the parameter order: bottomView is
        // bindings[0], imageviewSpecialOfferCoin is bindings[1] and actualPriceTextView is
        // bindings[4], so a changed tag in the layout must be matched here.
        super(bindingComponent, roots[0]
            , 0
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (android.view.View) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.countdown.CountdownTimerView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            );
        // Clears the index tags that mapBindings matched on, leaving each view's tag free for
        // other code.
        this.actualPriceTextView.setTag(null);
        this.bottomView.setTag(null);
        this.coinImageView.setTag(null);
        this.coinTextView.setTag(null);
        this.countdownTimer.setTag(null);
        this.crazySaleTextView.setTag(null);
        this.discountPercentageTextView.setTag(null);
        this.discountPriceTextView.setTag(null);
        this.groupCrazyOffer.setTag(null);
        this.groupSpecialOffer.setTag(null);
        this.imageviewCrazySale.setTag(null);
        this.imageviewCrown.setTag(null);
        this.imageviewSpecialOffer.setTag(null);
        this.imageviewSpecialOfferCoin.setTag(null);
        this.mboundView2 = (com.google.android.material.imageview.ShapeableImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.vipStateBadgeImage.setTag(null);
        // Records this binding on every root view so DataBindingUtil.getBinding can return it
        // later.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit exists, since there are no expressions to track one by one.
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
        // No variable is held by this class, so the value is dropped and true is returned for
        // every id.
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
