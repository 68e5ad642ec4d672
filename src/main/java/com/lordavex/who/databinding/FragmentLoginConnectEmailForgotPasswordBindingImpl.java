/*
 * Connects the email forgot-password screen's views to an EmailLoginConnectViewModel. The
 * constructor finds the views in the inflated root, and executeBindings copies the model's current
 * state into the email input and the error text. mDirtyFlags has three bits that record what
 * changed: the state flow's value, the model reference, and a one-time setup bit. Setters and
 * change callbacks set a bit and then request a rebind. On each rebind the flags are read and
 * cleared under the lock, and the state flow is registered again so later values reach
 * onFieldChange. A back-button click goes through _internalCallbackOnClick to the model's
 * goToBack.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import com.lordavex.who.R;

public class FragmentLoginConnectEmailForgotPasswordBindingImpl extends FragmentLoginConnectEmailForgotPasswordBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that have an id but no binding
        // expression, here slots 4 to 7; slots 0 to 3 hold the tagged views that do take part in
        // binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.text_title, 5);
        sViewsWithIds.put(R.id.text_description, 6);
        sViewsWithIds.put(R.id.button_continue, 7);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mBackClickCallback;

    public FragmentLoginConnectEmailForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an 8-slot array, which must cover index 7, the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLoginConnectEmailForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, id 0, which executeBindings gives
        // to model.state and onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (com.lordavex.who.customviews.WhoButton) bindings[7]
            , (com.lordavex.who.customviews.CustomLoginEditText) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Each tagged view's tag is cleared once the view is found, and setRootTag then ties the
        // root view to this binding instance.
        this.buttonBack.setTag(null);
        this.inputEmail.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.textError.setTag(null);
        setRootTag(root);
        // listeners
        mBackClickCallback = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Starts the first bind, so the back listener is attached and the initial state is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, replacing the all-ones start value; the 0x4 bit
                // alone still passes the 0x7 checks in executeBindings, so everything is read
                // again.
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
        // 17 is the id this binding uses for the model variable; any other id returns false so the
        // caller knows it was not handled.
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
        // Only local field 0, the state flow, is observed; returning true tells the base class
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.login.email.EmailLoginConnectState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.login.email.EmailLoginConnectState> StateObj, int fieldId) {
        // Only field id 0 (the whole value changing) marks the state dirty; other ids are ignored.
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
        // The flags are copied and zeroed together, so a change that arrives during binding sets
        // new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.login.email.EmailLoginConnectState> modelState = null;
        java.lang.String stateErrorMessage = null;
        com.lordavex.who.ui.login.email.EmailLoginConnectViewModel model = mModel;
        com.lordavex.who.ui.login.email.EmailLoginConnectState stateValue = null;
        boolean stateValueInvalidEmailInput = false;

        // With no model, modelState stays null, and the registration below drops any flow watched
        // before, so a replaced model's flow stops causing rebinds.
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


                if (stateValue != null) {
                    // read model.state.value.invalidEmailInput
                    stateValueInvalidEmailInput = stateValue.getInvalidEmailInput();
                    // read model.state.value.errorMessage
                    stateErrorMessage = stateValue.getErrorMessage();
                }
        }
        // The listener is attached only on the setup pass; the callback reads mModel at click
        // time, so changing the model does not need a new listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonBack.setOnClickListener(mBackClickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null model or state these receive false and null, the defaults declared
            // above.
            com.lordavex.who.ui.login.email.EmailLoginConnectBindingAdaptersKt.bindUpdateUI(this.inputEmail, stateValueInvalidEmailInput);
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



        // The null check runs on the local copy, so a setModel(null) on another thread between the
        // check and the call cannot cause a NullPointerException.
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
