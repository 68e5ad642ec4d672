/*
 * Binds the phone-number entry screen to a PhoneLoginConnectViewModel: setModel and each emission
 * of the model's state flow set bits in mDirtyFlags and request a rebind, and executeBindings then
 * reads the current PhoneLoginConnectState to set the title, the description, whether continue is
 * enabled, and the reward block. Bit 0x1 marks a state change, 0x2 a new model and 0x4 a full
 * invalidation, and only 0x4 also attaches the close-button listener. A close click comes back
 * through _internalCallbackOnClick and calls goToBack on whatever model is set at that moment. The
 * dirty mask is read and cleared under the instance lock, so bits set from other threads stay
 * queued for the next pass.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentLoginPhoneEnterNumberBindingImpl extends FragmentLoginPhoneEnterNumberBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps the layout ids of views that have no binding expression to their slots in the
        // bindings array; slots 7 to 11 follow the expression-bound views in slots 0 to 6.
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.background, 8);
        sViewsWithIds.put(R.id.iv_phone_number_verification_reward, 9);
        sViewsWithIds.put(R.id.tv_phone_number_verification_reward_desc, 10);
        sViewsWithIds.put(R.id.input_phone_number, 11);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Click listener for the close button, created once in the constructor with source id 1; it
     * forwards each click to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackClose;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLoginPhoneEnterNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: seven expression-bound views plus the five entries
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLoginPhoneEnterNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and slot 0 is used for the model's state
        // flow; each bindings index must line up with the matching superclass constructor
        // parameter.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[8]
            , (android.widget.ImageButton) bindings[2]
            , (com.lordavex.who.customviews.WhoButton) bindings[6]
            , (com.lordavex.who.customviews.CustomLoginEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            );
        // Clears the tags mapBindings used to locate these views, so the views carry no binding
        // tag afterwards.
        this.buttonClose.setTag(null);
        this.buttonContinue.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneNumberVerificationRewardContainer.setTag(null);
        this.textDescription.setTag(null);
        this.textTitle.setTag(null);
        this.tvPhoneNumberVerificationRewardAmount.setTag(null);
        // Links the root view to this binding, so a later bind on the same view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallbackClose = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Queues a full first pass, so the close listener and every state-driven value are set
        // before the screen is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone falls inside the 0x7 mask that
                // recomputes all state work and is also the bit that attaches the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a setModel or state emission after the last pass,
            // means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is accepted here; any other id returns false so the caller knows nothing was
        // set, and a value of another type fails the cast.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.login.phone.PhoneLoginConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.login.phone.PhoneLoginConnectViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets the model bit before notifying and rebinding, so the next pass re-reads the
            // state flow of the new model; a null model leads to default values on the views.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its model property changed.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model's state flow, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.login.phone.PhoneLoginConnectState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.login.phone.PhoneLoginConnectState> ModelState, int fieldId) {
        // Returning true makes the base class schedule a rebind, and the 0x1 bit routes that pass
        // through the state branch.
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
        // Copies and clears under the lock, so a change that arrives during this pass sets fresh
        // bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.login.phone.PhoneLoginConnectState> ModelState = null;
        com.lordavex.who.ui.login.phone.PhoneLoginConnectPage modelStateGetPageVarGetPage = null;
        com.lordavex.who.ui.login.phone.PhoneLoginConnectViewModel model = mModel;
        int textDescriptionVisibility = 0;
        java.lang.String textDescriptionText = null;
        boolean modelStateGetValidPhoneNumber = false;
        android.content.res.Resources textDescriptionResources = null;
        java.lang.String textTitleText = null;
        boolean modelStateGetPageVarGetPageLoginWithPhoneNumber = false;
        boolean modelStateGetPageVarGetPageLinkPhoneNumber = false;
        android.content.res.Resources textTitleResources = null;
        java.lang.String modelStateGetPhoneConnectRewardFormattedCoinAmount = null;
        com.lordavex.who.ui.login.phone.PhoneLoginConnectState modelStateValue = null;
        boolean modelStateGetPhoneConnectRewardNull = false;
        com.lordavex.who.api.APIPhoneConnectReward modelStateGetPhoneConnectReward = null;
        com.lordavex.who.ui.login.phone.PhoneLoginConnectPage modelStateGetPage = null;

        // 0x7 covers a state change, a new model and a full invalidation; any of them recomputes
        // every state-driven value.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.state
                    ModelState = model.getState();
                }
            // Registering the current flow in slot 0, or null when there is no model, makes its
            // emissions call onFieldChange and replaces the flow of any earlier model.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, ModelState);


            if (ModelState != null) {
                // read model.state.getValue()
                modelStateValue = ModelState.getValue();
            }


            // With no model or no state value, every derived value keeps its default: page null,
            // continue disabled, reward hidden, and the link-page texts shown.
            if (modelStateValue != null) {
                // read model.state.getValue().getPage()
                modelStateGetPage = modelStateValue.getPage();
                modelStateGetPageVarGetPage = modelStateGetPage;
                // read model.state.getValue().getValidPhoneNumber()
                modelStateGetValidPhoneNumber = modelStateValue.getValidPhoneNumber();
                // read model.state.getValue().getPhoneConnectReward()
                modelStateGetPhoneConnectReward = modelStateValue.getPhoneConnectReward();
            }



            // read model.state.getValue().getPage() == LOGIN_WITH_PHONE_NUMBER
            modelStateGetPageVarGetPageLoginWithPhoneNumber = modelStateGetPageVarGetPage == com.lordavex.who.ui.login.phone.PhoneLoginConnectPage.LOGIN_WITH_PHONE_NUMBER;
            // Records which page branch applies in local bits, 0x40 for the login page and 0x20
            // otherwise, so the link-page comparison below runs only off the login page.
            if((dirtyFlags & 0x7L) != 0) {
                if(modelStateGetPageVarGetPageLoginWithPhoneNumber) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read model.state.getValue().getPhoneConnectReward() != null
            modelStateGetPhoneConnectRewardNull = (modelStateGetPhoneConnectReward) != (null);

            if (modelStateGetPhoneConnectReward != null) {
                // read model.state.getValue().getPhoneConnectReward().getFormattedCoinAmount()
                modelStateGetPhoneConnectRewardFormattedCoinAmount = modelStateGetPhoneConnectReward.getFormattedCoinAmount();
            }
        }
        // For example, on LINK_PHONE_NUMBER bit 0x20 is set and this comparison is true, so the
        // description becomes visible; on any other non-login page it stays false.
        if ((dirtyFlags & 0x20L) != 0) {
            // read model.state.getValue().getPage() == LINK_PHONE_NUMBER
            modelStateGetPageVarGetPageLinkPhoneNumber = modelStateGetPageVarGetPage == com.lordavex.who.ui.login.phone.PhoneLoginConnectPage.LINK_PHONE_NUMBER;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // the description is only shown on the login and link pages
            textDescriptionVisibility = (modelStateGetPageVarGetPageLoginWithPhoneNumber || modelStateGetPageVarGetPageLinkPhoneNumber) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Continue is clickable only while the state reports a valid phone number.
            this.buttonContinue.setEnabled(modelStateGetValidPhoneNumber);
            // The reward block is shown only when a reward object exists; without one the amount
            // text below is set to null.
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.phoneNumberVerificationRewardContainer, modelStateGetPhoneConnectRewardNull);
            if (modelStateGetPageVarGetPageLoginWithPhoneNumber) {
                    textDescriptionResources = this.textDescription.getResources();
            }
            else {
                    textDescriptionResources = this.textDescription.getResources();
            }
            // Any page other than LOGIN_WITH_PHONE_NUMBER, including a null page, gets the
            // link-account texts.
            if (modelStateGetPageVarGetPageLoginWithPhoneNumber) {
                    textDescriptionText = textDescriptionResources.getString(R.string.who_start_with_number);
            }
            else {
                    textDescriptionText = textDescriptionResources.getString(R.string.link_account_information_text);
            }
            if (modelStateGetPageVarGetPageLoginWithPhoneNumber) {
                    textTitleResources = this.textTitle.getResources();
            }
            else {
                    textTitleResources = this.textTitle.getResources();
            }
            if (modelStateGetPageVarGetPageLoginWithPhoneNumber) {
                    textTitleText = textTitleResources.getString(R.string.who_ask_number);
            }
            else {
                    textTitleText = textTitleResources.getString(R.string.who_link_phone_number);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDescription, textDescriptionText);
            // INVISIBLE, unlike GONE, keeps the description's space in the layout, so the views
            // below it do not shift between pages.
            this.textDescription.setVisibility(textDescriptionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, textTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhoneNumberVerificationRewardAmount, modelStateGetPhoneConnectRewardFormattedCoinAmount);
        }
        // The listener is attached only on a full invalidation, since it reads the model at click
        // time and never changes with it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonClose.setOnClickListener(mCallbackClose);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.lordavex.who.ui.login.phone.PhoneLoginConnectViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // The model is read once into a local, so a concurrent setModel(null) between the check
        // and the call cannot cause a NullPointerException; with no model the click does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.goToBack();
        }
    }
}
