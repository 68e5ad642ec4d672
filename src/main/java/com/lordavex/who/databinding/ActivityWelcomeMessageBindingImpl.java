/*
 * Binds the welcome-message screen's views to a WelcomeMessageViewModel. It observes three flows
 * on the model: the message text, a character count and a screen state. It records which of them
 * changed as bits in mDirtyFlags, and on each rebind pushes only the affected values into the
 * views. Click listeners built in the constructor send taps back to the model by source id, and a
 * text watcher writes the edited message into the model's text flow, so field and flow follow each
 * other both ways. Every write to mDirtyFlags is synchronized on the binding, and executeBindings
 * takes and clears the bits in one locked step before touching any view.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class ActivityWelcomeMessageBindingImpl extends ActivityWelcomeMessageBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts here, so mapBindings receives null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views without a binding expression are found by id; each entry gives the slot in the
     * bindings array, 14 to 29, that the constructor casts and hands to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_app_bar, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.text_view_title, 16);
        sViewsWithIds.put(R.id.scroll_view, 17);
        sViewsWithIds.put(R.id.layout_welcome_message_features, 18);
        sViewsWithIds.put(R.id.layout_media_select, 19);
        sViewsWithIds.put(R.id.text_view_title_select_media, 20);
        sViewsWithIds.put(R.id.recycler_view_media, 21);
        sViewsWithIds.put(R.id.layout_gift_select, 22);
        sViewsWithIds.put(R.id.text_view_title_select_gift, 23);
        sViewsWithIds.put(R.id.layout_info_message, 24);
        sViewsWithIds.put(R.id.text_view_title_select_message, 25);
        sViewsWithIds.put(R.id.layout_switch, 26);
        sViewsWithIds.put(R.id.text_view_title_switch, 27);
        sViewsWithIds.put(R.id.image_view_info_circle, 28);
        sViewsWithIds.put(R.id.text_view_title_explanation, 29);
    }
    /**
     * Pending-work bits: 0x1 text flow changed, 0x2 char count changed, 0x4 state changed, 0x8 a
     * new model was set, 0x10 full rebind. Higher bits only ever exist in the local copy inside
     * executeBindings. The all-ones start value is replaced by invalidateAll at the end of the
     * constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayoutInner;
    @NonNull
    private final com.lordavex.who.customviews.WhoTextView textViewEmptyMessage;
    /**
     * Shown only while the state has no selected gift.
     */
    @NonNull
    private final com.lordavex.who.customviews.WhoTextView mboundView4;
    /**
     * Shows the selected gift's spannable text and is visible only when a gift is selected.
     */
    @NonNull
    private final com.lordavex.who.customviews.WhoTextView mboundView5;
    /**
     * Receives the character counter built from the char count and the state's total limit.
     */
    @NonNull
    private final com.lordavex.who.customviews.WhoTextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityWelcomeMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: 0 to 13 are the views tagged in the layout, 14 to 29 the ones listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields, matching local field ids 0, 1 and 2 used by
        // onFieldChange and by the flow registrations in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.lordavex.who.customviews.WhoButton) bindings[6]
            , (com.lordavex.who.customviews.WhoEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[16]
            , (com.lordavex.who.customviews.WhoTextView) bindings[29]
            , (com.lordavex.who.customviews.WhoTextView) bindings[23]
            , (com.lordavex.who.customviews.WhoTextView) bindings[20]
            , (com.lordavex.who.customviews.WhoTextView) bindings[25]
            , (com.lordavex.who.customviews.WhoTextView) bindings[27]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            );
        // Each view found by tag (slots 0 to 13) has its tag reset to null once the reference is
        // captured.
        this.buttonBack.setTag(null);
        this.buttonSelect.setTag(null);
        this.edittextWelcomeMessage.setTag(null);
        this.imageViewShowMore.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.constraintLayoutInner = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.constraintLayoutInner.setTag(null);
        this.textViewEmptyMessage = (com.lordavex.who.customviews.WhoTextView) bindings[13];
        this.textViewEmptyMessage.setTag(null);
        this.mboundView4 = (com.lordavex.who.customviews.WhoTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.lordavex.who.customviews.WhoTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (com.lordavex.who.customviews.WhoTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.switchWelcomeMessage.setTag(null);
        this.textViewFirstDescription.setTag(null);
        this.textViewSelectMediaDescription.setTag(null);
        this.textViewSelectedMediaCount.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback3 = new com.lordavex.who.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        // Schedules the first full pass; nothing reaches the views until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask executeBindings tests (0x1f, 0x19, 0x1e, 0x1c), so a
                // full invalidation rereads every flow and also attaches the listeners, which only
                // the 0x10 branch does.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any flow
            // change or setModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the model's variable id; any other id is reported as not set. A value that is not
        // a WelcomeMessageViewModel fails the cast with a ClassCastException.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.welcomemessage.WelcomeMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.welcomemessage.WelcomeMessageViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is part of masks 0x19, 0x1e and 0x1c, so a new model rereads all three flows and
            // registers them against the new model.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that variable 17 changed, before the rebind is queued.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateStateFlowRegistration: 0 text, 1 char count, 2
        // state. Returning true says a rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelWelcomeMessageText((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelCharCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.welcomemessage.WelcomeMessageState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelWelcomeMessageText(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ModelWelcomeMessageText, int fieldId) {
        // Only fieldId 0 marks the field dirty; any other id changes no flag and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCharCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ModelCharCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 alone reaches only the 0x1e branch, so the counter is redrawn while
                    // the state-driven views are skipped.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.welcomemessage.WelcomeMessageState> ModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 lies in masks 0x1e and 0x1c, so a state change refreshes the counter
                    // limit and every state-driven view.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a flow change arriving while views are being
            // updated sets fresh bits and leads to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelWelcomeMessageTextGetValue = null;
        com.lordavex.who.ui.welcomemessage.WelcomeMessageViewModel model = mModel;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> modelWelcomeMessageText = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Integer> modelCharCount = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.welcomemessage.WelcomeMessageState> modelState = null;
        java.lang.Integer modelCharCountGetValue = null;
        com.lordavex.who.ui.welcomemessage.WelcomeMessageState modelStateGetValue = null;
        int modelCharCountUnboxed = 0;
        int modelStateTotalCharLimitUnboxed = 0;
        com.lordavex.who.api.APIGift modelStateSelectedGift = null;
        java.lang.Integer modelStateGiftButtonRes = null;
        java.lang.String modelStateTotalMediaText = null;
        com.lordavex.who.ui.welcomemessage.tutorial.WelcomeMessageTutorialSteps modelCurrentTutorialStep = null;
        java.lang.Integer modelStateMoreInfoButtonRes = null;
        android.text.Spannable modelStateSelectedGiftText = null;
        boolean modelStateMoreInfoVisible = false;
        boolean modelStateSelectedGiftIsMissing = false;
        boolean modelStateSelectedGiftIsVisible = false;
        boolean modelStateTotalMediaTextIsMissing = false;
        boolean modelStateTotalMediaTextIsVisible = false;
        boolean modelCurrentTutorialStepIsNull = false;
        boolean modelCurrentTutorialStepIsGiftSelectStep = false;
        boolean modelTutorialIsAddMessageStep = false;
        boolean modelTutorialIsActivateSwitchStep = false;

        // 0x1f covers all five externally set bits; with none of them set, no model value is read.
        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x19 = text 0x1 + model 0x8 + full 0x10. A null model gives a null flow and a
                // null text.
                if ((dirtyFlags & 0x19L) != 0) {
                        // read model.welcomeMessageText
                        modelWelcomeMessageText = model != null ? model.getWelcomeMessageText() : null;
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelWelcomeMessageText);
                        if(modelWelcomeMessageText != null) {
                            // read model.welcomeMessageText.value
                            modelWelcomeMessageTextGetValue = (java.lang.String) modelWelcomeMessageText.getValue();
                        }
                }
                // 0x1e = char count 0x2 + state 0x4 + model 0x8 + full 0x10. Count and state are
                // read together because the counter needs both the count and the state's limit.
                // For example, a change to the count alone (0x2) rereads state too but skips the
                // 0x1c block.
                if ((dirtyFlags & 0x1eL) != 0) {

                        if (model != null) {
                            // read model.charCount
                            modelCharCount = model.getCharCount();
                            // read model.state
                            modelState = model.getState();
                        }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, modelCharCount);
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, modelState);

                        if(modelCharCount != null) {
                            // read model.charCount.value
                            modelCharCountGetValue = (java.lang.Integer) modelCharCount.getValue();
                        }
                        if(modelState != null) {
                            // read model.state.value
                            modelStateGetValue = (com.lordavex.who.ui.welcomemessage.WelcomeMessageState) modelState.getValue();
                        }

                        // safeUnbox maps null to 0, so a missing count or state yields 0 for the
                        // count and for the max length.
                        modelCharCountUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(modelCharCountGetValue);
                        modelStateTotalCharLimitUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(modelStateGetValue != null ? modelStateGetValue.getTotalCharLimit() : null);
                        // 0x1c = state + model + full; only then are the state's view properties
                        // read. With a null state they all stay null or false, so the tutorial
                        // step counts as null and every control ends up enabled.
                        if((dirtyFlags & 0x1cL) != 0) {
                            if(modelStateGetValue != null) {
                                // read model.state.value.selectedGift
                                modelStateSelectedGift = modelStateGetValue.getSelectedGift();
                                // read model.state.value.giftButtonRes
                                modelStateGiftButtonRes = modelStateGetValue.getGiftButtonRes();
                                // read model.state.value.totalMediaText
                                modelStateTotalMediaText = modelStateGetValue.getTotalMediaText();
                                // read model.state.value.currentTutorialStep
                                modelCurrentTutorialStep = modelStateGetValue.getCurrentTutorialStep();
                                // read model.state.value.moreInfoButtonRes
                                modelStateMoreInfoButtonRes = modelStateGetValue.getMoreInfoButtonRes();
                                // read model.state.value.selectedGiftText
                                modelStateSelectedGiftText = modelStateGetValue.getSelectedGiftText();
                                // read model.state.value.moreInfoVisible
                                modelStateMoreInfoVisible = modelStateGetValue.isMoreInfoVisible();
                            }

                            // These paired opposites drive the two gift views and the two media
                            // views, so exactly one view of each pair is shown.
                            modelStateSelectedGiftIsMissing = modelStateSelectedGift == null;
                            modelStateSelectedGiftIsVisible = modelStateSelectedGift != null;
                            modelStateTotalMediaTextIsMissing = modelStateTotalMediaText == null;
                            modelStateTotalMediaTextIsVisible = modelStateTotalMediaText != null;
                            modelCurrentTutorialStepIsNull = modelCurrentTutorialStep == null;

                            // Adds local-only bits that pick which tutorial comparisons run. 0x2a0
                            // = 0x200 + 0x80 + 0x20 turns on the switch, gift and message checks.
                            // 0x540 = 0x400 + 0x100 + 0x40 contains none of them, so with no step
                            // those three booleans stay false.
                            if((dirtyFlags & 0x1cL) != 0) {
                                if(modelCurrentTutorialStepIsNull) {
                                        dirtyFlags |= 0x540L;
                                }
                                else {
                                        dirtyFlags |= 0x2a0L;
                                }
                            }
                        }
                }
        }
                // Each comparison runs only when a step exists and is an identity check against
                // the enum constant.
                if ((dirtyFlags & 0x80L) != 0) {
                    modelCurrentTutorialStepIsGiftSelectStep = (modelCurrentTutorialStep) == (com.lordavex.who.ui.welcomemessage.tutorial.WelcomeMessageTutorialSteps.GIFT_SELECT_STEP);
                }
                if ((dirtyFlags & 0x20L) != 0) {
                    modelTutorialIsAddMessageStep = (modelCurrentTutorialStep) == (com.lordavex.who.ui.welcomemessage.tutorial.WelcomeMessageTutorialSteps.ADD_MESSAGE_STEP);
                }
                if ((dirtyFlags & 0x200L) != 0) {
                    modelTutorialIsActivateSwitchStep = (modelCurrentTutorialStep) == (com.lordavex.who.ui.welcomemessage.tutorial.WelcomeMessageTutorialSteps.ACTIVATE_SWITCH_STEP);
                }
                boolean giftSelectEnabled = false;
                boolean messageInputEnabled = false;
                boolean switchEnabled = false;
                // Example: step ADD_MESSAGE_STEP gives message input true, gift select false and
                // switch false; no step gives all three true.
                if ((dirtyFlags & 0x1cL) != 0) {
                    // outside the tutorial every control is enabled; during it only the current step's control
                    messageInputEnabled = modelCurrentTutorialStepIsNull ? true : modelTutorialIsAddMessageStep;
                    giftSelectEnabled = modelCurrentTutorialStepIsNull ? true : modelCurrentTutorialStepIsGiftSelectStep;
                    switchEnabled = modelCurrentTutorialStepIsNull ? true : modelTutorialIsActivateSwitchStep;
                }
                // Listeners and the text watcher depend on no model data, so they are attached
                // only on a full rebind.
                if ((dirtyFlags & 0x10L) != 0) {
                    com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonBack, (android.view.View.OnClickListener)mCallback1);
                    com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonSelect, (android.view.View.OnClickListener)mCallback2);
                        // Only the after-change hook is set; welcomeMessageTextChanged copies the
                        // typed text into the model's text flow.
                        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextWelcomeMessage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, welcomeMessageTextChanged);
                    com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.constraintLayoutInner, (android.view.View.OnClickListener)mCallback3);
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    // The back button is clickable only when no tutorial step is active.
                    this.buttonBack.setClickable(modelCurrentTutorialStepIsNull);
                    this.buttonSelect.setEnabled(giftSelectEnabled);
                    com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setTextRes(this.buttonSelect, modelStateGiftButtonRes);
                    // The limit comes from the state's total char limit, and is 0 when the state
                    // is missing.
                    androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.edittextWelcomeMessage, modelStateTotalCharLimitUnboxed);
                    this.edittextWelcomeMessage.setEnabled(messageInputEnabled);
                    com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt.setImageResource(this.imageViewShowMore, modelStateMoreInfoButtonRes);
                    // The inner layout's clickability follows the message input rule; its click
                    // goes to handleMoreInfo through callback 3.
                    this.constraintLayoutInner.setClickable(messageInputEnabled);
                    com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.textViewEmptyMessage, modelStateMoreInfoVisible);
                    com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.mboundView4, modelStateSelectedGiftIsMissing);
                    com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.mboundView5, modelStateSelectedGiftIsVisible);
                    com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setSpannableText(this.mboundView5, modelStateSelectedGiftText);
                    this.switchWelcomeMessage.setEnabled(switchEnabled);
                    com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.textViewFirstDescription, modelStateMoreInfoVisible);
                    // The media description appears only while there is no media text and the
                    // count view only while there is; the description uses visible-or-gone.
                    com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleOrGone(this.textViewSelectMediaDescription, modelStateTotalMediaTextIsMissing);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSelectedMediaCount, modelStateTotalMediaText);
                    com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.textViewSelectedMediaCount, modelStateTotalMediaTextIsVisible);
                }
            if ((dirtyFlags & 0x19L) != 0) {
                    // TextViewBindingAdapter.setText leaves the field untouched when its text
                    // already matches, so the echo of the watcher's own write does not reset the
                    // field.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextWelcomeMessage, modelWelcomeMessageTextGetValue);
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                    // Runs for any 0x1e bit, so a count change alone still redraws the counter
                    // with the limit read above.
                    com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setCharCounter(this.mboundView8, modelCharCountUnboxed, modelStateTotalCharLimitUnboxed);
            }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        com.lordavex.who.ui.welcomemessage.WelcomeMessageViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // sourceId is the id given to each listener in the constructor. The model was read once
        // into a local, and when it is null the click is dropped.
        switch(sourceId) {
            case 3: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.handleMoreInfo();
                }
                break;
            }
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.emitGoToBackEvent();
                }
                break;
            }
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.onSelectWelcomeMessageGift();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener welcomeMessageTextChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each edit and writes the field's text into the model's text flow; that change
        // raises slot 0 in onFieldChange and a rebind that writes the same text back.
        @Override
        public void onChange() {
            // Inverse of model.welcomeMessageText.value
            //         is model.welcomeMessageText.setValue((java.lang.String) textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edittextWelcomeMessage);
            // localize variables for thread safety
            com.lordavex.who.ui.welcomemessage.WelcomeMessageViewModel model = mModel;

            // Without a model or a text flow, the edit is stored nowhere.
            if (model != null) {
                kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> modelWelcomeMessageText = model.getWelcomeMessageText();
                if (modelWelcomeMessageText != null) {
                    modelWelcomeMessageText.setValue(textString);
                }
            }
        }
    };
}
