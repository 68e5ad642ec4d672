/*
 * Concrete binding for the profile photo item. A single mapBindings pass fills eight slots and
 * passes them to ListitemProfilePhotoBinding. The root is itself the CardView in slot 0, which the
 * parent holds as containerView, so no separate root field is kept. No variables or observed
 * fields exist, so the one-bit dirty mask is set by invalidateAll and cleared by executeBindings
 * without updating any view.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListitemProfilePhotoBindingImpl extends ListitemProfilePhotoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to indexes 1 through 7, and index 0 is the root CardView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.profile_picture_imageview, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.progressBlackOverlayView, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.progress_bar, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_percent, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.linearlayout_status, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.imageview_status, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_status, 7);
    }

    public ListitemProfilePhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListitemProfilePhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each cast
        // must match the type at that position. Slot 0, the root CardView, goes first, followed by
        // slot 6 (imageview_status) and slot 5 (linearlayout_status).
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.view.View) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            );
        // The root here is the parent's containerView, and its marker tag from mapping is cleared.
        this.containerView.setTag(null);
        // Attaches this binding to the root so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit stands for the whole layout, since nothing is tracked separately.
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
