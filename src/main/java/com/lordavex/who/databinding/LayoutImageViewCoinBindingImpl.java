/*
 * Concrete binding for the coin image layout. The layout has no variables or observables, so the
 * rebind cycle only tracks whether the first empty pass is still pending. The public constructor
 * maps the root views into a bindings array, and the private one casts entry 0 to the image view.
 * invalidateAll then sets the single dirty bit and asks ViewDataBinding to schedule
 * executeBindings, which only clears the flags.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutImageViewCoinBindingImpl extends LayoutImageViewCoinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with all bits set, so hasPendingBindings reports true before the first pass; 0x1 is
     * the only bit this class writes afterwards.
     */
    private long mDirtyFlags = -1L;

    public LayoutImageViewCoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 1 is the size of the bindings array that mapBindings fills from the roots, with no
        // includes and no id table.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    private LayoutImageViewCoinBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (AppCompatImageView) bindings[0]
            );
        // Clears the tag that was used to find the image view during mapping.
        this.imageViewCoin.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as set and stores nothing, since no variables are declared.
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
            // There are no expressions to evaluate, so this pass only resets the flags, and
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
