/*
 * Concrete binding for the media limit exceeded layout. It maps the five views into the base
 * fields and keeps the usual dirty-flag bookkeeping. It binds no variables and observes nothing,
 * so executeBindings only clears the flags. A rebind therefore changes nothing on screen, and the
 * views are driven by whatever holds the binding.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class FragmentMediaLimitExceededDialogBindingImpl extends FragmentMediaLimitExceededDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout, 1);
        sViewsWithIds.put(R.id.text_view_header, 2);
        sViewsWithIds.put(R.id.text_view_body, 3);
        // Slots 1 to 4 come from these id lookups; slot 0 is the root card.
        sViewsWithIds.put(R.id.button_edit_selection, 4);
    }

    public FragmentMediaLimitExceededDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMediaLimitExceededDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            );
        // Only the root card has its tag cleared; the other four views come from the id lookups
        // above.
        this.cardViewOuter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, the full-refresh flag. Because the constructor sets it,
                // hasPendingBindings reports true until the first pass runs.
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

    // Binding Impl
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass: with no variables, there is nothing to push to
            // the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
