/*
 * Binds the message dialog layout. One mapBindings pass over the root collects the root
 * LinearLayout plus seven id-bearing views: name, message, progress bar, divider, translate icon
 * and text, and report. The seven go to the superclass and the root is kept privately. No
 * variables or expressions exist, so executeBindings only clears the single dirty bit that
 * invalidateAll sets, and hasPendingBindings reports true only between those two calls.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMessageDialogBindingImpl extends FragmentMessageDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array from mapBindings; slot 0 is the root, so the seven ids use
        // slots 1 to 7.
        sViewsWithIds.put(com.lordavex.who.R.id.message_dialog_username, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.message_dialog_message, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.message_dialog_progress, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.message_dialog_divider, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.message_dialog_translate_image, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.message_dialog_translate, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.message_dialog_report, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMessageDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 is the root slot plus the seven id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMessageDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, so the divider in slot 4 is passed first
        // and the username in slot 1 last.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, so the binding can be looked up from
        // the view afterwards.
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
