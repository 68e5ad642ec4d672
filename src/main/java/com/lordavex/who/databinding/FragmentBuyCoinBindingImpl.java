/*
 * Keeps the buy-coin dialog's title, description, image and two buttons in step with
 * BuyCoinViewModel.state. setModel sets bit 0x2 and an emission from the state flow sets bit 0x1;
 * either one requests a rebind. executeBindings clears the bits, re-registers the flow, reads the
 * current BuyCoinDialogState, and pushes its title, description with match cost, and drawable into
 * the views. The button listeners are set only on the full-invalidate bit 0x4. When clicked, they
 * reach _internalCallbackOnClick, which calls the model that is current at that moment.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class FragmentBuyCoinBindingImpl extends FragmentBuyCoinBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the id-only view is placed after the tagged views, at index 6, so mapBindings needs
        // 7 slots, 0 to 6.
        sViewsWithIds.put(R.id.view, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback177;
    @Nullable
    private final android.view.View.OnClickListener mCallback178;

    public FragmentBuyCoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBuyCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot count 1 covers model.state. Array indices are 5 for the buy button, 4 for cancel, 1
        // for the image, 3 for the description, 2 for the title and 6 for the plain view.
        super(bindingComponent, root, 1
            , (com.lordavex.who.customviews.WhoButton) bindings[5]
            , (com.lordavex.who.customviews.WhoButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Tags are cleared once the views have been located, because the array already holds them.
        this.buttonBuyCoin.setTag(null);
        this.buttonCancel.setTag(null);
        this.imageViewBuyCoin.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewBuyCoinDesc.setTag(null);
        this.textViewBuyCoinTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback177 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback178 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        // Called last so the first pass finds every field set; it replaces the all-ones start
        // value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 also sits inside mask 0x7, so a full invalidate redraws from the state and
                // sets both click listeners.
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
        // Only variable id 17 is accepted, and it goes to setModel; any other id returns false and
        // changes nothing.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.dialog.buycoin.BuyCoinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.dialog.buycoin.BuyCoinViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 hits mask 0x7 but not 0x4, so a new model refreshes the views from its state
            // while the existing listeners stay in place.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the StateFlow registered in executeBindings; it is the only slot,
                // because the base was given a count of 1.
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.buycoin.BuyCoinDialogState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.buycoin.BuyCoinDialogState> ModelState, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true to request a rebind.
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
            // Taking and clearing the bits under the lock means a change during the view writes
            // sets new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.ui.dialog.buycoin.BuyCoinDialogState modelStateValue = null;
        java.lang.Integer modelStateMatchCost = null;
        java.lang.Integer modelStateDescription = null;
        java.lang.Integer modelStateDrawable = null;
        com.lordavex.who.ui.dialog.buycoin.BuyCoinViewModel model = mModel;
        java.lang.Integer modelStateTitle = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.buycoin.BuyCoinDialogState> modelState = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    if (model != null) {
                        // read model.state
                        modelState = model.getState();
                    }
            // Re-registering slot 0 on each state pass makes it follow the current model's flow,
            // so a swapped-in model's emissions reach onFieldChange.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


            if (modelState != null) {
                // read model.state.getValue()
                modelStateValue = modelState.getValue();
            }


            // If there is no model or no state value, all four Integers stay null and reach the
            // view adapters as null.
            if (modelStateValue != null) {
                // read model.state.getValue().getMatchCost()
                modelStateMatchCost = modelStateValue.getMatchCost();
                // read model.state.getValue().getDescription()
                modelStateDescription = modelStateValue.getDescription();
                // read model.state.getValue().getDrawable()
                modelStateDrawable = modelStateValue.getDrawable();
                // read model.state.getValue().getTitle()
                modelStateTitle = modelStateValue.getTitle();
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {

            // Plain setOnClickListener, run only on bit 0x4, because the listener objects are
            // created once in the constructor and never change.
            this.buttonBuyCoin.setOnClickListener(mCallback178);
            this.buttonCancel.setOnClickListener(mCallback177);
        }
        // Description and match cost go to setFormattedText together, so a change to either one
        // rewrites the whole description.
        if ((dirtyFlags & 0x7L) != 0) {

                // read com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setFormattedText(textViewBuyCoinDesc, model.state.getValue().getDescription(), model.state.getValue().getMatchCost(), null)
                com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setFormattedText(this.textViewBuyCoinDesc, modelStateDescription, modelStateMatchCost, null);

            // read com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt.setBackgroundResourceId(imageViewBuyCoin, model.state.getValue().getDrawable())
            com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt.setBackgroundResourceId(this.imageViewBuyCoin, modelStateDrawable);

            // read com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setTextRes(textViewBuyCoinTitle, model.state.getValue().getTitle())
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setTextRes(this.textViewBuyCoinTitle, modelStateTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Reads mModel at click time, so a model set after the listeners were attached still
        // receives the click; with no model, nothing happens.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.dialog.buycoin.BuyCoinViewModel model = mModel;


                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Case 2 is the buy button; it asks the model to navigate to purchase.
                    model.navigateToPurchase();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.dialog.buycoin.BuyCoinViewModel model = mModel;


                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Case 1 is the cancel button; it asks the model to dismiss the dialog.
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
