/*
 * Pushes the state of an EmailLoginConnectViewModel into the e-mail login views, switching the
 * screen between a sign-in page and a link-e-mail page. Changes arrive by three routes, each
 * setting a bit in mDirtyFlags: invalidateAll sets 0x4, setModel sets 0x2, and an emission of the
 * model's state flow sets 0x1 through onFieldChange. A rebind is then requested, and
 * executeBindings takes and clears the bits, reads one EmailLoginConnectState and re-registers the
 * flow. It then writes texts, visibility, enabled state and error flags to the views. The close
 * button's click calls goToBack on whatever model is current.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavex.who.R;
import com.lordavex.who.core.uicontainer.state.StateViewModel;
import com.lordavex.who.ui.login.email.EmailLoginConnectBindingAdaptersKt;
import com.lordavex.who.ui.login.email.EmailLoginConnectPage;
import com.lordavex.who.ui.login.email.EmailLoginConnectState;

import kotlinx.coroutines.flow.StateFlow;

public class FragmentLoginConnectEmailBindingImpl extends FragmentLoginConnectEmailBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that need a field but carry no binding expression to slots 9 to 12 of
     * the bindings array. The other views are found by tags, which the constructor clears
     * afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.text_description, 10);
        sViewsWithIds.put(R.id.check_box_hereby_agree, 11);
        sViewsWithIds.put(R.id.text_hereby_agree, 12);
    }
    /**
     * The root LinearLayoutCompat, slot 0 of the bindings array, which has no public field in the
     * parent class.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback163;

    public FragmentLoginConnectEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of view slots, indices 0 to 12, that mapBindings fills from the root's
        // view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentLoginConnectEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only one observable is tracked: the model's
        // state flow, in slot 0. Each array index must match the slot its view was mapped into.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (com.lordavex.who.customviews.WhoButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
            , (com.lordavex.who.customviews.CustomLoginEditText) bindings[3]
            , (com.lordavex.who.customviews.CustomLoginEditText) bindings[4]
            , (com.lordavex.who.customviews.CustomLoginEditText) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            );
        this.buttonClose.setTag(null);
        this.buttonContinue.setTag(null);
        this.inputEmail.setTag(null);
        this.inputPassword.setTag(null);
        this.inputPasswordRepeat.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.textError.setTag(null);
        this.textForgotPassword.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback163 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Marks every binding dirty so the first executeBindings writes all views, including the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. On its own it passes both the 0x7 check that
                // rewrites view state and the 0x4 check that sets the click listener.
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
        // Only variable id 17 is handled, and it is routed to setModel. Any other id returns
        // false, telling the caller the variable does not belong to this layout.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.login.email.EmailLoginConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.login.email.EmailLoginConnectViewModel Model) {
        // Stores the model before raising bit 0x2 so the rebind that follows reads the new value.
        // notifyPropertyChanged(17) then tells property observers of this binding that the model
        // changed.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the state flow registered in executeBindings. Any
        // other slot is ignored and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelState(((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.login.email.EmailLoginConnectState>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.login.email.EmailLoginConnectState> ModelState, int fieldId) {
        // Sets bit 0x1 only for a whole-object change id. Returning true makes the base class
        // request a rebind, while any other field id returns false and nothing refreshes.
        if (fieldId == com.lordavex.who.BR._all) {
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
        // Takes and clears the flags in one locked step. A change that lands while binding runs
        // therefore sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String buttonContinueAndroidStringWhoContinueButtonButtonContinueAndroidStringWhoLoginButton = null;
        boolean ModelStateIsFormValid = false;
        boolean ModelStateIsEmailError = false;
        EmailLoginConnectPage ModelStateGetPage = null;
        java.lang.String ModelStateGetErrorMessage = null;
        // Read once into a local so the whole pass works on one model even if setModel runs
        // meanwhile.
        StateViewModel model = mModel;
        StateFlow ModelState = null;
        boolean modelGetPageSignInModelGetPageLinkEmailAddress = false;
        int modelGetPageSignInModelGetPageLinkEmailAddressVISIBLEGONE = 0;
        EmailLoginConnectState ModelStateData = null;
        int modelGetPageSignInModelGetPageLinkEmailAddressGONEVISIBLE = 0;
        boolean javaLangObjectNullModel = false;
        java.lang.String inputPasswordAndroidStringWhoPasswordInputPasswordAndroidStringWhoSetPassword = null;
        java.lang.String textTitleAndroidStringWhoLinkEmailTextTitleAndroidStringWhoSignWithEmail = null;
        boolean ModelStateIsPasswordError = false;

        // 0x7 covers the state, model and full-refresh bits, so any one of the three recomputes
        // every derived value below.
        if ((dirtyFlags & 0x7L) != 0) {
                    // read model != null
                    javaLangObjectNullModel = (model) != (null);
                if (javaLangObjectNullModel) {
                        // read model.getState()
                        ModelState = model.getState();
                }
            // Runs even when ModelState is null. Replacing the model moves the slot 0 observation
            // to the new flow, and a null model leaves no flow observed.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, ModelState);

                // read model.state.value
                if (ModelState != null) {
                        ModelStateData = (EmailLoginConnectState) ModelState.getValue();
                }

                // With no model or no state, the defaults above stay in force: form invalid, so
                // continue is disabled; no error flags; a null error message; and a null page.
                if (ModelStateData != null) {
                        ModelStateIsFormValid = ModelStateData.getValidLoginForm();
                        ModelStateIsEmailError = ModelStateData.getInvalidEmailInput();
                        ModelStateGetErrorMessage = ModelStateData.getErrorMessage();
                        ModelStateIsPasswordError = ModelStateData.getInvalidPasswordInput();
                        ModelStateGetPage = ModelStateData.getPage();
                }

                // read model.state.page == EmailLoginConnectPage.LINK_EMAIL_ADDRESS
                modelGetPageSignInModelGetPageLinkEmailAddress = (ModelStateGetPage) == (EmailLoginConnectPage.LINK_EMAIL_ADDRESS);
            if ((dirtyFlags & 0x7L) != 0) {
                if (modelGetPageSignInModelGetPageLinkEmailAddress) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }

                // forgot-password link is only shown on the sign-in page
                modelGetPageSignInModelGetPageLinkEmailAddressGONEVISIBLE = ((modelGetPageSignInModelGetPageLinkEmailAddress) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // Example: with page LINK_EMAIL_ADDRESS the password title is who_set_password,
                // the screen title who_link_email and the button who_continue_button. Any other
                // page, including null, gives who_password, who_sign_with_email and
                // who_login_button.
                inputPasswordAndroidStringWhoPasswordInputPasswordAndroidStringWhoSetPassword = ((modelGetPageSignInModelGetPageLinkEmailAddress) ? (inputPassword.getResources().getString(R.string.who_set_password)) : (inputPassword.getResources().getString(R.string.who_password)));
                // password repeat field is only shown when linking an e-mail address
                modelGetPageSignInModelGetPageLinkEmailAddressVISIBLEGONE = ((modelGetPageSignInModelGetPageLinkEmailAddress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            textTitleAndroidStringWhoLinkEmailTextTitleAndroidStringWhoSignWithEmail = ((modelGetPageSignInModelGetPageLinkEmailAddress) ? (textTitle.getResources().getString(R.string.who_link_email)) : (textTitle.getResources().getString(R.string.who_sign_with_email)));
                buttonContinueAndroidStringWhoContinueButtonButtonContinueAndroidStringWhoLoginButton = buttonContinue.getResources().getString((modelGetPageSignInModelGetPageLinkEmailAddress) ? (R.string.who_continue_button) : (R.string.who_login_button));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on a full refresh, not on model or state changes. This works because the
            // callback reads mModel at click time rather than holding a model.
            this.buttonClose.setOnClickListener(mCallback163);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.buttonContinue.setEnabled(ModelStateIsFormValid);
            TextViewBindingAdapter.setText(this.buttonContinue, buttonContinueAndroidStringWhoContinueButtonButtonContinueAndroidStringWhoLoginButton);
            EmailLoginConnectBindingAdaptersKt.bindUpdateUI(this.inputEmail, ModelStateIsEmailError);
            EmailLoginConnectBindingAdaptersKt.bindUpdateUI(this.inputPassword, ModelStateIsPasswordError);
            this.inputPassword.setTitle(inputPasswordAndroidStringWhoPasswordInputPasswordAndroidStringWhoSetPassword);
            this.inputPasswordRepeat.setVisibility(modelGetPageSignInModelGetPageLinkEmailAddressVISIBLEGONE);
            // The repeat field reuses the password error flag rather than having one of its own.
            EmailLoginConnectBindingAdaptersKt.bindUpdateUI(this.inputPasswordRepeat, ModelStateIsPasswordError);
            EmailLoginConnectBindingAdaptersKt.bindTextOrHide(this.textError, ModelStateGetErrorMessage);
            this.textForgotPassword.setVisibility(modelGetPageSignInModelGetPageLinkEmailAddressGONEVISIBLE);
            TextViewBindingAdapter.setText(this.textTitle, textTitleAndroidStringWhoLinkEmailTextTitleAndroidStringWhoSignWithEmail);
        }
    }
    /**
     * sourceId is not checked because only one callback, id 1, exists. A click while no model is
     * set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lordavex.who.ui.login.email.EmailLoginConnectViewModel model = mModel;
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            model.goToBack();
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x4
     * before any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
