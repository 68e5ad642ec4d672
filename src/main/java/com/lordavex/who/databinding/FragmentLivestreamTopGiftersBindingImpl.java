/*
 * Concrete binding for fragment_livestream_top_gifters, where twelve named views are all located
 * by id and none through a binding expression. sViewsWithIds maps each id to a slot from 1 to 12,
 * and mapBindings fills a thirteen-slot array with the root at 0. The constructor hands the twelve
 * views to the base class, then schedules a rebind that only clears its dirty flag.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLivestreamTopGiftersBindingImpl extends FragmentLivestreamTopGiftersBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index here is both the slot that mapBindings writes and the index the constructor
        // casts, so changing one means changing the other. A new id also raises the count of 13
        // passed to mapBindings.
        sViewsWithIds.put(com.lordavex.who.R.id.top_gifters_sections_container, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.top_gifters_container, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.tv_section_current_stream, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.gift_text_container, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.tv_gift_count, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.divider, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.viewers_container, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.swipe_refresh_layout, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.rv_top_gifters, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.linear_layout_empty_view, 10);
        sViewsWithIds.put(com.lordavex.who.R.id.textEmptyList, 11);
        sViewsWithIds.put(com.lordavex.who.R.id.progress_bar, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLivestreamTopGiftersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentLivestreamTopGiftersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. The first
        // is slot 6, the view under R.id.divider, the second is slot 4, under
        // R.id.gift_text_container, and so on.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared, because the other twelve views were found by id.
        this.mboundView0.setTag(null);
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
        // No variable is stored, and the result is true whatever id is passed.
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
        // Nothing is bound, so a rebind only resets the flag that invalidateAll set, which lets
        // hasPendingBindings return false.
        synchronized(this) {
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
