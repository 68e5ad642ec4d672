/*
 * Drives the verification-required dialog from its model's state flow. The title, description,
 * button text and icon come from the current VerificationRequiredState, and the verify button
 * calls verifyOwnUser on the model. Three dirty bits steer executeBindings: a change in the
 * observed flow, a new model, and the one-time full invalidation. Each pass reads model.state
 * again, re-registers it in observable slot 0 and copies the state's fields into the views, so a
 * new model or a new emitted state redraws all four views. The click listener is created once and
 * attached only on the invalidation pass.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import com.lordavex.who.R;

public class FragmentVerificationRequiredBindingImpl extends FragmentVerificationRequiredBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the close button is found by id; the root and the other four views come from their
        // layout tags into slots 0 to 4.
        sViewsWithIds.put(R.id.closeButton, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback139;

    public FragmentVerificationRequiredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentVerificationRequiredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is reserved for model.state, the slot used by onFieldChange
        // and updateStateFlowRegistration.
        super(bindingComponent, root, 1
            , (com.lordavex.who.customviews.WhoButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            );
        this.buttonVerify.setTag(null);
        this.imageViewIcon.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDescription.setTag(null);
        this.textViewTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback139 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 alone is enough: its bit falls inside the 0x7 mask, so the texts and icon
                // are bound too, and it is the only bit that attaches the click listener.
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
        // Any other id is rejected with false so the caller can tell this layout has no such
        // variable.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.dialog.verification.required.VerificationRequiredViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.dialog.verification.required.VerificationRequiredViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Marks flag 1; the next executeBindings then reads the new model's state and moves
            // the flow registration over to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is registered with model.state in executeBindings, so its change
                // notifications are routed to onChangeModelState.
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.verification.required.VerificationRequiredState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.verification.required.VerificationRequiredState> ModelState, int fieldId) {
        // Returning true tells the base class a rebind is needed; other field ids are ignored.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelStateButton = null;
        java.lang.String modelStateDescription = null;
        java.lang.String modelStateTitle = null;
        java.lang.Integer modelStateDrawable = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.verification.required.VerificationRequiredState> modelState = null;
        com.lordavex.who.ui.dialog.verification.required.VerificationRequiredViewModel model = mModel;
        com.lordavex.who.ui.dialog.verification.required.VerificationRequiredState modelStateValueVerificationRequiredStateNull = null;
        com.lordavex.who.ui.dialog.verification.required.VerificationRequiredState modelStateValueVerificationRequiredStateNullOrVerificationRequiredStateNullValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
            // Runs on every pass that touches these flags, with null when there is no model, so
            // slot 0 follows whichever model is current.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


            if(modelState != null) {
                    // read model.state.getValue()
                    modelStateValueVerificationRequiredStateNullOrVerificationRequiredStateNullValue = modelState.getValue();
            }

            // When the flow exists but its value is null, the four view values below stay null.
            modelStateValueVerificationRequiredStateNull = (modelStateValueVerificationRequiredStateNullOrVerificationRequiredStateNullValue);
        }
            if ((dirtyFlags & 0x7L) != 0) {
                if (modelStateValueVerificationRequiredStateNull != null) {
                    modelStateTitle = modelStateValueVerificationRequiredStateNull.getTitle();
                    modelStateDescription = modelStateValueVerificationRequiredStateNull.getDescription();
                    modelStateButton = modelStateValueVerificationRequiredStateNull.getButton();
                    modelStateDrawable = modelStateValueVerificationRequiredStateNull.getDrawable();
                }
            }
        // Example: a new state emitted by the flow sets 0x1, which passes the 0x7 mask and
        // rewrites all four views but fails 0x4, so the listener is left alone.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonVerify, modelStateButton);
            com.lordavex.who.ui.dialog.verification.required.VerificationRequiredDialogBindingAdapterKt.bindDrawableResource(this.imageViewIcon, modelStateDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDescription, modelStateDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, modelStateTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.buttonVerify.setOnClickListener(mCallback139);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.lordavex.who.ui.dialog.verification.required.VerificationRequiredViewModel model = mModel;

        // The source id is not checked because this class registers just one listener; a null
        // model makes the click do nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.verifyOwnUser();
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
