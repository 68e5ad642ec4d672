/*
 * Fills an image or video message list item from a conversation message: the hour text, the
 * thumbnail image, a play button and a thumbnail-source icon and label. setData stores the
 * message, marks dirty bit 0x2 under the lock and requests a rebind. executeBindings then
 * snapshots and clears the bits and, when the data or invalidate-all bit is set, reads the
 * timestamp, message type and video flag and updates every bound view in one pass. The stored
 * message type takes no part in that pass.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class ListitemMessageTypeVideoAndImageAddresseeBindingImpl extends ListitemMessageTypeVideoAndImageAddresseeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // rootView and linearlayout are mapped to slots 6 and 7 so the constructor can pass them
        // on; nothing binds values to them.
        sViewsWithIds.put(R.id.rootView, 6);
        sViewsWithIds.put(R.id.linearlayout, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListitemMessageTypeVideoAndImageAddresseeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7, the highest being linearlayout's 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListitemMessageTypeVideoAndImageAddresseeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            );
        // Clears the tags of the bound views; the CardView and LinearLayout from slots 6 and 7
        // keep theirs.
        this.buttonPlayVideo.setTag(null);
        this.hourTextview.setTag(null);
        this.imageviewMediaThumbnail.setTag(null);
        this.imageviewThumbnailSource.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewThumbnailSource.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit, which the 0x6 mask in executeBindings
                // includes, so every view is rewritten.
                mDirtyFlags = 0x4L;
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
        // Id 3 goes to setData and 16 to setMessageType; other ids return false, and a value of
        // the wrong type makes the cast throw.
        if (3 == variableId) {
            setData((com.lordavex.who.api.message.APIBaseConversationMessage) variable);
        }
        else if (16 == variableId) {
            setMessageType((com.lordavex.who.api.message.ConversationMessageType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lordavex.who.api.message.APIBaseConversationMessage data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setMessageType(@Nullable com.lordavex.who.api.message.ConversationMessageType messageType) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it, so views change only through setData.
        this.mMessageType = messageType;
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
            // Reading and zeroing under the lock keeps a setData made during this pass marked for
            // the next one.
            mDirtyFlags = 0;
        }
        com.lordavex.who.api.message.APIBaseConversationMessage data = mData;
        boolean dataGetIsVideoComScorpWhoApiMessageConversationMessageTypeTYPE_VIDEO_MESSAGE = false;
        java.util.Date dataGetTimestampDate = null;
        boolean dataIsVideo = false;
        com.lordavex.who.api.message.ConversationMessageType dataGetConversationMessageType = null;

        // A null message leaves the date null and both video tests false.
        if ((dirtyFlags & 0x6L) != 0) {


                if (data != null) {
                    // read data.timestamp.date
                    dataGetTimestampDate = data.getTimestampDate();
                    // read data.conversationMessageType
                    dataGetConversationMessageType = data.getConversationMessageType();
                    // read data.isVideo
                    dataIsVideo = data.isVideo();
                }


                // read data.conversationMessageType == ConversationMessageType.TYPE_VIDEO_MESSAGE
                dataGetIsVideoComScorpWhoApiMessageConversationMessageTypeTYPE_VIDEO_MESSAGE = (dataGetConversationMessageType) == (com.lordavex.who.api.message.ConversationMessageType.TYPE_VIDEO_MESSAGE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.buttonPlayVideo, dataGetIsVideoComScorpWhoApiMessageConversationMessageTypeTYPE_VIDEO_MESSAGE);
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setDate(this.hourTextview, dataGetTimestampDate);
            // The whole message, possibly null, is passed to bindMessageImage for the thumbnail
            // view.
            com.lordavex.who.ui.message.bindingadapter.MessageBindingAdapterKt.bindMessageImage(this.imageviewMediaThumbnail, data);
            // Driven by isVideo, not by the type check behind the play button; for example,
            // isVideo true with a non-video type shows the source icon and label but hides the
            // play button.
            this.imageviewThumbnailSource.setVisibility(dataIsVideo ? android.view.View.VISIBLE : android.view.View.GONE);
            this.textviewThumbnailSource.setVisibility(dataIsVideo ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag: 0x2L data, 0x4L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
