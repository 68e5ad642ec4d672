/*
 * Fills the missed-call addressee row from an APIBaseConversationMessage. setData, which
 * setVariable reaches for id 3, records the change as bit 0x1, and invalidateAll records bit 0x2;
 * each then asks for a rebind. executeBindings takes and clears the flags under this object's
 * lock. If either bit was set, it passes the date and hour views, with the current message, to the
 * MessageBindingAdapterKt adapters. The three views are found by their layout tags, because
 * sViewsWithIds is null.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListitemMessageTypeMissedCallAddresseeBindingImpl extends ListitemMessageTypeMissedCallAddresseeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ListitemMessageTypeMissedCallAddresseeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are used: the root at 0 and the two tagged text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListitemMessageTypeMissedCallAddresseeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 0 are passed as date, hour and root to match the parent constructor's
        // order.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.dateTextview.setTag(null);
        this.hourTextview.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // This sets bit 0x2, so the first executeBindings runs both adapters even if setData is
        // never called; in that case they receive a null message.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 3 is the binding id of the "data" variable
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
        // Notifies listeners on the data id 3, and the rebind request then leads to
        // executeBindings consuming bit 0x1.
        notifyPropertyChanged(3);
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
            // The flags are copied and zeroed inside the lock, so a setData that arrives while the
            // adapters run leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.lordavex.who.api.message.APIBaseConversationMessage data = mData;
        // The mask 0x3 covers both bits. After setData alone, dirtyFlags is 0x1 and 0x1 & 0x3 =
        // 0x1; after invalidateAll it is 0x2. Either case rebinds both views.
        if ((dirtyFlags & 0x3L) != 0) {
            // Both adapters read the same message, which may be null. bindCallDate fills the date
            // view and bindMessageDate fills the hour view.
            com.lordavex.who.ui.message.bindingadapter.MessageBindingAdapterKt.bindCallDate(this.dateTextview, data);
            com.lordavex.who.ui.message.bindingadapter.MessageBindingAdapterKt.bindMessageDate(this.hourTextview, data);
        }
    }
}
