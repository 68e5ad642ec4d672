/*
 * Concrete binding for the call-page helper profile layout that only locates views. mapBindings
 * fills six slots and the private constructor hands them to the base class. The dirty-flag word
 * only records that a first pass is pending. With no variables and no observed fields,
 * executeBindings simply resets the flags, and hasPendingBindings then returns false until the
 * next invalidateAll.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCallPageHelperProfileBindingImpl extends ActivityCallPageHelperProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 5; slot 0 is the coordinator root, and no layouts are included, so
        // sIncludes stays null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.app_bar, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.toolbar, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.button_back, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.toolbar_title, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.nav_host_fragment, 5);
    }

    private long mDirtyFlags = -1;

    public ActivityCallPageHelperProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCallPageHelperProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            );
        // Only the root's tag is cleared; the other views were found by id.
        this.mainContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; invalidateAll sets it, and requestRebind schedules the
                // pass that clears it.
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
            mDirtyFlags = 0;
        }
    }
}
