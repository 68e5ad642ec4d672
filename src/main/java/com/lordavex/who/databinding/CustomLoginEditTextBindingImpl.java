/*
 * Binds a login input layout that can inflate into more than one root view, collecting its title
 * text view, input container, frame, edit text and warning icon into fields of the parent binding.
 * The layout has no variables or expressions, so the dirty-flag cycle only tracks whether a rebind
 * is pending: invalidateAll sets the one flag and requests a rebind, and executeBindings clears
 * it.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class CustomLoginEditTextBindingImpl extends CustomLoginEditTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 2 to 4 of the mapped array; slots 0 and 1 (title text view
        // and input layout) are found through layout tags instead.
        sViewsWithIds.put(R.id.layout_frame, 2);
        sViewsWithIds.put(R.id.editTextInput, 3);
        sViewsWithIds.put(R.id.loginEditTextWarningIcon, 4);
    }

    public CustomLoginEditTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings scans every root into a five-slot array, and the private constructor casts
        // each slot to the view type the parent constructor expects, so slot numbers here and in
        // the cast list must stay in step.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private CustomLoginEditTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.lordavex.who.customviews.WhoEditText) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[0]
            );
        // Clearing the tags that mapBindings used to find these two views frees their tags once
        // mapping is done.
        this.loginInputLayout.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so any nonzero value means a rebind is pending.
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
        // Nothing is stored for any id, and every call reports the variable as set.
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
            // With no expressions to apply, a rebind only resets the flags, which makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
