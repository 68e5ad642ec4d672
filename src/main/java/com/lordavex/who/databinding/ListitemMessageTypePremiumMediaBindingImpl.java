/*
 * Binds the premium media row without any variables. The constructor maps eight views and hands
 * them to the parent class, and binding passes only clear the dirty flag. Every view except the
 * outer container is found through the id table; the outer container is the root, at index 0.
 * Anything these views show is set by callers through the parent's fields.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListitemMessageTypePremiumMediaBindingImpl extends ListitemMessageTypePremiumMediaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids map to slots 1 to 7 of the bindings array; slot 0 is left for the root view.
        sViewsWithIds.put(com.lordavex.who.R.id.layout_inner_container, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.view_media_thumbnail_container, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.textViewMessage, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.layout_time_and_locked_state_container, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_locked_state, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.textViewStatus, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_hour, 7);
    }

    public ListitemMessageTypePremiumMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListitemMessageTypePremiumMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not the slot order: 5, 1, 0,
        // 4, 7, 3, 6, 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.premiummedia.MediaThumbnailContainerView) bindings[2]
            );
        // Only the root's tag is cleared, because the other views were matched by id.
        this.layoutOuterContainer.setTag(null);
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
            // Accepts every id as handled without storing a value.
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
        // With no expressions to evaluate, a pass is just this reset.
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
