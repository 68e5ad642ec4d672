/*
 * Binds the sent photo or video row from one message. setData stores the message and sets dirty
 * bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears both bits under the
 * lock, derives four values from the message and then applies them. The play button follows the
 * message's type, the two source views follow isVideo, and the progress bar and percent text
 * follow isUploading. The time and thumbnail are bound through adapter functions only for a
 * non-null message.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Fills the sent photo or video row like the received one (play button, time, thumbnail, source
 * markers) and shows the upload progress while the message is still uploading.
 */
public class ListitemMessageTypeVideoAndImageMineBindingImpl extends ListitemMessageTypeVideoAndImageMineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by id into slots 8 to 10 and passed to the parent without
        // being bound.
        sViewsWithIds.put(com.lordavex.who.R.id.rootView, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.progressbar_error, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.linearlayout, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListitemMessageTypeVideoAndImageMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 to 7 hold the views whose tags the constructor clears, and 8 to 10 hold
        // the id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListitemMessageTypeVideoAndImageMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order. Two ProgressBars (3 and 9)
        // and three WhoTextViews (7, 4 and 6) would still compile if swapped, so keep each index
        // with its parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            );
        this.buttonPlayVideo.setTag(null);
        this.hourTextview.setTag(null);
        this.imageviewMediaThumbnail.setTag(null);
        this.imageviewThumbnailSource.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.textviewPercent.setTag(null);
        this.textviewThumbnailSource.setTag(null);
        setRootTag(root);
        // Starts with the invalidation bit, so the visibilities are applied once even before
        // setData.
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
        // Id 3 goes to setData and id 16 to setMessageType; any other id returns false.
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
    public void setData(@Nullable com.lordavex.who.api.message.APIBaseConversationMessage Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1, together with the rebind scheduled below, triggers the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setMessageType(@Nullable com.lordavex.who.api.message.ConversationMessageType MessageType) {
        this.mMessageType = MessageType;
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
        // Snapshot and reset happen together under the lock, so a setData during the pass is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.api.message.APIBaseConversationMessage data = mData;
        boolean dataConversationMessageTypeTYPE_VIDEO_MESSAGE = false;
        boolean dataIsVideo = false;
        boolean dataIsUploading = false;
        java.lang.Boolean dataIsUploadingBoxed = null;
        com.lordavex.who.api.message.ConversationMessageType dataConversationMessageType = null;

        // Either bit refreshes everything, because this row has no per-field split.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null message, the type stays null, isVideo is false and the boxed flag is
                // null, which safeUnbox turns into false; all five toggled views then go GONE.
                if (data != null) {
                    // read data.conversationMessageType
                    dataConversationMessageType = data.getConversationMessageType();
                    // read data.isVideo
                    dataIsVideo = data.isVideo();
                    // read data.isUploading
                    dataIsUploadingBoxed = data.isUploading();
                }

                // read data.conversationMessageType == ConversationMessageType.TYPE_VIDEO_MESSAGE
                dataConversationMessageTypeTYPE_VIDEO_MESSAGE = (dataConversationMessageType) == (com.lordavex.who.api.message.ConversationMessageType.TYPE_VIDEO_MESSAGE);
                // read androidx.databinding.ViewDataBinding.safeUnbox(data.isUploading)
                dataIsUploading = androidx.databinding.ViewDataBinding.safeUnbox(dataIsUploadingBoxed);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.buttonPlayVideo.setVisibility(dataConversationMessageTypeTYPE_VIDEO_MESSAGE ? android.view.View.VISIBLE : android.view.View.GONE);
            // For a null message the time and thumbnail are left untouched, keeping whatever an
            // earlier binding set.
            if (data != null) {
                com.lordavex.who.ui.message.bindingadapter.MessageBindingAdapterKt.bindMessageDate(this.hourTextview, data);
                com.lordavex.who.ui.message.bindingadapter.MessageBindingAdapterKt.bindMessageImage(this.imageviewMediaThumbnail, data);
            }
            // Shares isVideo with textviewThumbnailSource below, so the two source views appear
            // together. A message with isVideo true but a type other than TYPE_VIDEO_MESSAGE shows
            // them without the play button.
            this.imageviewThumbnailSource.setVisibility(dataIsVideo ? android.view.View.VISIBLE : android.view.View.GONE);
            // Shows while isUploading is true; a null isUploading counts as false, so the bar is
            // hidden.
            this.progressBar.setVisibility(dataIsUploading ? android.view.View.VISIBLE : android.view.View.GONE);
            // Uses the same condition as the progress bar, so the percent text and the bar are
            // always shown or hidden together.
            this.textviewPercent.setVisibility(dataIsUploading ? android.view.View.VISIBLE : android.view.View.GONE);
            this.textviewThumbnailSource.setVisibility(dataIsVideo ? android.view.View.VISIBLE : android.view.View.GONE);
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
