/*
 * Gives typed access to the views of the age filter bottom sheet: the header and preference
 * labels, the age range text, a range slider, a save button, a cancel label and a tutorial
 * container. The root ConstraintLayout in slot 0 is handed to the base class as container. No
 * variables are bound, so the dirty mask only drives a pass that clears it.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentAgeFilterBottomSheetDialogBindingImpl extends FragmentAgeFilterBottomSheetDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids place the seven named views in slots 1–7 of the eight passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.header_textview, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.age_preference_tv, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.age_range_textview, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.rangeSlider, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.save_btn, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.cancel_tv, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.container_age_filter_tutorial, 7);
    }

    public FragmentAgeFilterBottomSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAgeFilterBottomSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are cast by slot, so each slot must hold the listed type or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (com.google.android.material.slider.RangeSlider) bindings[4]
            , (com.lordavex.who.customviews.WhoButton) bindings[5]
            );
        // Clears the root's lookup tag before setRootTag records this binding.
        this.container.setTag(null);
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
        // True from construction until the first pass, because invalidateAll sets 0x1.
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
            // Resetting to 0 keeps hasPendingBindings false until invalidateAll runs again.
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
