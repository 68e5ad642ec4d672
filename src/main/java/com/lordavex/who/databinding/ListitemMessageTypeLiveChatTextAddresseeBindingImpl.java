/*
 * Holds the views of a live-chat text row and tracks data-binding rebind state for it, with no
 * variables or expressions to evaluate. The public constructor resolves five views through
 * mapBindings. sViewsWithIds places the four id'd children at slots 1 to 4, and the root sits at
 * slot 0; the private constructor hands all five to the parent in that order. Dirty state lives in
 * mDirtyFlags and is guarded by this object's lock. invalidateAll marks it and requests a rebind,
 * while executeBindings only clears it, because there is nothing to write into the views.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class ListitemMessageTypeLiveChatTextAddresseeBindingImpl extends ListitemMessageTypeLiveChatTextAddresseeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match a cast in the private constructor, and the count of 5
        // given to mapBindings covers slots 0 to 4.
        sViewsWithIds.put(R.id.text_textview, 1);
        sViewsWithIds.put(R.id.transition_divider, 2);
        sViewsWithIds.put(R.id.transition_progress_bar, 3);
        sViewsWithIds.put(R.id.transition_textview, 4);
    }

    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the constructor
     * reaches invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ListitemMessageTypeLiveChatTextAddresseeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListitemMessageTypeLiveChatTextAddresseeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            );
        // Drops the layout's own tag from the root. setRootTag then stores this binding on the
        // root view so later lookups find it.
        this.rootView.setTag(null);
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
