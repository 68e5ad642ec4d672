/*
 * Concrete binding for the penalty screen. Its root is a NestedScrollView, passed to the parent as
 * its scrollView field rather than kept in a private mboundView0. mapBindings fills nine slots:
 * the root at 0 and the eight ids of sViewsWithIds at 1 to 8. The constructor passes the linear
 * layout and seven text views in the parent's parameter order. With no variables, the mDirtyFlags
 * cycle of invalidateAll setting and executeBindings clearing is all the binding does.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPenaltyBindingImpl extends ActivityPenaltyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.textview_title, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_first_textview, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_time, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.linearlayout_banned, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_report_count, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_report_reason, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_personal, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_infinite, 8);
    }

    public ActivityPenaltyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the highest mapped slot, 8, plus one for the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPenaltyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, cast to NestedScrollView, so the layout root must be that
        // type; the other arguments are out of slot order, for example the title at slot 1 is
        // passed last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            );
        // The root's mapping tag is cleared through its public field, and then setRootTag links
        // the root to this binding.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag here, so it is assigned rather than ORed.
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
            // Every id is reported as set, and no value is kept.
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
            // Only clears the flag; no view is written.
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
