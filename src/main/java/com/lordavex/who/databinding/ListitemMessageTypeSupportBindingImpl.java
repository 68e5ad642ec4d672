/*
 * Fills a support-message row from one APIBaseConversationMessage. setData stores the message,
 * sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings later
 * copies and clears the bits under the object's lock, reads the timestamp, support type and
 * message text, and pushes them into the views. A bit set after that copy stays in mDirtyFlags and
 * is picked up by the next pass.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.api.message.SupportMessageType;

public class ListitemMessageTypeSupportBindingImpl extends ListitemMessageTypeSupportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rootView carries no binding tag, so this id map places it in slot 4 of the bindings
        // array that mapBindings returns.
        sViewsWithIds.put(R.id.rootView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListitemMessageTypeSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: views 0 to 3 are located by their binding tags and slot 4 through the id map
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListitemMessageTypeSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order fixes which view each field gets: 3 is the hour, 4 rootView, 2 the action
        // text and 1 the message text, while slot 0 is the root layout.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            );
        // Clears the tags that were needed only to locate the views during mapBindings.
        this.hourTextview.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textAction.setTag(null);
        this.textMessage.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can return it.
        setRootTag(root);
        // Forces a first pass over every view even before any message is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; dropping a pending 0x1 is harmless because 0x2 alone
                // satisfies the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the data variable
        if (3 == variableId) {
            setData((com.lordavex.who.api.message.APIBaseConversationMessage) variable);
        }
        else {
            // Any other id leaves the binding untouched and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lordavex.who.api.message.APIBaseConversationMessage Data) {
        this.mData = Data;
        synchronized(this) {
            // Sets the bit under the lock so that it cannot interleave with executeBindings
            // reading and clearing mDirtyFlags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the message is observed (the constructor passes a local field count of
        // 0), so changes within a message object redraw the row only when setData is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed atomically; the rest of the pass works on this local
        // copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.api.message.APIBaseConversationMessage data = mData;
        com.lordavex.who.api.message.SupportMessageType typeValueOfTypeCOIN_RECOVERY = null;
        com.lordavex.who.api.message.APIConversationData dataData = null;
        boolean typeValueOfTypeCOIN_RECOVERYViewVisibleBoolean = false;
        java.util.Date timestampDate = null;
        java.lang.String dataMessageText = null;

        // Example: setData with a COIN_RECOVERY message leaves the flags at 0x1, 0x1 & 0x3 is
        // nonzero, and the visibility flag becomes true. With null data, every local keeps its
        // default, so the hour gets a null date, the action is hidden and the message text is set
        // to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.timestampDate
                    timestampDate = data.getTimestampDate();
                    // read data.supportMessageType
                    typeValueOfTypeCOIN_RECOVERY = data.getSupportMessageType();
                    // read data.data
                    dataData = data.getApiConversationData();
                }


                // the action is shown only for coin recovery messages
                typeValueOfTypeCOIN_RECOVERYViewVisibleBoolean = SupportMessageType.COIN_RECOVERY.equals(typeValueOfTypeCOIN_RECOVERY);

                if (dataData != null) {
                    // read data.data.messageText
                    dataMessageText = dataData.getMessageText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setDate(this.hourTextview, timestampDate);
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.applyTextStyle(this.textAction, typeValueOfTypeCOIN_RECOVERYViewVisibleBoolean);
            // The same flag drives both the style and the visibility, so the action text appears
            // only in its COIN_RECOVERY style.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.textAction, typeValueOfTypeCOIN_RECOVERYViewVisibleBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMessage, dataMessageText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
