/*
 * Binds the linked accounts screen to a LinkedAccountsViewModel: the content area is hidden when
 * the state has no account connections, and the Google, mail and phone rows each receive their
 * connection state. The model's state StateFlow is observed in local field slot 0, so a new state
 * value sets bit 0x1. setModel sets bit 0x2 and invalidateAll sets bit 0x4, and any of the three
 * causes executeBindings to read model, then state, then value, then accountConnections again. The
 * back button's click goes through the OnClickListener with id 1 to goToBack on the current model.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;
import com.lordavex.who.generated.callback.OnClickListener;

public class ActivityLinkedAccountsBindingImpl extends ActivityLinkedAccountsBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The back button, content and three account rows have expressions and take slots 1 to 5,
        // so the id-only views take slots 6 to 8.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.text_title, 7);
        sViewsWithIds.put(R.id.text_change, 8);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    /**
     * Created once; it reads the model at click time, so a model change does not require a new
     * listener.
     */
    @Nullable
    private final android.view.View.OnClickListener backClickCallback;

    public ActivityLinkedAccountsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots: the root at 0, five bound views at 1 to 5 and three id-only views
        // at 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLinkedAccountsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is for the state flow. The mail row is in slot 5 and the phone row
        // in slot 4, so the casts follow slot numbers, not the order of the rows.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.lordavex.who.customviews.LinkedAccountView) bindings[3]
            , (com.lordavex.who.customviews.LinkedAccountView) bindings[5]
            , (com.lordavex.who.customviews.LinkedAccountView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // The layout's tags only served to locate these views, so they are cleared once the views
        // are held in fields.
        this.buttonBack.setTag(null);
        this.content.setTag(null);
        this.linkedAccountGoogle.setTag(null);
        this.linkedAccountMail.setTag(null);
        this.linkedAccountPhone.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        backClickCallback = new OnClickListener(this, 1);
        // Overwrites the all-ones starting value with 0x4, which is inside both masks in
        // executeBindings, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment; 0x4 alone already triggers every branch, so dropping other
                // pending bits loses nothing.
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
        // 17 is the variable id for the model; other ids return false and change nothing.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.linkedaccounts.LinkedAccountsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.linkedaccounts.LinkedAccountsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property 17 is the same id as in setVariable; the rebind then re-reads the state of the
        // new model.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is always the state flow registered in executeBindings.
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.linkedaccounts.LinkedAccountsState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.linkedaccounts.LinkedAccountsState> ModelState, int fieldId) {
        // Only fieldId 0 marks the state dirty; other ids are ignored and return false.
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
        // Copying and clearing the bits under the lock keeps any change that arrives during the
        // pass for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.ui.linkedaccounts.LinkedAccountsViewModel Model = mModel;
        boolean ModelStateAccountConnectionsJavaLangObjectNull = false;
        com.lordavex.who.api.APIAccountConnectionState ModelStateAccountConnectionsEmail = null;
        com.lordavex.who.api.APIAccountConnectionState ModelStateAccountConnectionsGoogle = null;
        com.lordavex.who.api.APIAccountConnectionState ModelStateAccountConnectionsPhone = null;
        int ModelStateAccountConnectionsJavaLangObjectNullViewGONEViewVISIBLE = 0;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.linkedaccounts.LinkedAccountsState> ModelState = null;
        com.lordavex.who.ui.linkedaccounts.LinkedAccountsState ModelStateValue = null;
        com.lordavex.who.api.APIAccountConnections ModelStateAccountConnections = null;

        // Mask 0x7 covers a new state value, a new model and invalidateAll.
        if ((dirtyFlags & 0x7L) != 0) {


            if (Model != null) {
                // read Model.state
                ModelState = Model.getState();
            }
            // This runs even with a null flow, so slot 0 follows the current model's flow, or has
            // nothing registered when there is no model.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, ModelState);


            if (ModelState != null) {
                // read Model.state.value
                ModelStateValue = ModelState.getValue();
            }


            if (ModelStateValue != null) {
                // read Model.state.value.accountConnections
                ModelStateAccountConnections = ModelStateValue.getAccountConnections();
            }


            // read Model.state.value.accountConnections == null
            ModelStateAccountConnectionsJavaLangObjectNull = (ModelStateAccountConnections) == (null);
            if((dirtyFlags & 0x7L) != 0) {
                // Bit 0x10 marks the null case and 0x8 the non-null case; both go only into the
                // local copy and lie outside the 0x7 mask tested below.
                if(ModelStateAccountConnectionsJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // With null connections all three connection states stay null and are handed to the
            // adapters as null.
            if (ModelStateAccountConnections != null) {
                // read Model.state.value.accountConnections.email
                ModelStateAccountConnectionsEmail = ModelStateAccountConnections.getEmail();
                // read Model.state.value.accountConnections.google
                ModelStateAccountConnectionsGoogle = ModelStateAccountConnections.getGoogle();
                // read Model.state.value.accountConnections.phone
                ModelStateAccountConnectionsPhone = ModelStateAccountConnections.getPhone();
            }


                // read Model.state.value.accountConnections == null ? View.GONE : View.VISIBLE
                ModelStateAccountConnectionsJavaLangObjectNullViewGONEViewVISIBLE = ModelStateAccountConnectionsJavaLangObjectNull ? View.GONE : View.VISIBLE;
        }
        // Bit 0x4 comes only from invalidateAll, so the listener is set at construction and on
        // later full invalidations.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonBack.setOnClickListener(backClickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Visibility and all three rows are set in the same pass, so they always come from one
            // state value.
            this.content.setVisibility(ModelStateAccountConnectionsJavaLangObjectNullViewGONEViewVISIBLE);
            com.lordavex.who.ui.linkedaccounts.LinkedAccountsBindingAdaptersKt.bindAccountState(this.linkedAccountGoogle, ModelStateAccountConnectionsGoogle);
            com.lordavex.who.ui.linkedaccounts.LinkedAccountsBindingAdaptersKt.bindAccountState(this.linkedAccountMail, ModelStateAccountConnectionsEmail);
            com.lordavex.who.ui.linkedaccounts.LinkedAccountsBindingAdaptersKt.bindAccountState(this.linkedAccountPhone, ModelStateAccountConnectionsPhone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.lordavex.who.ui.linkedaccounts.LinkedAccountsViewModel model = mModel;



        // The model is read at click time; with no model set, the click does nothing.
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
        flag 3 (0x8L): model.state.accountConnections == null ? View.GONE : View.VISIBLE
        flag 4 (0x10L): model.state.accountConnections == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
