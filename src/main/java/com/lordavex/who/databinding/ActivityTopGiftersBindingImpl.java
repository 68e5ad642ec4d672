/*
 * Concrete binding for the top gifters layout: it resolves the thirteen views once from the
 * inflated hierarchy, hands them to the abstract parent, and keeps only a dirty flag for the
 * rebind cycle. A static id table maps each view id to its slot in the array that mapBindings
 * fills, and slot 0 is the root, which has no entry. With no variables or observed fields, a
 * rebind only clears the flag and touches no view.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public class ActivityTopGiftersBindingImpl extends ActivityTopGiftersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts in the private constructor; for example
        // R.id.rv_top_gifters maps to 11, and bindings[11] is cast to RecyclerView, so changing
        // one side alone breaks the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.button_back, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.view_tabLayout_click_preventer, 5);
        sViewsWithIds.put(R.id.tb_top_gifters_tab, 6);
        sViewsWithIds.put(R.id.tv_coin_count, 7);
        sViewsWithIds.put(R.id.seperator_view, 8);
        sViewsWithIds.put(R.id.tv_empty_list_explanation, 9);
        sViewsWithIds.put(R.id.swp_top_gifters, 10);
        sViewsWithIds.put(R.id.rv_top_gifters, 11);
        sViewsWithIds.put(R.id.pb_main_top_gifter, 12);
    }
    /**
     * Starts with all bits set, so the object counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityTopGiftersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at index 0 plus the twelve ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTopGiftersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is registered for this layout.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageButton) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (ProgressBar) bindings[12]
            , (RecyclerView) bindings[11]
            , (View) bindings[8]
            , (SwipeRefreshLayout) bindings[10]
            , (TabLayout) bindings[6]
            , (Toolbar) bindings[2]
            , (WhoTextView) bindings[4]
            , (WhoTextView) bindings[7]
            , (WhoTextView) bindings[9]
            , (ConstraintLayout) bindings[5]
            );
        // Clears the layout tag that mapBindings read from the root, then setRootTag attaches this
        // binding to root so it can be found from the view later.
        this.mainContent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags takes this object's lock, so hasPendingBindings sees
        // a consistent value while a pass may be clearing it.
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
        // With no expressions to evaluate, a pass only clears the flag, after which
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
