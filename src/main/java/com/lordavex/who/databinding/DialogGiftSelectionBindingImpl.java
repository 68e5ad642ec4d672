/*
 * Generated implementation of the gift selection binding that maps the dialog layout's views into
 * the parent fields and wires the right-hand button to the bound sheet. The constructor maps
 * views, creates one click callback and calls invalidateAll; the first executeBindings then
 * attaches that callback to the button. setDialog only records the sheet and sets a flag, because
 * the click handler reads mDialog when each click happens. State is shared through mDirtyFlags,
 * read and cleared under synchronized(this).
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class DialogGiftSelectionBindingImpl extends DialogGiftSelectionBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 15 are filled from these ids; slot 0 (the root constraint layout) and slot 1
        // (the right button) are located by layout tags.
        sViewsWithIds.put(R.id.guideline_start, 2);
        sViewsWithIds.put(R.id.guideline_end, 3);
        sViewsWithIds.put(R.id.image_view_header_left, 4);
        sViewsWithIds.put(R.id.text_view_header_title, 5);
        sViewsWithIds.put(R.id.text_view_header_description, 6);
        sViewsWithIds.put(R.id.view_header_divider, 7);
        sViewsWithIds.put(R.id.view_pager_gifts, 8);
        sViewsWithIds.put(R.id.tab_layout_gift_carousel, 9);
        sViewsWithIds.put(R.id.view_tab_left_divider, 10);
        sViewsWithIds.put(R.id.view_tab_right_divider, 11);
        sViewsWithIds.put(R.id.guideline_vertical_center, 12);
        sViewsWithIds.put(R.id.text_view_coin_left_desc, 13);
        sViewsWithIds.put(R.id.image_view_left_coin_ic, 14);
        sViewsWithIds.put(R.id.text_view_coin_right_desc, 15);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public DialogGiftSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings builds a sixteen-slot array from the root; each slot index must match the
        // cast order in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogGiftSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[13]
            , (com.lordavex.who.customviews.WhoTextView) bindings[15]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (android.view.View) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            );
        // Clearing the tags used during mapping leaves these two views with no binding tag
        // attached.
        this.buttonRight.setTag(null);
        this.constraintLayoutGiftSelection.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Runs last so the callback field is already assigned when the first rebind sets the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 covers bindings with no variable dependency, here the button listener,
                // so a full invalidation sets exactly that work.
                mDirtyFlags = 0x2L;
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
        // Id 4 selects the dialog variable; any other id leaves state untouched and reports false.
        if (4 == variableId) {
            setDialog((com.lordavex.who.ui.dialog.giftselection.GiftSelectionBottomSheet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.lordavex.who.ui.dialog.giftselection.GiftSelectionBottomSheet Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x1 marks the dialog as changed, but executeBindings checks only 0x2, so setting
            // the dialog alone applies no view changes.
            mDirtyFlags |= 0x1L;
        }
        // Observers bound to the dialog property are told it changed, then a rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags under the lock means a flag set during the rebind
            // waits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // For example, after the constructor's invalidateAll the flags are 0x2, so this branch
        // runs once; after setDialog they are 0x1 and it is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonRight.setOnClickListener(mCallback22);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lordavex.who.ui.dialog.giftselection.GiftSelectionBottomSheet dialog = mDialog;
        boolean dialogJavaLangObjectNull = false;
        // The field is copied to a local first so a concurrent setDialog cannot swap it between
        // the null check and the call.
        dialogJavaLangObjectNull = (dialog) != (null);

        // dialog != null
        if (dialogJavaLangObjectNull) {

            // A click before any dialog is set does nothing.
            dialog.onRightButtonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
