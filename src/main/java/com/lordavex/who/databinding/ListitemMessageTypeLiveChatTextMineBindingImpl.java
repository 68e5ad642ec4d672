/*
 * Builds the binding for the live-chat text "mine" row by locating its root and four children and
 * passing them to the abstract parent. The row has no variables, so setVariable, onFieldChange and
 * executeBindings have no views to update. The only state is mDirtyFlags, which invalidateAll sets
 * to 0x1 under this object's lock before asking for a rebind, and which executeBindings resets to
 * 0.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class ListitemMessageTypeLiveChatTextMineBindingImpl extends ListitemMessageTypeLiveChatTextMineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids map the children to slots 1 to 4; slot 0 is left for the root, which the
        // constructor casts to LinearLayoutCompat.
        sViewsWithIds.put(R.id.text_textview, 1);
        sViewsWithIds.put(R.id.transition_divider, 2);
        sViewsWithIds.put(R.id.transition_progress_bar, 3);
        sViewsWithIds.put(R.id.transition_textview, 4);
    }

    /**
     * An initial value of -1 means every bit is set, so pending bindings are reported even before
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ListitemMessageTypeLiveChatTextMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListitemMessageTypeLiveChatTextMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            );
        // Clearing the root's layout tag must come before setRootTag, which then stores this
        // binding on the same root view.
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
