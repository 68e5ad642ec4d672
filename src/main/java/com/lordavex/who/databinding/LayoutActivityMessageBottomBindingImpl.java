/*
 * Implements the bottom bar binding. It wires four click callbacks and a two-way text listener to
 * the MessageViewModel, and it observes the model's message text flow and view-state flow, turning
 * them into view visibility and edit text content. Changes arrive through setModel, invalidateAll
 * or flow emissions, and each of these sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits and refreshes only the views whose inputs
 * changed. Bit 0x1 is the text flow, 0x2 the state flow, 0x4 the model and 0x8 a full refresh,
 * while 0x10 to 0x80 mark branches within a single pass.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import com.lordavex.who.R;

/**
 * Implementing OnClickListener.Listener lets the single _internalCallbackOnClick method receive
 * every click, told apart by the source id given to each callback.
 */
public class LayoutActivityMessageBottomBindingImpl extends LayoutActivityMessageBottomBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of seven views that executeBindings never touches to slots 10 through 16 of
        // the bindings array; slots 0 to 9 hold the views that carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_audio_message, 10);
        sViewsWithIds.put(R.id.imageview_triangle_indicator, 11);
        sViewsWithIds.put(R.id.linearlayout_edittext_message, 12);
        sViewsWithIds.put(R.id.constraintlayout_recording, 13);
        sViewsWithIds.put(R.id.imageview_recording, 14);
        sViewsWithIds.put(R.id.textview_recording_time, 15);
        sViewsWithIds.put(R.id.textview_recording, 16);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    // listeners
    private androidx.databinding.InverseBindingListener edittextMessageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the edit text's content changes: it reads the current text as a String and
        // writes it into the model's MutableStateFlow, whose emission then marks bit 0x1 and
        // rebinds the edit text. With no model, or a null flow, the typed text is not stored
        // anywhere.
        @Override
        public void onChange() {
            // Inverse of model.getMessageTextFlow().getValue()
            java.lang.String modelMessageTextFlowValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edittextMessage);
            // model
            com.lordavex.who.ui.message.MessageViewModel model = mModel;
            // model.getMessageTextFlow()
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> modelMessageTextFlow = null;
            if (model != null) {
                modelMessageTextFlow = model.getMessageTextFlow();
                if (modelMessageTextFlow != null) {
                    modelMessageTextFlow.setValue((java.lang.String) modelMessageTextFlowValue);
                }
            }
        }
    };

    /**
     * mapBindings finds the layout's views under root and fills a 17-slot array, using
     * sViewsWithIds for slots 10 to 16.
     */
    public LayoutActivityMessageBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutActivityMessageBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count because two flows are observed: slot 0 is the text
        // flow and slot 1 the state flow. The casts pick views out of the array by index; for
        // example, slot 0 is the root layoutMessageBottom and slot 1 the blocked-message text.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.lordavex.who.customviews.WhoEditText) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[12]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[16]
            , (com.lordavex.who.customviews.WhoTextView) bindings[15]
            );
        // Clears the tags of the ten views in slots 0 to 9 now that they are mapped.
        this.buttonCameraMessage.setTag(null);
        this.buttonSend.setTag(null);
        this.constraintlayoutExtraButtons.setTag(null);
        this.constraintlayoutMedia.setTag(null);
        this.constraintlayoutMessage.setTag(null);
        this.edittextMessage.setTag(null);
        this.imageviewSendGift.setTag(null);
        this.imageviewTranslation.setTag(null);
        this.layoutMessageBottom.setTag(null);
        this.textviewBlockedMessage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        // Source ids identify the callbacks: 1 is the camera button, 2 the translation icon, 3 the
        // send button and 4 the gift button. These ids must match the switch in
        // _internalCallbackOnClick and the listener wiring in executeBindings.
        mCallback63 = new com.lordavex.who.generated.callback.OnClickListener(this, 3);
        mCallback64 = new com.lordavex.who.generated.callback.OnClickListener(this, 4);
        mCallback61 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x8 and requests a rebind, so the first pass wires the listeners and computes
        // every visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Bit 0x8 is part of both masks 0xd and 0xe, so it alone forces
        // every branch of executeBindings, and it replaces the all-ones initial value before any
        // pass runs.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change bit is waiting for executeBindings; reading under the lock pairs
        // with the writers in setModel and the change handlers.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 17, the model slot; any other id returns false and leaves the
     * binding unchanged. A value for id 17 that is not a MessageViewModel throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.message.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before raising 0x4 so the rebind sees it, then notifies property 17 to
     * observers of the binding itself and requests a rebind. The new model's flows are registered
     * in executeBindings, not here.
     */
    public void setModel(@Nullable com.lordavex.who.ui.message.MessageViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Called when an observed flow emits: slot 0 is the text flow and slot 1 the state flow, and
     * any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMessageTextFlow((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.message.MessageViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMessageTextFlow(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ModelMessageTextFlow, int fieldId) {
        // Only field id 0, the flow's value, counts; returning true tells the base class to
        // schedule a rebind for bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.message.MessageViewState> ModelState, int fieldId) {
        // Same as the text handler, but for the view-state flow, raising bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits under the lock, so a change arriving while views
        // update sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelMessageTextFlowGetValue = null;
        com.lordavex.who.ui.message.MessageViewState modelStateValue = null;
        boolean modelSendButtonVisible = false;
        boolean modelAreInteractionsLimited = false;
        boolean modelTranslationImageVisible = false;
        com.lordavex.who.api.BlockStatus modelBlockStatus = null;
        boolean modelIsAnnouncementUser = false;
        com.lordavex.who.ui.message.MessageViewModel model = mModel;
        boolean blockStatusUserBlocksOther = false;
        java.lang.Boolean blockStatusUserBlocksOtherJavaLangObjectNull = null;
        boolean modelSendButtonVisibleModelIsTranslationButtonEnabledAreInteractionsLimitedViewStateInformationVisible = false;
        java.lang.Boolean modelIsTranslationButtonEnabledJavaLangObjectNull = null;
        boolean modelIsAnnouncementUserViewStateInformationVisibleAreInteractionsLimitedViewStateInformationVisible = false;
        java.lang.Boolean modelSendButtonVisibleJavaLangObjectNull = null;
        boolean modelIsAnnouncementUserBooleanFalseAreInteractionsLimitedViewStateInformationVisible = false;
        java.lang.Boolean modelTranslationImageVisibleJavaLangObjectNull = null;
        java.lang.Boolean modelIsAnnouncementUserJavaLangObjectNull = null;
        boolean modelIsAnnouncementUserProfileVisible = false;
        boolean modelIsAnnouncementUserViewStateInformationVisibleModelIsAnnouncementUserProfileVisible = false;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> modelMessageTextFlow = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.message.MessageViewState> modelState = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Text path, needed when the text flow emitted (0x1), the model changed (0x4) or a
            // full refresh was requested (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.getMessageTextFlow()
                        modelMessageTextFlow = model.getMessageTextFlow();
                    }
                    // Points observation slot 0 at the current model's flow, so switching models
                    // moves observation to the new flow; with a null flow the slot is empty and
                    // the text stays null.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelMessageTextFlow);


                    if (modelMessageTextFlow != null) {
                        // read model.getMessageTextFlow().getValue()
                        modelMessageTextFlowGetValue = modelMessageTextFlow.getValue();
                    }
            }
            // State path, needed on 0x2, 0x4 or 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.getState()
                        modelState = model.getState();
                    }
                    // Slot 1 observes the state flow in the same way, and a later state emission
                    // arrives as bit 0x2.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, modelState);


                    if (modelState != null) {
                        // read model.getState().getValue()
                        modelStateValue = modelState.getValue();
                    }


                    // A null state leaves every Boolean below null, and safeUnbox turns null into
                    // false. With no model, therefore, the send button, translation icon and
                    // blocked text are all hidden.
                    if (modelStateValue != null) {
                        // read model.getState().getValue().getSendButtonVisibility()
                        modelSendButtonVisibleJavaLangObjectNull = modelStateValue.getSendButtonVisibility();
                        // read model.getState().getValue().isTranslationButtonEnabled()
                        modelIsTranslationButtonEnabledJavaLangObjectNull = modelStateValue.isTranslationButtonEnabled();
                        // read model.getState().getValue().getTranslationImageVisibility()
                        modelTranslationImageVisibleJavaLangObjectNull = modelStateValue.getTranslationImageVisibility();
                        // read model.getState().getValue().getBlockStatus()
                        modelBlockStatus = modelStateValue.getBlockStatus();
                        // read model.getState().getValue().getIsAnnouncementUser()
                        modelIsAnnouncementUserJavaLangObjectNull = modelStateValue.isAnnouncementUser();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.getState().getValue().getSendButtonVisibility())
                    modelSendButtonVisible = androidx.databinding.ViewDataBinding.safeUnbox(modelSendButtonVisibleJavaLangObjectNull);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.getState().getValue().getTranslationImageVisibility())
                    modelTranslationImageVisible = androidx.databinding.ViewDataBinding.safeUnbox(modelTranslationImageVisibleJavaLangObjectNull);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.getState().getValue().getIsAnnouncementUser())
                    modelIsAnnouncementUser = androidx.databinding.ViewDataBinding.safeUnbox(modelIsAnnouncementUserJavaLangObjectNull);


                    if (modelBlockStatus != null) {
                        // read model.getState().getValue().getBlockStatus().getUserBlocksOther()
                        blockStatusUserBlocksOtherJavaLangObjectNull = modelBlockStatus.getUserBlocksOther();
                    }


                    // read !(model.getState().getValue().getSendButtonVisibility())
                    modelSendButtonVisibleModelIsTranslationButtonEnabledAreInteractionsLimitedViewStateInformationVisible = !modelSendButtonVisible;
                    // read !(model.getState().getValue().getIsAnnouncementUser())
                    modelIsAnnouncementUserBooleanFalseAreInteractionsLimitedViewStateInformationVisible = !modelIsAnnouncementUser;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.getState().getValue().getBlockStatus().getUserBlocksOther())
                    blockStatusUserBlocksOther = androidx.databinding.ViewDataBinding.safeUnbox(blockStatusUserBlocksOtherJavaLangObjectNull);
                // Records which side of each && to evaluate in this pass only: 0x20 when the send
                // button is hidden, so the interactions-limited flag must be read, and 0x10
                // otherwise. These bits live in the local copy, not in mDirtyFlags.
                if((dirtyFlags & 0xeL) != 0) {
                    if(modelSendButtonVisibleModelIsTranslationButtonEnabledAreInteractionsLimitedViewStateInformationVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // Likewise sets 0x80 when the user is not an announcement user, so the blocked
                // flag decides the input area; otherwise it sets 0x40 and the input area stays
                // hidden.
                if((dirtyFlags & 0xeL) != 0) {
                    if(modelIsAnnouncementUserBooleanFalseAreInteractionsLimitedViewStateInformationVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // Example: isAnnouncementUser false and userBlocksOther true gives true && false =
            // false, so the message, media and extra-button layouts hide while
            // textviewBlockedMessage shows.
            if ((dirtyFlags & 0x80L) != 0) {

                    // read (!(model.getState().getValue().getIsAnnouncementUser())) && (!(model.getState().getValue().getBlockStatus().getUserBlocksOther()))
                    modelIsAnnouncementUserViewStateInformationVisibleAreInteractionsLimitedViewStateInformationVisible = (modelIsAnnouncementUserBooleanFalseAreInteractionsLimitedViewStateInformationVisible) && (!(blockStatusUserBlocksOther));
            }
            // Short-circuits !sendVisible && !interactionsLimited and is reached only when the
            // send button is hidden. Example: send hidden with interactions limited gives true &&
            // false = false, hiding camera and gift; when send is shown this step is skipped and
            // the result stays false.
            if ((dirtyFlags & 0x20L) != 0) {

                    if (modelStateValue != null) {
                        // read model.getState().getValue().getAreInteractionsLimited()
                        modelAreInteractionsLimited = modelStateValue.getAreInteractionsLimited();
                    }
                    // read (!(model.getState().getValue().getSendButtonVisibility())) && (!(model.getState().getValue().getAreInteractionsLimited()))
                    modelSendButtonVisibleModelIsTranslationButtonEnabledAreInteractionsLimitedViewStateInformationVisible = (modelSendButtonVisibleModelIsTranslationButtonEnabledAreInteractionsLimitedViewStateInformationVisible) && (!(modelAreInteractionsLimited));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // camera and gift buttons: (!(getSendButtonVisibility())) && (!(getAreInteractionsLimited()))
                    modelIsAnnouncementUserProfileVisible = modelSendButtonVisibleModelIsTranslationButtonEnabledAreInteractionsLimitedViewStateInformationVisible;

                    // message input area: (!(getIsAnnouncementUser())) && (!(getBlockStatus().getUserBlocksOther()))
                    modelIsAnnouncementUserViewStateInformationVisibleModelIsAnnouncementUserProfileVisible = modelIsAnnouncementUserViewStateInformationVisibleAreInteractionsLimitedViewStateInformationVisible;
            }
        }
        // Listener wiring runs only on a full refresh, because the callbacks read mModel when
        // clicked, so a new model needs no rewiring.
        if ((dirtyFlags & 0x8L) != 0) {

            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonCameraMessage, mCallback61);
            this.buttonSend.setOnClickListener(mCallback63);
            // Installs only the after-change inverse listener, which feeds typed text back into
            // the model's text flow.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextMessage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edittextMessageandroidTextAttrChanged);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.imageviewSendGift, mCallback64);
            this.imageviewTranslation.setOnClickListener(mCallback62);
        }
        // Applies all state-derived values. bindTranslateIcon receives the raw nullable Boolean
        // rather than the unboxed one, so it sees null when there is no state.
        if ((dirtyFlags & 0xeL) != 0) {

            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.buttonCameraMessage, modelIsAnnouncementUserProfileVisible);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.buttonSend, modelSendButtonVisible);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.constraintlayoutExtraButtons, modelIsAnnouncementUserViewStateInformationVisibleModelIsAnnouncementUserProfileVisible);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.constraintlayoutMedia, modelIsAnnouncementUserViewStateInformationVisibleModelIsAnnouncementUserProfileVisible);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.constraintlayoutMessage, modelIsAnnouncementUserViewStateInformationVisibleModelIsAnnouncementUserProfileVisible);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.imageviewSendGift, modelIsAnnouncementUserProfileVisible);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.imageviewTranslation, modelTranslationImageVisible);
            com.lordavex.who.ui.message.bindingadapter.MessageBindingAdapterKt.bindTranslateIcon(this.imageviewTranslation, modelIsTranslationButtonEnabledJavaLangObjectNull);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.textviewBlockedMessage, blockStatusUserBlocksOther);
        }
        // Writes the flow's current text into the edit text on text, model or full-refresh
        // changes; when typing caused the emission, this is the value the inverse listener just
        // stored.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextMessage, modelMessageTextFlowGetValue);
        }
    }
    /**
     * Dispatches clicks by callback source id. Each case copies mModel to a local first, so a
     * concurrent setModel between the null check and the call cannot swap in null. A click with no
     * model does nothing, and unknown ids are ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.message.MessageViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.emitCameraClickedEvent();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.message.MessageViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.toggleTranslationImage();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.message.MessageViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.emitButtonSendClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.message.MessageViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.emitShowGiftsEvent();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
