/*
 * Binds the livestream chat row for a normal user to typed fields for its eight id-tagged views,
 * which cover a plain message line and a VIP message block. The public constructor gathers the
 * views into a nine-slot array, and the private one casts each slot and passes it to the
 * superclass. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags to track one
 * pending rebind, and that rebind sets no values.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemLivestreamMessageNormalUserBindingImpl extends ItemLivestreamMessageNormalUserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets the slot its view lands in; slots 1 to 8 follow this order, and slot 0 is
        // kept for the root LinearLayout.
        sViewsWithIds.put(com.lordavex.who.R.id.user_name_flow, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.supporterBadgeIv, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.username_tv, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.gift_icon_iv, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.livestream_message_user_message, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.vip_message_layout_cl, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.vip_type_tv, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.vip_user_message_tv, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemLivestreamMessageNormalUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids above; this must equal the highest slot number
        // plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemLivestreamMessageNormalUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order, so gift_icon_iv
        // from slot 4 comes first. Swapping two casts of the same type would still compile but
        // would put the wrong view in a field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so the binding can be fetched from that view
        // later.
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
        // Stores nothing and reports true for every id; executeBindings reads no variable, so
        // there is nothing to keep.
        boolean variableSet = true;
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
