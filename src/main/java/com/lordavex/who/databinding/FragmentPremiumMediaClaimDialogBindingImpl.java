/*
 * Binds the premium media claim dialog layout. One mapBindings pass over the root ConstraintLayout
 * fills an 18-slot array with the root and seventeen id-bearing views, including two guidelines,
 * four thumbnails and the claim button. The constructor hands the seventeen to the superclass in
 * that constructor's parameter order. The binding declares no variables or observed fields, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty bit,
 * and binding never updates a view.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPremiumMediaClaimDialogBindingImpl extends FragmentPremiumMediaClaimDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids 1 through 17 index the mapBindings array and slot 0 is always the root, so adding a
        // view means both a new id here and a larger array size below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_close, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.layout_title, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_gift, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_media_count, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.layout_blurred_preview, 5);
        // Guidelines carry ids too, so they get slots and superclass fields like any visible view.
        sViewsWithIds.put(com.lordavex.who.R.id.guideline_middle_horizontal, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.guideline_middle_vertical, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_first_thumbnail, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_second_thumbnail, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_third_thumbnail, 10);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_fourth_thumbnail, 11);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_lock, 12);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_info, 13);
        sViewsWithIds.put(com.lordavex.who.R.id.layout_price, 14);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_lock_gold, 15);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_cost, 16);
        sViewsWithIds.put(com.lordavex.who.R.id.button_claim, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPremiumMediaClaimDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 is root slot 0 plus id slots 1 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentPremiumMediaClaimDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the superclass constructor's, not slot order: the claim button in slot
        // 17 comes first, then the two guidelines in slots 6 and 7. Swapping two arguments of the
        // same type, such as the four ShapeableImageView thumbnails, would still compile but
        // attach the wrong views to the fields.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[16]
            , (com.lordavex.who.customviews.WhoTextView) bindings[13]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            );
        // The root has no id, so it is kept here rather than passed to the superclass. Clearing
        // its tag and then calling setRootTag lets the binding be found from the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks the whole layout stale; requestRebind then schedules
                // executeBindings.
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
