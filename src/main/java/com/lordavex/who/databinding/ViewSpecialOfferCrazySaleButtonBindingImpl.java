/*
 * Concrete binding for the crazy sale button layout. The public constructor runs mapBindings over
 * the root views to collect two image views by index, passes them to the parent constructor,
 * clears their tags and marks itself dirty. Nothing is bound from data, so executeBindings only
 * resets the dirty flag and a rebind leaves both images as they are.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewSpecialOfferCrazySaleButtonBindingImpl extends ViewSpecialOfferCrazySaleButtonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * All bits set at start, so the binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ViewSpecialOfferCrazySaleButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Takes several top-level views; the 2 sizes the bindings array, one slot per tagged view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private ViewSpecialOfferCrazySaleButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The index order is reversed against the parameter order: ivClose comes from bindings[1]
        // and ivCrazySale from bindings[0], as set by the layout's tags.
        super(bindingComponent, roots[0]
            , 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            );
        // Clears the index tags read by mapBindings so each view's tag is free for other code.
        this.ivClose.setTag(null);
        this.ivCrazySale.setTag(null);
        // Records this binding on every root so DataBindingUtil.getBinding can find it.
        setRootTag(roots);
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
        // No variable is held here, so the value is dropped and every id is reported as set.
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
