/*
 * Fills the coin purchase binding from an inflated view tree and keeps a one-bit dirty flag. A
 * static table maps thirteen view ids to slots 1 through 13 of the array that mapBindings returns;
 * slot 0 is the root ConstraintLayout. The private constructor casts each slot to its view type
 * and passes the views to the parent constructor. With no variables or observed fields,
 * executeBindings only clears the flag that invalidateAll sets.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class ActivityPurchaseCoinBindingImpl extends ActivityPurchaseCoinBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's number is its slot in the bindings array. For example,
        // button_purchase_continue maps to 10, so bindings[10] becomes buttonPurchaseContinue. A
        // renumbered entry needs the matching cast below changed too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout_purchase_info, 1);
        sViewsWithIds.put(R.id.constraintlayout_coin_user, 2);
        sViewsWithIds.put(R.id.textview_coin_purchase_title, 3);
        sViewsWithIds.put(R.id.text_view_coin_user_coin_count, 4);
        sViewsWithIds.put(R.id.textview_coin_purchase_desc, 5);
        sViewsWithIds.put(R.id.linear_layout_coin_items, 6);
        sViewsWithIds.put(R.id.special_offer_banner, 7);
        sViewsWithIds.put(R.id.recycler_view_coin_items, 8);
        sViewsWithIds.put(R.id.constraint_layout_continue, 9);
        sViewsWithIds.put(R.id.button_purchase_continue, 10);
        sViewsWithIds.put(R.id.constraint_layout_costs_info, 11);
        sViewsWithIds.put(R.id.text_view_gender_cost, 12);
        sViewsWithIds.put(R.id.text_view_message_cost, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityPurchaseCoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 14 slots: the root at 0 plus the 13 id-mapped views. The size must stay
        // above the largest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPurchaseCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, which is why the indexes
        // jump around. A swapped index yields the wrong view or a ClassCastException.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.lordavex.who.customviews.SpecialOfferCoinBannerView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (com.lordavex.who.customviews.WhoTextView) bindings[13]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            );
        // Slot 0 is the root view itself, kept privately because the parent exposes no field for
        // it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
