/*
 * Concrete binding for the failed premium media list item. It locates eight views, the
 * ConstraintLayout root plus seven children with ids such as the cancel button and two text views,
 * and hands them to the superclass fields. It declares no variables and no expressions. Its single
 * dirty bit therefore only schedules one pass, which clears the bit and touches no view.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListitemFailedPremiumMediaBindingImpl extends ListitemFailedPremiumMediaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put maps a view id to its slot in the array that mapBindings fills; slot 0 is kept
        // for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.profile_picture_container, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.card_view_profile_picture, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.imageViewProfilePicture, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_play_icon, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_info, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_media_canceled, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.button_cancel, 7);
    }

    public ListitemFailedPremiumMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 8: the root in slot 0, plus slots 1 to 7 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListitemFailedPremiumMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of the superclass constructor's parameters, not slot order,
        // so bindings[7] (button_cancel) comes first.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            );
        // Clears the tag the root carried while its views were mapped; setRootTag then records
        // this binding on root.
        this.mainContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it keeps hasPendingBindings true until executeBindings
                // runs.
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
            // There are no expressions to evaluate, so the pass only resets the flags.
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
