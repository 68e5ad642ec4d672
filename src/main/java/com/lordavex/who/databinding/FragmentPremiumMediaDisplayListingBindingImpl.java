/*
 * Binds the premium media listing screen. mapBindings walks the root ConstraintLayout once and
 * returns a 9-slot array with the root, three guidelines, the back button, two text views, a
 * shadow view and the media list. The constructor passes all but the root to the superclass.
 * Nothing is bound from data, so the dirty-flag methods only track whether a rebind was requested,
 * and executeBindings clears that state without touching a view.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPremiumMediaDisplayListingBindingImpl extends FragmentPremiumMediaDisplayListingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers are array indices for mapBindings; 0 belongs to the root, so the
        // eight ids take slots 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.guideline_left, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.guideline_right, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.guideline_top_bar_bottom, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.button_back, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_sender_name, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_number_of_photos_and_videos, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.view_shadow, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.recycler_view_media_list, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPremiumMediaDisplayListingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 counts the root slot plus the eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPremiumMediaDisplayListingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the superclass order: the back button from slot 4 first, then
        // guidelines 1, 2 and 3, the list from slot 8, and the shadow view from slot 7 last.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables; flag 0 stands for the whole
                // layout.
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
