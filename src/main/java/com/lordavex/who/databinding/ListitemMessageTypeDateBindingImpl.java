/*
 * Fills the date separator row with the readable date text of one message. Construction maps two
 * slots, the root FrameLayout at 0 and the text view at 1, clears their tags, records the binding
 * on the root and schedules a first pass. setData sets bit 0x1 in mDirtyFlags and invalidateAll
 * sets 0x2. executeBindings takes and clears the flags under the lock and then writes the text
 * once.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListitemMessageTypeDateBindingImpl extends ListitemMessageTypeDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Root FrameLayout from slot 0, held here because the base class only exposes the text view.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ListitemMessageTypeDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, both found by tag, since no id-only views are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListitemMessageTypeDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            );
        this.dateTextView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        View view = root;
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones start value and any pending data bit; either
                // way the next pass rebinds the text.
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
        // Id 3 is the only variable; any other id returns false and changes nothing.
        if (3 == variableId) {
            setData((com.lordavex.who.api.message.APIBaseConversationMessage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.lordavex.who.api.message.APIBaseConversationMessage Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under one lock, so a setData arriving mid-pass keeps its bit for
            // a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.api.message.APIBaseConversationMessage data = mData;
        java.lang.String dataReadableDateText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null message leaves the text null; otherwise the getter's value is used, even
                // if it is null.
                if (data != null) {
                    // read data.readableDateText
                    dataReadableDateText = data.getReadAbleDateText();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on either dirty bit, so an invalidate alone rewrites the text from the current
            // message.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTextView, dataReadableDateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
