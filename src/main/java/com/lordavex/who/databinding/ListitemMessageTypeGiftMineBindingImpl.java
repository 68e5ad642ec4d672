/*
 * Concrete binding for the sent-gift row: the constructor maps the views, setData records the
 * message and flags it dirty, and executeBindings later copies the message into the views. Two
 * dirty bits carry state between these steps: 0x1 marks a new message and 0x2 marks a full
 * invalidation. executeBindings takes and clears both bits under the object's lock before reading
 * the message. Each pass binds the time from the message and loads the gift image from the
 * message's conversation data.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Fills the sent gift row: the gift picture from data's gift and the time under it.
 */
public class ListitemMessageTypeGiftMineBindingImpl extends ListitemMessageTypeGiftMineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the card has an entry in the id table; 3 is its slot in the bindings array that the
        // constructor reads.
        sViewsWithIds.put(com.lordavex.who.R.id.rootView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListitemMessageTypeGiftMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots, one per mapped view, before the private constructor casts
        // them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListitemMessageTypeGiftMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match the parent constructor's order: 2 is the time text, 1 the gift image
        // and 3 the card, while 0 is the outer LinearLayout kept locally.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        this.hourTextview.setTag(null);
        this.imageviewGiftThumbnail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidation bit so the first pass fills the views even if setData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because bit 0x2 alone already makes executeBindings
                // refresh both views.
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
        // Only variable id 3 is accepted; any other id returns false to report that this row has
        // no such variable.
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
        // Observers of property 3 are notified before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a setData arriving mid-pass sets its bit
        // afresh and earns another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.api.message.APIBaseConversationMessage data = mData;
        com.lordavex.who.api.message.APIConversationData dataApiConversationData = null;
        com.lordavex.who.api.APIGift dataApiConversationDataApiGift = null;
        java.lang.String dataApiConversationDataApiGiftImage = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Each link is read only when the previous one is non-null; for example, a message
                // with conversation data but no gift leaves the image path null.
                if (data != null) {
                    // read data.apiConversationData
                    dataApiConversationData = data.getApiConversationData();
                }
                if (dataApiConversationData != null) {
                    // read data.apiConversationData.apiGift
                    dataApiConversationDataApiGift = dataApiConversationData.getApiGift();
                }
                if (dataApiConversationDataApiGift != null) {
                    // read data.apiConversationData.apiGift.image
                    dataApiConversationDataApiGiftImage = dataApiConversationDataApiGift.image;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            if (data != null) {
                com.lordavex.who.ui.message.bindingadapter.MessageBindingAdapterKt.bindMessageDate(this.hourTextview, data);
            }
            // Runs on every pass and hands null to the loader whenever any link in the chain is
            // missing.
            com.lordavex.who.core.extension.ImageExtensionsKt.loadPlainPicture(this.imageviewGiftThumbnail, dataApiConversationDataApiGiftImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
