/*
 * Drives the upload progress view from two bindable inputs: a view state that controls visibility,
 * progress, thumbnail and texts, and a callbacks object that receives clicks. Setters store a
 * value, set its dirty bit and request a rebind. executeBindings then takes and clears the flags
 * under the lock and writes only the groups of views whose bits were set. Click listeners are
 * created once in the constructor, each with a source id, and attached on a full rebind. They
 * route through _internalCallbackOnClick to handlers that read the current callbacks when the
 * click happens.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the click listener bridge so each of the five listeners can call back into this
 * binding with its source id.
 */
public class ViewPremiumMediaUploadProgressBindingImpl extends ViewPremiumMediaUploadProgressBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Listener with source id 2, attached to the failed icon; the other four fields follow the ids
     * set in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    public ViewPremiumMediaUploadProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // Sixteen slots are mapped, one per tagged view in the layout, and the slot order decides
        // which index each constructor cast reads.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 16, sIncludes, sViewsWithIds));
    }
    private ViewPremiumMediaUploadProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Indices are not in field order: the thumbnail sits in slot 0 and the info text in slot
        // 1. Each cast must therefore match the layout's tag numbering.
        super(bindingComponent, views[0], 0
            , (com.lordavex.who.customviews.WhoButton) bindings[9]
            , (com.lordavex.who.customviews.WhoButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[14]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (android.view.View) bindings[11]
            );
        // Tags are cleared once the views are found, since they served only to locate them.
        this.buttonSelectAllCancel.setTag(null);
        this.buttonSelectAllTryAgain.setTag(null);
        this.imageViewClose.setTag(null);
        this.imageViewMediaThumbnail.setTag(null);
        this.imageViewMoreIcon.setTag(null);
        this.imageViewPremiumMediaFailed.setTag(null);
        this.layoutViewMore.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerViewFailedMedia.setTag(null);
        this.recyclerViewReceiver.setTag(null);
        this.textViewInfo.setTag(null);
        this.textViewMoreInfo.setTag(null);
        this.textViewProgress.setTag(null);
        this.textViewSelectAllMediaFailed.setTag(null);
        this.textViewUploadedMediaCount.setTag(null);
        this.viewWhiteLine.setTag(null);
        setRootTag(views);
        // listeners
        mCallback70 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        mCallback71 = new com.lordavex.who.generated.callback.OnClickListener(this, 3);
        mCallback69 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback72 = new com.lordavex.who.generated.callback.OnClickListener(this, 4);
        mCallback73 = new com.lordavex.who.generated.callback.OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 still refreshes everything, because the state block tests 0x5
                // and the listener block tests 0x4.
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
        // Routes by variable id: 9 goes to setInnerCallbacks and 21 to setState, the same ids the
        // setters pass to notifyPropertyChanged. Any other id returns false and stores nothing.
        if (9 == variableId) {
            setInnerCallbacks((com.lordavex.who.customviews.premiummediaprogress.PremiumMediaUploadCallbacks) variable);
        }
        else if (21 == variableId) {
            setState((com.lordavex.who.ui.premiummedia.progressview.PremiumMediaViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInnerCallbacks(@Nullable com.lordavex.who.customviews.premiummediaprogress.PremiumMediaUploadCallbacks InnerCallbacks) {
        this.mInnerCallbacks = InnerCallbacks;
        synchronized(this) {
            // Bit 0x2 is not tested by any block in executeBindings. The click handlers read
            // mInnerCallbacks when a click arrives, so new callbacks take effect without touching
            // any view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable com.lordavex.who.ui.premiummedia.progressview.PremiumMediaViewState State) {
        this.mState = State;
        synchronized(this) {
            // Bit 0x1 marks the state group, and the rebind then recomputes every state-driven
            // view, not only the values that changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter called during this pass
            // marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The state is read once into a local so every value below comes from the same object.
        com.lordavex.who.ui.premiummedia.progressview.PremiumMediaViewState state = mState;
        java.lang.Integer stateFailedMediaCount = null;
        java.lang.Integer stateProgress = null;
        java.lang.String stateThumbnailUrl = null;
        java.lang.Integer selectAllFailedDefaultText = null;
        java.lang.Integer uploadedMediaDefaultText = null;
        java.lang.Integer showMoreInfoText = null;
        int stateInfoCount = 0;
        int stateInfoTotal = 0;
        int stateUploadedMediaCount = 0;
        int stateTotalMediaCount = 0;
        int progressValue = 0;
        boolean stateShowFailList = false;
        boolean showCloseButton = false;
        boolean showFailedIcon = false;
        boolean stateShowSelectAllFailed = false;
        boolean stateShowViewMore = false;
        boolean stateShowReceiverList = false;
        boolean stateShowDivider = false;
        float showMoreIconRotation = 0.0F;

        // Values are derived only when the state or a full refresh is pending; the view writes
        // further down test the same bits, so the defaults are never applied on their own.
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.Boolean stateShowFailListBoxed = null;
            com.lordavex.who.ui.premiummedia.progressview.ProgressDefaultTexts mediaDefaultTexts = null;
            java.lang.Boolean stateShowCloseButtonBoxed = null;
            com.lordavex.who.ui.premiummedia.progressview.ShowMoreInfoState showMoreInfoState = null;
            java.lang.Boolean stateShowSelectAllFailedBoxed = null;
            java.lang.Boolean stateShowViewMoreBoxed = null;
            java.lang.Boolean stateShowReceiverListBoxed = null;
            java.lang.Boolean stateShowDividerBoxed = null;
            java.lang.Float showMoreIconRotationBoxed = null;

            // With a null state every boxed value stays null and safeUnbox turns it into false or
            // 0. Every visibility flag becomes false, progress becomes 0 and showFailedIcon
            // becomes true.
            if (state != null) {
                stateFailedMediaCount = state.getFailedMediaCount();
                stateShowFailListBoxed = state.getFailedMediaListVisibility();
                mediaDefaultTexts = state.getDefaultTexts();
                // The photo count and video count are kept as stateInfoCount and stateInfoTotal
                // and passed together to bindSendingSummary.
                stateInfoCount = state.getPhotoCount();
                stateTotalMediaCount = state.getTotalMediaCount();
                stateShowCloseButtonBoxed = state.getShowCancelButton();
                stateInfoTotal = state.getVideoCount();
                showMoreInfoState = state.getShowMoreInfo();
                stateShowSelectAllFailedBoxed = state.getMediasFailedOnGroupSelection();
                stateShowViewMoreBoxed = state.getShowDetailedReceiversAndFailedInfo();
                stateShowReceiverListBoxed = state.getReceiverListVisibility();
                stateProgress = state.getProgressValue();
                stateUploadedMediaCount = state.getUploadedMediaCount();
                stateThumbnailUrl = state.getMediaThumbnailPath();
                stateShowDividerBoxed = state.getRecyclerViewDividerLineVisibility();
            }

            stateShowFailList = androidx.databinding.ViewDataBinding.safeUnbox(stateShowFailListBoxed);
            showCloseButton = androidx.databinding.ViewDataBinding.safeUnbox(stateShowCloseButtonBoxed);
            stateShowSelectAllFailed = androidx.databinding.ViewDataBinding.safeUnbox(stateShowSelectAllFailedBoxed);
            stateShowViewMore = androidx.databinding.ViewDataBinding.safeUnbox(stateShowViewMoreBoxed);
            stateShowReceiverList = androidx.databinding.ViewDataBinding.safeUnbox(stateShowReceiverListBoxed);
            // progressValue is the unboxed copy for the progress bar, while the raw, possibly null
            // stateProgress is still passed to bindUploadPercent.
            progressValue = androidx.databinding.ViewDataBinding.safeUnbox(stateProgress);
            stateShowDivider = androidx.databinding.ViewDataBinding.safeUnbox(stateShowDividerBoxed);
            // Text resources and icon rotation stay null when their holder objects are null, and a
            // null rotation then unboxes to 0.
            if (mediaDefaultTexts != null) {
                uploadedMediaDefaultText = mediaDefaultTexts.getUploadedMediaDefaultText();
                selectAllFailedDefaultText = mediaDefaultTexts.getSelectAllFailedDefaultText();
            }
            if (showMoreInfoState != null) {
                showMoreIconRotationBoxed = showMoreInfoState.getShowMoreIconRotation();
                showMoreInfoText = showMoreInfoState.getShowMoreInfoText();
            }
            // the failed icon is shown exactly when the close button is hidden
            showFailedIcon = !showCloseButton;
            showMoreIconRotation = androidx.databinding.ViewDataBinding.safeUnbox(showMoreIconRotationBoxed);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full refresh, because they are final and never
            // change; later state or callback updates leave them in place.
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonSelectAllCancel, mCallback72);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonSelectAllTryAgain, mCallback71);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.imageViewClose, mCallback69);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.imageViewPremiumMediaFailed, mCallback70);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.layoutViewMore, mCallback73);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The cancel button, try-again button and select-all text share one flag, so they show
            // and hide together.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.buttonSelectAllCancel, stateShowSelectAllFailed);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.buttonSelectAllTryAgain, stateShowSelectAllFailed);
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.imageViewClose, showCloseButton);
            com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt.setImageUrlSized(this.imageViewMediaThumbnail, stateThumbnailUrl, null);
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.imageViewPremiumMediaFailed, showFailedIcon);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.layoutViewMore, stateShowViewMore);
            this.progressBar.setProgress(progressValue);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.recyclerViewFailedMedia, stateShowFailList);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.recyclerViewReceiver, stateShowReceiverList);
            com.lordavex.who.ui.premiummedia.progressview.PremiumMediaUploadProgressViewBindingAdapterKt.bindSendingSummary(this.textViewInfo, stateInfoCount, stateInfoTotal);
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setTextRes(this.textViewMoreInfo, showMoreInfoText);
            com.lordavex.who.ui.premiummedia.progressview.PremiumMediaUploadProgressViewBindingAdapterKt.bindUploadPercent(this.textViewProgress, stateProgress);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.textViewSelectAllMediaFailed, stateShowSelectAllFailed);
            // The select-all text formats the failed count alone, with null as the second value.
            // The uploaded text formats two counts, so 3 uploaded of 10 passes 3 and 10 to the
            // uploaded template.
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setFormattedText(this.textViewSelectAllMediaFailed, selectAllFailedDefaultText, stateFailedMediaCount, null);
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setFormattedText(this.textViewUploadedMediaCount, uploadedMediaDefaultText, stateUploadedMediaCount, stateTotalMediaCount);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.viewWhiteLine, stateShowDivider);
            // View.setRotation exists only from API 11, so the call is guarded by the platform SDK
            // level.
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.imageViewMoreIcon.setRotation(showMoreIconRotation);
            }
        }
    }
    // callback impls
    private void onImageViewCloseClick(int sourceId , android.view.View view) {
        // The callbacks are read into a local once, so the null check and the call see the same
        // object. With no callbacks set, the click does nothing.
        com.lordavex.who.customviews.premiummediaprogress.PremiumMediaUploadCallbacks innerCallbacks = mInnerCallbacks;
        boolean innerCallbacksNotNull = (innerCallbacks) != (null);
        if (innerCallbacksNotNull) {
            innerCallbacks.onClose();
        }
    }
    /**
     * The failed icon asks for a retry, the same action as the try-again button.
     */
    private void onImageViewPremiumMediaFailedClick(int sourceId , android.view.View view) {
        com.lordavex.who.customviews.premiummediaprogress.PremiumMediaUploadCallbacks innerCallbacks = mInnerCallbacks;
        boolean innerCallbacksNotNull = (innerCallbacks) != (null);
        if (innerCallbacksNotNull) {
            innerCallbacks.onRetryClicked();
        }
    }
    private void onButtonSelectAllTryAgainClick(int sourceId , android.view.View view) {
        com.lordavex.who.customviews.premiummediaprogress.PremiumMediaUploadCallbacks innerCallbacks = mInnerCallbacks;
        boolean innerCallbacksNotNull = (innerCallbacks) != (null);
        if (innerCallbacksNotNull) {
            innerCallbacks.onRetryClicked();
        }
    }
    /**
     * The select-all cancel button closes, the same action as the close icon.
     */
    private void onButtonSelectAllCancelClick(int sourceId , android.view.View view) {
        com.lordavex.who.customviews.premiummediaprogress.PremiumMediaUploadCallbacks innerCallbacks = mInnerCallbacks;
        boolean innerCallbacksNotNull = (innerCallbacks) != (null);
        if (innerCallbacksNotNull) {
            innerCallbacks.onClose();
        }
    }
    /**
     * The view-more row reports onUploadStarted. Its icon rotation and text change only through a
     * new view state, not here.
     */
    private void onLayoutViewMoreClick(int sourceId , android.view.View view) {
        com.lordavex.who.customviews.premiummediaprogress.PremiumMediaUploadCallbacks innerCallbacks = mInnerCallbacks;
        boolean innerCallbacksNotNull = (innerCallbacks) != (null);
        if (innerCallbacksNotNull) {
            innerCallbacks.onUploadStarted();
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // The source id is the one given to each listener in the constructor, and an unknown id
        // matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                this.onImageViewCloseClick(sourceId , view);
                break;
            }
            case 2: {
                this.onImageViewPremiumMediaFailedClick(sourceId , view);
                break;
            }
            case 3: {
                this.onButtonSelectAllTryAgainClick(sourceId , view);
                break;
            }
            case 4: {
                this.onButtonSelectAllCancelClick(sourceId , view);
                break;
            }
            case 5: {
                this.onLayoutViewMoreClick(sourceId , view);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
