/*
 * Connects an inflated welcome-message media tile to ListitemWelcomeMessageMediaBinding.
 * mapBindings fills an eight-slot array, one slot for the root and one for each of the seven ids
 * in sViewsWithIds. The private constructor casts slots 1 to 7 into the superclass fields and
 * keeps slot 0 as the root frame. The layout binds no variables, so the dirty flag is the only
 * state: invalidateAll sets bit 0 and requests a rebind, and executeBindings clears it.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListitemWelcomeMessageMediaBindingImpl extends ListitemWelcomeMessageMediaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_media, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.view_progress_black_overlay, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.view_progress_background, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.progress_bar, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_error, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_try_again, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_remove, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ListitemWelcomeMessageMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListitemWelcomeMessageMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in superclass field order, not slot order: imageViewError is slot 5,
        // imageViewMedia 1, imageViewRemove 7, imageViewTryAgain 6, progressBar 4,
        // viewProgressBackground 3 and viewProgressBlackOverlay 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root, freeing it for other use.
        this.mboundView0.setTag(null);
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
                // Nonzero means a rebind is outstanding; the flag is read under the same lock that
                // invalidateAll and executeBindings write it under.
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
            // With nothing to evaluate, the rebind only marks the binding clean.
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
