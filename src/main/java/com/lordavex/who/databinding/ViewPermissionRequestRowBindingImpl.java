/*
 * Concrete binding for view_permission_request_row, constructed from an array of root views.
 * mapBindings locates five views by tag, since no id table is supplied, and the constructor passes
 * them to the parent. invalidateAll sets the dirty flag and requests a rebind. executeBindings
 * only clears that flag, because no variable or observable value feeds the views.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.customviews.WhoTextView;

public class ViewPermissionRequestRowBindingImpl extends ViewPermissionRequestRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewPermissionRequestRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // roots must be non-empty: roots[0] becomes the binding root, and all entries are searched
        // for the five tagged views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private ViewPermissionRequestRowBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot mapping: 0 guideline, 1 permission icon, 4 status image, 3 description and 2 name,
        // which is not the field order.
        super(bindingComponent, roots[0], 0
            , (Guideline) bindings[0]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (WhoTextView) bindings[3]
            , (WhoTextView) bindings[2]
            );
        // Resets each view's tag after mapBindings has used it.
        this.guidelineVerticalDelimiter.setTag(null);
        this.imageViewPermissionIcon.setTag(null);
        this.imageViewPermissionStatus.setTag(null);
        this.textViewPermissionDescription.setTag(null);
        this.textViewPermissionName.setTag(null);
        // Stores this binding on each root so that lookups from any of them return this instance.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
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
            // Returns true for any variableId and stores nothing.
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
    /**
     * Overwritten by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
