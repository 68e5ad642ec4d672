/*
 * Binds the phone verification award dialog to a PhoneVerificationAwardViewModel. The award amount
 * text follows the model's StateFlow of view state, and the continue button and close image pass
 * their clicks to the model. setModel, invalidateAll and onFieldChange each record a change as a
 * bit in mDirtyFlags and then request a rebind. executeBindings later reads and clears those bits
 * to decide which views to refresh. The StateFlow is observed as local field 0, so its emissions
 * come back through onFieldChange.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;
import com.lordavex.who.generated.callback.OnClickListener;

public class FragmentDialogPhoneVerificationAwardBindingImpl extends FragmentDialogPhoneVerificationAwardBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots: the card, header, body and prize image get slots 4 to 7, and
     * slots 0 to 3 hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_background, 4);
        sViewsWithIds.put(R.id.tv_header, 5);
        sViewsWithIds.put(R.id.tv_body, 6);
        sViewsWithIds.put(R.id.iv_grand_price, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback21;
    /**
     * mCallback20 is built with source id 1 and attached to closeImageView, while mCallback21 uses
     * id 2 and goes to buttonContinue.
     */
    @Nullable
    private final View.OnClickListener mCallback20;

    public FragmentDialogPhoneVerificationAwardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots, indexes 0 to 7, which the private constructor
        // then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDialogPhoneVerificationAwardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, since only index 0, the model's state flow,
        // is registered in executeBindings. The casts must follow the superclass parameter order.
        super(bindingComponent, root, 1
            , (com.lordavex.who.customviews.WhoButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            );
        // The views at slots 0 to 3 have their tags cleared once mapBindings has found them.
        this.buttonContinue.setTag(null);
        this.closeImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAwardAmount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnClickListener(this, 2);
        mCallback20 = new OnClickListener(this, 1);
        // Schedules the first binding pass and replaces the all-ones starting value of mDirtyFlags
        // with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x4 is enough for a full refresh, because executeBindings tests
                // 0x4 for the listeners and 0x7 for the text, and 0x7 contains 0x4.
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
        // Only id 17 is accepted, the same id setModel reports through notifyPropertyChanged. Any
        // other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the state flow and the text. It does not
            // re-attach the listeners, because 0x2 lies outside 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardViewState> ModelState, int fieldId) {
        // Only fieldId 0 counts as a change of the observed flow: it sets bit 0x1 and returns
        // true. Any other fieldId returns false and leaves the flags untouched.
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
        // The flags are copied and zeroed under the lock, so a change flagged while this pass runs
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelStateAwardAmount = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardViewState> modelState = null;
        com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardViewModel model = mModel;
        com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardViewState modelStateValue = null;

        // Example: a new flow value sets only 0x1, so this block re-reads the state and the text
        // is rewritten, while the listener block masked with 0x4 is skipped.
        if ((dirtyFlags & 0x7L) != 0) {


                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                // Points local field 0 at the flow of the current model, which is null when no
                // model has been set.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


                if (modelState != null) {
                    // read ((PhoneVerificationAwardViewState)(model.state.getValue()))
                    modelStateValue = ((com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardViewState)(modelState.getValue()));
                }


                // A null model, flow or state value leaves modelStateAwardAmount null, and that
                // null is still passed to setText.
                if (modelStateValue != null) {
                    // read ((PhoneVerificationAwardViewState)(model.state.getValue())).awardAmount
                    modelStateAwardAmount = modelStateValue.getAwardAmount();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonContinue, mCallback21);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.closeImageView, mCallback20);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAwardAmount, modelStateAwardAmount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is the number each callback was built with: 2 for the continue button and 1 for
        // the close image.
        switch(sourceId) {
            case 2: {
                // model.emitNavigateToVerificationActivityEvent
                com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                // mModel is read into a local once, so the null check and the call use the same
                // reference, and a click with no model set does nothing.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.emitNavigateToVerificationActivityEvent();
                }
                break;
            }
            case 1: {
                // model.dismissDialog
                com.lordavex.who.ui.dialog.verification.phoneverificationaward.PhoneVerificationAwardViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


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
    //end
}
