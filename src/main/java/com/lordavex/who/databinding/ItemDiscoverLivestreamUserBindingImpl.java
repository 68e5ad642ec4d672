/*
 * Builds the card binding by mapping the inflated tree once, then keeps only rebind bookkeeping,
 * since the layout declares no variables or expressions. The constructor calls mapBindings, which
 * walks the tree and places each view whose id is listed in sViewsWithIds into the slot given
 * there, with the root in slot 0. Those slots are cast and passed to the parent constructor. One
 * long of dirty flags, read and written while holding the lock on this, records whether a rebind
 * is pending: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemDiscoverLivestreamUserBindingImpl extends ItemDiscoverLivestreamUserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array. Slots 1 to 10 are listed
        // here, which leaves slot 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.card_preview_view_discover, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.layout_livestream, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_live_viewer_count, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.layout_private_livestream, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_name_age, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.imageview_verified, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.imageview_vip, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.imageview_online_status_indicator, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_online_status_indicator_text, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.start_private_call_image_button, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemDiscoverLivestreamUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 11 slots holds the root plus the ten ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemDiscoverLivestreamUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order. For example, slot 8,
        // the view with id imageview_online_status_indicator, goes second as
        // imageviewOnlineStatusIndicator. Each cast throws ClassCastException if the layout gives
        // that id a view of another type.
        super(bindingComponent, root, 0
            , (com.lordavex.who.stream.preview.CardPreviewView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once mapping has read it. setRootTag then stores this binding on
        // the root so the view can lead back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. The lock keeps hasPendingBindings from reading the flags
                // while this write is under way.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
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
        // No observable fields are tracked, so every change notice is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No data is bound, so clearing the flags is all a rebind does. After this,
            // hasPendingBindings returns false.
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
