/*
 * Binds the premium media receiver row to typed fields for a card, two image views, a badge, two
 * WhoTextViews, a plain separator View and the root container. The public constructor maps eight
 * slots from the id table, and the private one casts them in superclass parameter order. The root
 * ends up in layoutReceiverContainer rather than a private field. The dirty flag marks one rebind,
 * and executeBindings only clears it.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemPremiumMediaReceiverBindingImpl extends ItemPremiumMediaReceiverBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.card_view_profile_picture, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.imageViewProfilePicture, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.textViewUserName, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_vip_badge, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_description, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_selection_check_box, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.view_item_seperator, 7);
    }

    public ItemPremiumMediaReceiverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemPremiumMediaReceiverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // CardView from slot 1 comes first, and the root from slot 0 fills the fifth parameter,
        // layoutReceiverContainer.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        // The root's layout tag has already served mapBindings, so it is cleared on the superclass
        // field that now holds the root.
        this.layoutReceiverContainer.setTag(null);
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
        // No local fields are observed because the count passed to super is 0, so every change
        // notification is ignored and false is returned.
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
