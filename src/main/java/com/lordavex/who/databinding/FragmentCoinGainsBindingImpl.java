/*
 * Gives typed access to a screen with a title bar, a close button, title text, a web view inside a
 * frame container, and a progress layout. The constructor maps seven slots, passes six views with
 * ids to the base class, keeps the root LinearLayout privately and schedules one rebind. Nothing
 * is bound or observed, so each pass only clears the dirty bit.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCoinGainsBindingImpl extends FragmentCoinGainsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1–6 come from these ids, and slot 0 is the root, which is found without one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.constraint_layout_title, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.imageButtonClose, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.toolbar_title, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.frame_layout_web_container, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.myWebView, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.linearlayout_progress, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCoinGainsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCoinGainsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six views follow the base class's parameter order, so the slot numbers appear out of
        // sequence.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.webkit.WebView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, and it means a full refresh is due.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, and after it hasPendingBindings returns false.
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
