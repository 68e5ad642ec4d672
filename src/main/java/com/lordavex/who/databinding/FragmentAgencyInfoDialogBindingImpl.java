/*
 * Binds the agency info dialog layout to an AgencyInfoViewModel by tracking pending work as bits
 * in mDirtyFlags. Calls to setModel, changes to the model's state flow and invalidateAll each set
 * a bit and request a rebind. executeBindings then takes and clears those bits under the lock. It
 * re-registers the model's state flow in local field slot 0 and copies the current state's info
 * text into the intro text view. The cancel image view gets one click callback, which calls the
 * model's onDismissDialog only when a model is set at click time.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentAgencyInfoDialogBindingImpl extends FragmentAgencyInfoDialogBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an ID but no binding expression go to array slots 3 and 4; slots 0 to 2 hold
        // the root card, the cancel image and the intro text, which the constructor later reads
        // and untags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageview_reseller_verified, 3);
        sViewsWithIds.put(R.id.reseller_title_textview, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentAgencyInfoDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 must cover the highest slot index used here, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAgencyInfoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, and it is used only for model.state: slot 0 in
        // onFieldChange and in updateStateFlowRegistration.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            );
        // Clearing the tags on the bound views leaves their tag slots free once mapping is done.
        this.cancelImageview.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.resellerIntroTextview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // This sets flag 0x4, so the first binding pass attaches the click listener and also sets
        // the text, because the text branch tests mask 0x7.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x4 alone already satisfies both branches in
                // executeBindings, so any older bits are redundant.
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
        // 17 is the variable id for model; any other id returns false, so a caller can tell that
        // this layout has no such variable.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.dialog.agency.AgencyInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.dialog.agency.AgencyInfoViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 marks the model as replaced; notifyPropertyChanged(17) then tells listeners
            // on this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one registered from model.getState(), so the unchecked cast
                // matches what was registered there.
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.agency.AgencyInfoState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.agency.AgencyInfoState> ModelState, int fieldId) {
        // Only field id 0, a change to the whole value, marks the state dirty; any other id
        // returns false and causes no rebind.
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
            // Taking a snapshot and clearing it inside the lock means a change that arrives during
            // this pass sets fresh bits and leads to another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelStateResellerInfo = null;
        com.lordavex.who.ui.dialog.agency.AgencyInfoViewModel model = mModel;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.agency.AgencyInfoState> modelState = null;
        com.lordavex.who.ui.dialog.agency.AgencyInfoState modelStateValue = null;

        // Any of the three bits forces the model, state and value chain to be read again, because
        // each one can change the text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                // This runs even when modelState is null, so the registration in slot 0 follows
                // the current model, including when the model is cleared.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


                if (modelState != null) {
                    // read model.state.getValue()
                    modelStateValue = modelState.getValue();
                }


                // A null at any step of model, state or value leaves the text null, and the intro
                // text view is then set to null.
                if (modelStateValue != null) {
                    // read model.state.getValue().resellerInfo
                    modelStateResellerInfo = modelStateValue.getInfoText();
                }
        }
        // The listener object never changes, so it is attached only on a full invalidation (0x4)
        // and not on every state change.
        if ((dirtyFlags & 0x4L) != 0) {

            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.cancelImageview, mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resellerIntroTextview, modelStateResellerInfo);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.lordavex.who.ui.dialog.agency.AgencyInfoViewModel model = mModel;


        // model != null
        boolean modelJavaLangObjectNull = false;



        // mModel is read once into a local, so a setModel that runs concurrently cannot turn it
        // null between the check and the call.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.onDismissDialog();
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
