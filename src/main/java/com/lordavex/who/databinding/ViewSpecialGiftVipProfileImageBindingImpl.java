/*
 * Concrete binding for the gift VIP profile image layout. The public constructor runs mapBindings
 * over the root views to collect two views by index, passes them to the parent constructor, clears
 * their tags and marks the binding dirty. No expression or variable is bound here, so
 * executeBindings only resets the dirty flag and a rebind leaves the views as they are.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewSpecialGiftVipProfileImageBindingImpl extends ViewSpecialGiftVipProfileImageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings;
     * invalidateAll then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    /**
     * Accepts an array of top-level views; the 2 is the length of the bindings array that
     * mapBindings fills, one slot per tagged view.
     */
    public ViewSpecialGiftVipProfileImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private ViewSpecialGiftVipProfileImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding root, and bindings[0] and bindings[1] are cast to the
        // profile and ring views, so these indices must match the layout's binding tags.
        super(bindingComponent, roots[0]
            , 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clears the index tags mapBindings matched on, leaving each view's tag free for other
        // code.
        this.profileImageView.setTag(null);
        this.vipRingImageView.setTag(null);
        // Records this binding on every root view so DataBindingUtil.getBinding can find it later.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked on this so the write here and the reset in executeBindings cannot interleave.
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
