/*
 * Binds a layout of an image view and a text view that takes no variables, so the binding only has
 * to track one dirty bit. The constructor finds both views from the root, clears their tags, marks
 * the binding dirty and requests a rebind. executeBindings then just clears the flag, as there is
 * nothing to compute or push to the views.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewPngGiftBindingImpl extends ViewPngGiftBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ViewPngGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // Two binding slots are mapped, one per tagged view. The layout has no included layouts
        // and no plain-id views, so both lookup tables stay null.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 2, sIncludes, sViewsWithIds));
    }
    private ViewPngGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0], 0
            , (android.widget.ImageView) bindings[0]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            );
        // Tags are cleared once the views are found, since they served only to locate them.
        this.imageViewGiftSent.setTag(null);
        this.textViewGiftSent.setTag(null);
        setRootTag(views);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind here, so hasPendingBindings turns false after
            // the first pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
