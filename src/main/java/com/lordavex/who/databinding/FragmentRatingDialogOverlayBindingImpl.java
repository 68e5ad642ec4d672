/*
 * Binds the rating overlay layout to a RatingViewModel. The constructor maps fourteen views from
 * the inflated tree, hands them to the base binding and sets the invalidate bit, so a first
 * binding pass runs. Setting the model, or a change from the model's state StateFlow, sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings takes and clears those bits under the lock,
 * reads one snapshot of the state value and pushes it into the views. Clicks on the send and close
 * buttons come back through _internalCallbackOnClick, which forwards them to whatever model is set
 * at click time.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentRatingDialogOverlayBindingImpl extends FragmentRatingDialogOverlayBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression, mapped to their slots in the bindings array;
     * the slots not listed here are found through binding tags, which the constructor then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.profileOverlayInfoContainer, 12);
        sViewsWithIds.put(R.id.ratingBar, 13);
    }
    /**
     * Root view of the layout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Listener for the send button, carrying source id 2 back into _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Listener for the close button, carrying source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentRatingDialogOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, covering slots 0 to 13; the highest slot in
        // sViewsWithIds is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentRatingDialogOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the model's state flow, which
        // executeBindings registers as local field 0.
        super(bindingComponent, root, 1
            , (com.lordavex.who.customviews.WhoButton) bindings[10]
            , (com.lordavex.who.customviews.giftselection.GiftSelectionView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (com.lordavex.who.customviews.radiogroup.RadioGroupSelectionView) bindings[8]
            , (com.lordavex.who.customviews.SmartRatingBar) bindings[13]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            );
        // Tags are cleared once each view is captured, so the binding tags used for lookup are not
        // left on the views.
        this.buttonSend.setTag(null);
        this.giftSelectionView.setTag(null);
        this.imageButtonClose.setTag(null);
        this.imageViewRating.setTag(null);
        this.linearLayoutInfo.setTag(null);
        this.linearLayoutRatingImage.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.profileOverlayPicture.setTag(null);
        this.profileOverlayUserName.setTag(null);
        this.radioGroupReport.setTag(null);
        this.textViewRating.setTag(null);
        this.textViewRatingResult.setTag(null);
        setRootTag(root);
        // Both listeners are created before invalidateAll, so the first pass (bit 0x4) has them
        // ready to attach.
        mCallback2 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x4 falls inside the 0x7 mask, so both the data
                // block and the listener block of executeBindings still run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; the field starts with every bit set, so a binding is
            // pending from construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the variable id this binding pairs with setModel; any other id is left unset and
        // reported with false.
        if (17 == variableId) {
            // A value of the wrong type fails the cast with a ClassCastException.
            setModel((com.lordavex.who.ui.rating.RatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.rating.RatingViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 marks the model as changed; it falls inside the 0x7 mask, so the whole state
            // is read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, the state flow registered in executeBindings;
        // any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.rating.RatingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.rating.RatingState> ModelState, int fieldId) {
        // Only field id 0 marks the state as dirty; other ids return false, and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared in one locked step, so a change that arrives during binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value defaults to null, false or 0f, so a missing model, flow or state leaves the
        // send button disabled at alpha 0f, with the sections shown through setVisible hidden.
        java.lang.Integer modelStateEmojiRes = null;
        java.lang.Boolean modelStateIsRatingVisible = null;
        java.lang.String modelStateRatingData$username = null;
        java.lang.String modelStateRatingData$photoUrl = null;
        java.lang.Boolean modelStateIsRadioGroupVisible = null;
        float modelStateElevationButton = 0f;
        boolean modelStateIsRatingDescriptionVisible = false;
        java.lang.Integer modelStateRatingDescription = null;
        com.lordavex.who.ui.rating.RatingState modelStateGetValue = null;
        java.lang.Integer modelStateSubtitle = null;
        com.lordavex.who.ui.rating.RatingViewModel model = mModel;
        java.lang.Boolean modelStateIsGiftVisible = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.rating.RatingState> modelState = null;
        boolean modelStateIsSendEnabled = false;
        java.lang.Integer modelStateSelectedRating = null;
        boolean modelStateIsRatingImageVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelStateIsRatingVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelStateIsRadioGroupVisible = false;
        com.lordavex.who.ui.rating.RatingData modelStateRatingData = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelStateIsGiftVisible = false;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model, modelState stays null.
                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
            // Runs even when modelState is null, so the observer for local field 0 follows the
            // current model's flow and is dropped when there is none.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


            if (modelState != null) {
                // read model.state.value
                modelStateGetValue = modelState.getValue();
            }


            if (modelStateGetValue != null) {
                // read model.state.value.emojiRes
                modelStateEmojiRes = modelStateGetValue.getCurrentEmojiRes();
                // read model.state.value.elevationButton
                modelStateElevationButton = modelStateGetValue.getRatingProgress();
                // read model.state.value.ratingDescription
                modelStateRatingDescription = modelStateGetValue.getDescriptionTextRes();
                // read model.state.value.isRatingVisible
                modelStateIsRatingVisible = modelStateGetValue.getInfoLayoutVisibility();
                // read model.state.value.selectedRating
                modelStateSelectedRating = modelStateGetValue.getRating();
                // read model.state.value.subtitle
                modelStateSubtitle = modelStateGetValue.getCurrentReactionTextRes();
                // read model.state.value.isGiftVisible
                modelStateIsGiftVisible = modelStateGetValue.getGiftViewVisibility();
                // read model.state.value.isRadioGroupVisible
                modelStateIsRadioGroupVisible = modelStateGetValue.getRadioGroupVisibility();
                // read model.state.value.ratingData
                modelStateRatingData = modelStateGetValue.getRatingData();
            }


            // The emoji container is shown only when an emoji resource is present.
            if (modelStateEmojiRes != null) {
                // read model.state.value.emojiRes != null
                modelStateIsRatingImageVisible = true;
            } else {
                // read model.state.value.emojiRes != null
                modelStateIsRatingImageVisible = false;
            }
            // read model.state.value.ratingDescription != null
            modelStateIsRatingDescriptionVisible = modelStateRatingDescription != null;
            // read androidx.databinding.ViewDataBinding.safeUnbox(model.state.value.isRatingVisible)
            androidxDatabindingViewDataBindingSafeUnboxModelStateIsRatingVisible = androidx.databinding.ViewDataBinding.safeUnbox(modelStateIsRatingVisible);
            // read model.state.value.selectedRating != null
            modelStateIsSendEnabled = modelStateSelectedRating != null;
            // read androidx.databinding.ViewDataBinding.safeUnbox(model.state.value.isGiftVisible)
            androidxDatabindingViewDataBindingSafeUnboxModelStateIsGiftVisible = androidx.databinding.ViewDataBinding.safeUnbox(modelStateIsGiftVisible);
            // read androidx.databinding.ViewDataBinding.safeUnbox(model.state.value.isRadioGroupVisible)
            androidxDatabindingViewDataBindingSafeUnboxModelStateIsRadioGroupVisible = androidx.databinding.ViewDataBinding.safeUnbox(modelStateIsRadioGroupVisible);


            // Without ratingData, username and photo URL stay null and are passed through as null.
            if (modelStateRatingData != null) {
                // read model.state.value.ratingData.username
                modelStateRatingData$username = modelStateRatingData.getUsername();
                // read model.state.value.ratingData.photoUrl
                modelStateRatingData$photoUrl = modelStateRatingData.getPictureUrl();
            }
        }
        // Uses the same mask as the read block, so every view is refreshed whenever values were
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            this.buttonSend.setEnabled(modelStateIsSendEnabled);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.giftSelectionView, androidxDatabindingViewDataBindingSafeUnboxModelStateIsGiftVisible);
            com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt.setImageResource(this.imageViewRating, modelStateEmojiRes);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.linearLayoutInfo, androidxDatabindingViewDataBindingSafeUnboxModelStateIsRatingVisible);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.linearLayoutRatingImage, modelStateIsRatingImageVisible);
            com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt.setProfileImage(this.profileOverlayPicture, modelStateRatingData$photoUrl, 1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileOverlayUserName, modelStateRatingData$username);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.radioGroupReport, androidxDatabindingViewDataBindingSafeUnboxModelStateIsRadioGroupVisible);
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setTextRes(this.textViewRating, modelStateSubtitle);
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setTextRes(this.textViewRatingResult, modelStateRatingDescription);
            // Text and visibility of the result line come from the same description resource; null
            // gives null text and a hidden view.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.textViewRatingResult, modelStateIsRatingDescriptionVisible);
                if (getBuildSdkInt() >= 11) {

                    // The rating progress float becomes the send button's alpha; with no state it
                    // stays 0f.
                    this.buttonSend.setAlpha(modelStateElevationButton);
                }
        }
        // Only invalidateAll sets 0x4, so the listeners are attached on a full invalidation and
        // not again on each state or model change.
        if ((dirtyFlags & 0x4L) != 0) {

            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonSend, mCallback2);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.imageButtonClose, mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Send click: mModel is read at click time, and nothing happens while it is null.
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.rating.RatingViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.sendRating();
                }
                break;
            }
            // Close click follows the same null check before dismissDialog.
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.rating.RatingViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.dismissDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.state
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
