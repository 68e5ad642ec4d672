/*
 * Fills the missed-call "mine" row from an APIBaseConversationMessage. Two dirty bits drive
 * rebinding: setData, also reached through setVariable for id 3, ORs in 0x1, and invalidateAll
 * sets 0x2. executeBindings snapshots and clears the bits while holding this object's lock. When
 * either bit was set, it calls bindCallDate on the date view and bindMessageDate on the hour view
 * with the current message. The three views are resolved by their layout tags, because
 * sViewsWithIds is null.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListitemMessageTypeMissedCallMineBindingImpl extends ListitemMessageTypeMissedCallMineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ListitemMessageTypeMissedCallMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are used: the root lands in 0, and the date and hour text views land in 1
        // and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListitemMessageTypeMissedCallMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to 1, 2 and 0 so that date, hour and root line up with the parent
        // constructor's parameters.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.dateTextview.setTag(null);
        this.hourTextview.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // This leaves bit 0x2 set, so the first binding pass calls both adapters, with a null
        // message if setData has not run yet.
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
            // The bit is ORed in rather than assigned, so a pending 0x2 from invalidateAll
            // survives; the flags then hold 0x3, which the mask below still matches.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on the data id 3 before asking for the rebind that consumes bit 0x1.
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
            // The flags are taken and zeroed together under the lock, so a change made during the
            // adapter calls sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.lordavex.who.api.message.APIBaseConversationMessage data = mData;
        // Both bits fall inside the mask 0x3. For example, 0x2 from invalidateAll gives 0x2 & 0x3
        // = 0x2, which is nonzero, so both views are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            com.lordavex.who.ui.message.bindingadapter.MessageBindingAdapterKt.bindCallDate(this.dateTextview, data);
            com.lordavex.who.ui.message.bindingadapter.MessageBindingAdapterKt.bindMessageDate(this.hourTextview, data);
        }
    }
}
