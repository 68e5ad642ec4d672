/*
 * Connects the set-new-password screen's views to an EmailLoginConnectViewModel. It fills the two
 * password inputs, the continue button's enabled state and the error text from the model's state
 * flow. mDirtyFlags has three bits that mark a changed state value, a changed model, and the first
 * setup pass. setModel and the flow's change callback set those bits and request a rebind.
 * executeBindings consumes the bits, registers the current state flow again, and writes the
 * derived values to the views. The back button goes through _internalCallbackOnClick to the
 * model's goToBack.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import com.lordavex.who.R;

public class FragmentLoginConnectEmailSetNewPasswordBindingImpl extends FragmentLoginConnectEmailSetNewPasswordBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 8 hold views that have an id but no binding expression; slots 0 to 5 hold the
        // root and the tagged views that are bound.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.text_title, 7);
        sViewsWithIds.put(R.id.text_description, 8);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mBackClickCallback;

    public FragmentLoginConnectEmailSetNewPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, because the highest index used, 8 for text_description, must fit in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoginConnectEmailSetNewPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0, which executeBindings uses for the model's
        // state flow.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (com.lordavex.who.customviews.WhoButton) bindings[5]
            , (com.lordavex.who.customviews.CustomLoginEditText) bindings[2]
            , (com.lordavex.who.customviews.CustomLoginEditText) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.buttonBack.setTag(null);
        // The continue button's tag is cleared with the others because its enabled state is bound
        // here.
        this.buttonContinue.setTag(null);
        this.inputPassword.setTag(null);
        this.inputPasswordRepeat.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.textError.setTag(null);
        setRootTag(root);
        // listeners
        mBackClickCallback = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Starts the first bind, which attaches the back listener and leaves the continue button
        // disabled until a state says otherwise.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the setup bit; executeBindings checks against the 0x7 mask, so this
                // still causes a full read of the state.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for executeBindings to consume it.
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
        // 17 is the model variable's id; any other id returns false to mark it as not handled.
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
        this.mModel = Model;
        synchronized(this) {
            // Marks the model bit, notifies listeners of property 17, and schedules a rebind that
            // reads the new model's state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the state flow at local field 0 is watched; any other local field reports that
        // nothing changed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.login.email.EmailLoginConnectState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.login.email.EmailLoginConnectState> StateObj, int fieldId) {
        // Only field id 0 marks the state dirty; any other field id leaves the flags unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together means updates that arrive while binding run in a
        // later pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.ui.login.email.EmailLoginConnectViewModel model = mModel;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.login.email.EmailLoginConnectState> modelState = null;
        com.lordavex.who.ui.login.email.EmailLoginConnectState stateValue = null;
        java.lang.String stateErrorMessage = null;
        boolean stateValueContinueEnabled = false;
        boolean stateValueInvalidPasswordInput = false;

        // Any of the three bits reads the state again; with no model, a null flow is registered,
        // which stops watching the flow that was registered before.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


                if (modelState != null) {
                    // read model.state.getValue()
                    stateValue = modelState.getValue();
                }


                // If the state is null all three stay at their defaults: false, false and null.
                if (stateValue != null) {
                    // read model.state.value.invalidPasswordInput
                    stateValueInvalidPasswordInput = stateValue.getInvalidPasswordInput();
                    // read model.state.value.continueEnabled
                    stateValueContinueEnabled = stateValue.getValidLoginForm();
                    // read model.state.value.errorMessage
                    stateErrorMessage = stateValue.getErrorMessage();
                }
        }
        // The listener is attached only on the setup pass; the callback reads mModel when clicked,
        // so it follows later model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonBack.setOnClickListener(mBackClickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Disabled whenever there is no model or state, because the flag defaults to false.
            this.buttonContinue.setEnabled(stateValueContinueEnabled);
            com.lordavex.who.ui.login.email.EmailLoginConnectBindingAdaptersKt.bindUpdateUI(this.inputPassword, stateValueInvalidPasswordInput);
            // Both password inputs use the same invalidPasswordInput flag, so they always show the
            // same error look.
            com.lordavex.who.ui.login.email.EmailLoginConnectBindingAdaptersKt.bindUpdateUI(this.inputPasswordRepeat, stateValueInvalidPasswordInput);
            com.lordavex.who.ui.login.email.EmailLoginConnectBindingAdaptersKt.bindTextOrHide(this.textError, stateErrorMessage);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.lordavex.who.ui.login.email.EmailLoginConnectViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // The check uses the local copy, so a setModel(null) on another thread between the check
        // and the call cannot cause a NullPointerException.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.goToBack();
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
