/*
 * Binds a purchase screen layout. mapBindings walks the inflated view tree into an 11-slot array,
 * putting the root in slot 0 and each id in sViewsWithIds at its listed slot, and the private
 * constructor casts those slots into superclass fields. A single dirty bit is the only state:
 * invalidateAll sets it at the end of construction and executeBindings clears it. No variables or
 * observed fields exist to set it again.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPurchaseMatchBindingImpl extends ActivityPurchaseMatchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot, 1 to 10; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.constraint_layout_purchase_info, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_coin_match, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_purchase_match_title, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_purchase_match_desc, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_purchase_match_user_profile_remaining_time, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.constraint_layout_match_purchase_items, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.recycler_view_match_purchase_items, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.constraint_layout_continue, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.button_purchase_continue, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_bottom_info, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPurchaseMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest slot plus one (10 + 1), and every listed slot must fit below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPurchaseMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so the first is slot 9
        // (button_purchase_continue). A cast throws ClassCastException if the layout holds another
        // view type at that id. The 0 is the count of observed fields, matching the empty switch
        // in onFieldChange.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            );
        // The root is not among the superclass arguments, so this class keeps it itself.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value of mDirtyFlags with bit 0, the only flag in
                // use.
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
            // No variables exist: nothing is stored and true comes back for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
