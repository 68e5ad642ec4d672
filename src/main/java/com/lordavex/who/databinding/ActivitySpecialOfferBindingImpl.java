/*
 * Binds a special-offer screen that has two pages: a ConstraintLayout (slot 2) for the first, and
 * a NestedScrollView (slot 22) with a ConstraintLayout (slot 23) for the second. Both pages, the
 * close button, the offer texts, the feature icons and the accept buttons are mapped into 34 slots
 * and cast in the superclass's parameter order. The root from slot 0 is reached as
 * constraintlayoutMain. No variables or observed fields exist, so the only state is one dirty bit,
 * set at construction and cleared by executeBindings.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySpecialOfferBindingImpl extends ActivitySpecialOfferBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // One slot per id, 1 to 33; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.imageview_background, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.constraintlayout_first_page, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.closeButton, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.constraintlayout_special_offer, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_special_offer, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.framelayout_limited, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_limited, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_username, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_offer_detail, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_offer_premium_count, 10);
        sViewsWithIds.put(com.lordavex.who.R.id.linearlayout_feature_images, 11);
        sViewsWithIds.put(com.lordavex.who.R.id.constraintlayout_like, 12);
        sViewsWithIds.put(com.lordavex.who.R.id.imageview_heart, 13);
        sViewsWithIds.put(com.lordavex.who.R.id.constraintlayout_message, 14);
        sViewsWithIds.put(com.lordavex.who.R.id.imageview_message, 15);
        sViewsWithIds.put(com.lordavex.who.R.id.constraintlayout_call, 16);
        sViewsWithIds.put(com.lordavex.who.R.id.imageview_call, 17);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_offer_price_monthly, 18);
        sViewsWithIds.put(com.lordavex.who.R.id.button_accept_offer, 19);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_not_accept_offer, 20);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_subscription_terms, 21);
        sViewsWithIds.put(com.lordavex.who.R.id.scrollview_second_page, 22);
        sViewsWithIds.put(com.lordavex.who.R.id.constraintlayout_second_page, 23);
        sViewsWithIds.put(com.lordavex.who.R.id.constraintlayout_sure_text, 24);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_sure, 25);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_kidding, 26);
        sViewsWithIds.put(com.lordavex.who.R.id.textview, 27);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_offer_detail2, 28);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_offer_price_monthly_2, 29);
        sViewsWithIds.put(com.lordavex.who.R.id.button_subscription_two_price_offer, 30);
        sViewsWithIds.put(com.lordavex.who.R.id.framelayout_cancel, 31);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_cancel, 32);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_subscription_terms2, 33);
    }

    public ActivitySpecialOfferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots: 33 ids plus the root. The count must cover the highest slot, 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivitySpecialOfferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two WhoButtons come first (slots 19 and 30), then the close button from slot 3, and
        // constraintlayoutMain is the seventh argument, slot 0. Slot 20
        // (textview_not_accept_offer) is cast to WhoButton: casts follow the layout's real view
        // types, and a mismatch throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[19]
            , (com.lordavex.who.customviews.WhoButton) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (com.lordavex.who.customviews.WhoTextView) bindings[27]
            , (com.lordavex.who.customviews.WhoTextView) bindings[32]
            , (com.lordavex.who.customviews.WhoTextView) bindings[26]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoButton) bindings[20]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[28]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[18]
            , (com.lordavex.who.customviews.WhoTextView) bindings[29]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[21]
            , (com.lordavex.who.customviews.WhoTextView) bindings[33]
            , (com.lordavex.who.customviews.WhoTextView) bindings[25]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            );
        // Clears the tag on the slot 0 root once mapping is done.
        this.constraintlayoutMain.setTag(null);
        // Registers this binding on the root so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Runs at the end of construction and can force another pass; requestRebind asks for a later
     * pass that ends in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; this replaces the all-ones value the field starts with.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true until executeBindings has run after the latest invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout has no variables, so the value is ignored and true is returned for any
            // id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Always false: there are no observed fields to report changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole binding pass; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
