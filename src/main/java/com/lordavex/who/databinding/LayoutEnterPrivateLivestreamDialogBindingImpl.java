/*
 * Concrete binding for the private-livestream entry dialog: it locates all 24 views in one pass
 * over the view tree and passes them to the parent constructor. No variables or observable fields
 * exist. As a result, setVariable, onFieldChange and executeBindings do no view work, and the
 * dirty flag only records whether the single scheduled bind pass has run. Every visual change to
 * the dialog has to go through the exposed view fields.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class LayoutEnterPrivateLivestreamDialogBindingImpl extends LayoutEnterPrivateLivestreamDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each of the 23 ids is given its own slot from 1 to 23 and the root takes slot 0, which
        // is why the array size below is 24. Changing a slot number here requires changing the
        // matching index in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.start_guideline, 1);
        sViewsWithIds.put(R.id.end_guideline, 2);
        sViewsWithIds.put(R.id.top_guideline, 3);
        sViewsWithIds.put(R.id.inner_container, 4);
        sViewsWithIds.put(R.id.container_header, 5);
        sViewsWithIds.put(R.id.enterPrivateLivestreamPremiumIcon, 6);
        sViewsWithIds.put(R.id.enterPrivateLivestreamPremiumText, 7);
        sViewsWithIds.put(R.id.imgClose, 8);
        sViewsWithIds.put(R.id.enterPrivateLivestreamImage, 9);
        sViewsWithIds.put(R.id.tv_viewer_count, 10);
        sViewsWithIds.put(R.id.enterPrivateLivestreamUsername, 11);
        sViewsWithIds.put(R.id.enterPrivateLivestreamWarningText, 12);
        sViewsWithIds.put(R.id.enterPrivateLivestreamGiftItemImage, 13);
        sViewsWithIds.put(R.id.enterPrivateLivestreamGiftPriceContainer, 14);
        sViewsWithIds.put(R.id.enterPrivateLivestreamGiftGoldIcon, 15);
        sViewsWithIds.put(R.id.enterPrivateLivestreamGiftPrice, 16);
        sViewsWithIds.put(R.id.enterPrivateLivestreamConfirmBtn, 17);
        sViewsWithIds.put(R.id.tutorial_background_blur, 18);
        sViewsWithIds.put(R.id.container_refund, 19);
        sViewsWithIds.put(R.id.ic_info, 20);
        sViewsWithIds.put(R.id.tv_refund_information, 21);
        sViewsWithIds.put(R.id.iv_close_tutorial, 22);
        sViewsWithIds.put(R.id.group_tutorial, 23);
    }

    public LayoutEnterPrivateLivestreamDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the whole array in one traversal of the root's view tree, rather than
        // one lookup per view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private LayoutEnterPrivateLivestreamDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots are reserved. Each cast must match the view's type in
        // the layout; for example, slot 5 must be a ConstraintLayout for containerHeader, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.lordavex.who.customviews.WhoTextView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[11]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.view.View) bindings[18]
            , (com.lordavex.who.customviews.WhoTextView) bindings[21]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            );
        // outerContainer is slot 0, the root; its lookup tag is cleared before setRootTag stores
        // this binding on the root view.
        this.outerContainer.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a pass, so hasPendingBindings reports true until that pass
        // has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, because the layout has no variables or observed fields.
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
            // Returns true for any id and stores nothing, since the layout declares no variables
            // to receive a value.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots were reserved, so no change notification ever arrives here to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, after which hasPendingBindings returns false; no view is
            // touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
