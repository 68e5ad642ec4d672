/*
 * Concrete binding for the coin special-offer dialog. It maps the inflated views, observes the
 * model's state flow and copies four text values from the current state into the price, discount
 * and coin views. Changes reach the views through a dirty-flag bitmask: setModel, a new state
 * emission or invalidateAll sets a bit, and requestRebind schedules executeBindings. That method
 * snapshots and clears the mask, then updates only the views the set bits cover. Clicks on the
 * close text and the purchase button go through two OnClickListener instances that call back into
 * _internalCallbackOnClick, which forwards to the model's dismissDialog or initPurchase.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.lordavex.who.R;
import com.lordavex.who.generated.callback.OnClickListener;

public class FragmentSpecialOfferCoinDialogBindingImpl extends FragmentSpecialOfferCoinDialogBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slots 1 to 6 hold the views that carry expressions. These id-only
        // views take slots 7 to 12, so mapBindings is asked for 13 entries.
        sViewsWithIds.put(R.id.guideline_vertical_start, 7);
        sViewsWithIds.put(R.id.guideline_vertical_end, 8);
        sViewsWithIds.put(R.id.special_offer_image_view, 9);
        sViewsWithIds.put(R.id.coin_offer_image_view, 10);
        sViewsWithIds.put(R.id.countdown_timer, 11);
        sViewsWithIds.put(R.id.coin_icon_image_view, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback151;
    @Nullable
    private final android.view.View.OnClickListener mCallback150;

    public FragmentSpecialOfferCoinDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSpecialOfferCoinDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0 for the model's state flow, which
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.lordavex.who.customviews.countdown.CountdownTimerView) bindings[11]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.lordavex.who.customviews.WhoButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            );
        // Clears the tags that mapBindings used to find these views, now that the views are held
        // in fields.
        this.actualPriceTextView.setTag(null);
        this.closeTextView.setTag(null);
        this.coinValueTextView.setTag(null);
        this.discountPercentageTextView.setTag(null);
        this.discountPriceTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.purchaseButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback151 = new OnClickListener(this, 2);
        // Source id 1 belongs to the close text and id 2 to the purchase button (mCallback151
        // above); _internalCallbackOnClick switches on these ids.
        mCallback150 = new OnClickListener(this, 1);
        // Runs last, so every field and listener exists before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set, but executeBindings tests 0x7 for the texts and 0x4 for the
                // listeners. An invalidate therefore refreshes both the text values and the click
                // listeners.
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
        // 17 is the variable id for model; any other id returns false.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinViewModel Model) {
        // The field is written before the dirty bit, so a rebind started by this call reads the
        // new model. Bit 1 (0x2) covers the texts but not the listeners, which stay as they are.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the model's state flow registered in executeBindings. Returning
                // true tells the base class the binding is now dirty.
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinState> ModelState, int fieldId) {
        // Only field id 0 sets bit 0 so the texts are reread on the next pass; any other field id
        // is ignored and reports no change.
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
        java.lang.String modelGetStateGetActualPriceText = null;
        java.lang.String modelGetStateGetDiscountPercentageText = null;
        java.lang.String modelGetStateGetCoinValueText = null;
        java.lang.String modelGetStateGetDiscountPriceText = null;

        synchronized(this) {
            // Copying and clearing the mask under the lock means changes arriving during this pass
            // set fresh bits and trigger another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinViewModel model = mModel;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinState> modelState = null;
        com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinState modelStateValue = null;

        // Example: after setModel alone the mask is 0x2. Since 0x2 & 0x7 is nonzero, the texts are
        // reread; since 0x2 & 0x4 is zero, the listeners are not set again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                // Re-registers observed field 0 on every text pass, so replacing the model moves
                // observation to the new model's flow. With no model, null is passed.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


                if (modelState != null) {
                    // read model.state.value
                    modelStateValue = modelState.getValue();
                }


                // A null model, flow or state value leaves all four strings null, and those nulls
                // are still written to the views below.
                if (modelStateValue != null) {
                    // read model.state.value.actualPriceText
                    modelGetStateGetActualPriceText = modelStateValue.getActualPriceText();
                    // read model.state.value.discountPercentageText
                    modelGetStateGetDiscountPercentageText = modelStateValue.getDiscountPercentageText();
                    // read model.state.value.coinValueText
                    modelGetStateGetCoinValueText = modelStateValue.getCoinValueText();
                    // read model.state.value.discountPriceText
                    modelGetStateGetDiscountPriceText = modelStateValue.getDiscountPriceText();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actualPriceTextView, modelGetStateGetActualPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinValueTextView, modelGetStateGetCoinValueText);
            // The discount percentage goes through bindCoinDiscountText rather than plain setText,
            // so its presentation is decided there.
            com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinBindingAdapterKt.bindCoinDiscountText(this.discountPercentageTextView, modelGetStateGetDiscountPercentageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountPriceTextView, modelGetStateGetDiscountPriceText);
        }
        // Bit 2 is set only by invalidateAll, so listeners are attached on the first pass and
        // after each invalidate, not on every state change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.closeTextView.setOnClickListener(mCallback150);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.purchaseButton, mCallback151);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Each case reads mModel once and checks it, so a click while no model is set does
            // nothing.
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.dismissDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.dialog.specialoffer.coin.SpecialOfferCoinViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.initPurchase();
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
