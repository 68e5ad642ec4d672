/*
 * Binds the special offer gift dialog layout to a SpecialOfferGiftViewModel by watching the
 * model's state flow and passing its current special gift to a set of adapter functions that style
 * and fill the dialog. A bit mask records what is stale: 0x1 when the state flow emits, 0x2 when a
 * new model is set, and 0x4 for a full rebind. executeBindings reads and clears that mask, then
 * re-reads model.state.getValue().getSpecialGift(). The two click listeners are attached only on a
 * full rebind and route clicks back through one callback keyed by source id.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

/**
 * Implementing the click Listener lets both listener objects created in the constructor call back
 * into _internalCallbackOnClick with their own source id.
 */
public class FragmentSpecialOfferGiftDialogBindingImpl extends FragmentSpecialOfferGiftDialogBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression go in slots 12 to 17 of the bindings
        // array, after the tagged views in slots 0 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_vertical_start, 12);
        sViewsWithIds.put(R.id.guideline_vertical_end, 13);
        sViewsWithIds.put(R.id.coin_icon_image_view, 14);
        sViewsWithIds.put(R.id.coin_gift_image_view, 15);
        sViewsWithIds.put(R.id.free_coin_text_view, 16);
        sViewsWithIds.put(R.id.special_gift_barrier, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public FragmentSpecialOfferGiftDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one slot for each of indices 0 through 17 used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentSpecialOfferGiftDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and only the state flow is one, as slot 0
        // in onFieldChange and updateStateFlowRegistration.
        super(bindingComponent, root, 1
            , (com.lordavex.who.customviews.WhoButton) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[16]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.lordavex.who.customviews.SpecialGiftVipProfileImageView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            );
        // Clears the layout tags that mapBindings used to find these bound views, leaving each
        // view with a null tag.
        this.acceptButton.setTag(null);
        this.closeTextView.setTag(null);
        this.coinValueTextView.setTag(null);
        this.freeVipTextView.setTag(null);
        this.giftDescriptionTextView.setTag(null);
        this.groupSpecialGiftCoin.setTag(null);
        this.groupSpecialGiftVip.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.specialOfferImageView.setTag(null);
        this.vipBadgeImageView.setTag(null);
        this.vipProfileImageView.setTag(null);
        this.vipUserNameTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback29 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        // Runs after the views and listeners exist so the first binding pass has every field to
        // work on.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier pending bits are replaced; 0x4 still passes
                // both 0x7 checks in executeBindings, so a full pass repaints everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still queued, including the all-ones start value
            // before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the variable id that setModel also reports through notifyPropertyChanged; any
        // other id is ignored and returns false.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 alone reruns the adapters, since 0x2 & 0x7 is nonzero, but not the listener
            // setup, since 0x2 & 0x4 is zero.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state flow registered in executeBindings; changes from any other
        // field report false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftState> ModelState, int fieldId) {
        // Only a change reported as BR._all marks the state stale with bit 0x1; returning true
        // tells the caller a rebind is needed.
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
        // Copying and clearing the mask under the lock means a change that arrives while this pass
        // runs sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftState> modelState = null;
        com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftViewModel model = mModel;
        com.lordavex.who.ui.dialog.specialoffer.gift.SpecialGift modelStateSpecialGift = null;

        // Any of the three bits forces the state flow to be read again, so a new model, a new
        // emission or a full rebind all refresh the gift.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (model != null) {
                        // read model.state
                        modelState = model.getState();
                    }
                    // Registers the current flow for slot 0 on every pass; when the model is null
                    // a null flow is passed.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


                    // read model.state.getValue()
                    com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftState modelStateValue = null;
                    if (modelState != null) {
                        // read model.state.getValue()
                        modelStateValue = modelState.getValue();
                    }

                    // A null model, flow or state value leaves modelStateSpecialGift null, and
                    // each adapter below then receives null.
                    if (modelStateValue != null) {
                        // read model.state.getValue().getSpecialGift()
                        modelStateSpecialGift = modelStateValue.getSpecialGift();
                    }
        }
        // Listeners hold no model data, so they are attached only on a full rebind; clicks read
        // mModel when they happen.
        if ((dirtyFlags & 0x4L) != 0) {

            this.acceptButton.setOnClickListener(mCallback29);
            this.closeTextView.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Every adapter receives the same gift object; passing null is how they are told there
            // is no gift.
            com.lordavex.who.ui.dialog.specialoffer.gift.SpecialGiftBindingAdapterKt.bindButtonColors(this.acceptButton, modelStateSpecialGift);
            com.lordavex.who.ui.dialog.specialoffer.gift.SpecialGiftBindingAdapterKt.bindCoinValue(this.coinValueTextView, modelStateSpecialGift);
            com.lordavex.who.ui.dialog.specialoffer.gift.SpecialGiftBindingAdapterKt.bindVipBadgeBackground(this.freeVipTextView, modelStateSpecialGift);
            com.lordavex.who.ui.dialog.specialoffer.gift.SpecialGiftBindingAdapterKt.bindGiftText(this.giftDescriptionTextView, modelStateSpecialGift);
            com.lordavex.who.ui.dialog.specialoffer.gift.SpecialGiftBindingAdapterKt.setCoinGroupVisibility(this.groupSpecialGiftCoin, modelStateSpecialGift);
            com.lordavex.who.ui.dialog.specialoffer.gift.SpecialGiftBindingAdapterKt.setVipGroupVisibility(this.groupSpecialGiftVip, modelStateSpecialGift);
            com.lordavex.who.ui.dialog.specialoffer.gift.SpecialGiftBindingAdapterKt.bindBackground(this.mboundView0, modelStateSpecialGift);
            com.lordavex.who.ui.dialog.specialoffer.gift.SpecialGiftBindingAdapterKt.bindGiftIcon(this.specialOfferImageView, modelStateSpecialGift);
            com.lordavex.who.ui.dialog.specialoffer.gift.SpecialGiftBindingAdapterKt.bindVipBadgeImage(this.vipBadgeImageView, modelStateSpecialGift);
            com.lordavex.who.ui.dialog.specialoffer.gift.SpecialGiftBindingAdapterKt.bindVipProfileImage(this.vipProfileImageView, modelStateSpecialGift);
            com.lordavex.who.ui.dialog.specialoffer.gift.SpecialGiftBindingAdapterKt.bindUserName(this.vipUserNameTextView, modelStateSpecialGift);
        }
    }
        // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lordavex.who.ui.dialog.specialoffer.gift.SpecialOfferGiftViewModel model = mModel;

        // The model is read once into a local before this point; a null model or an unknown source
        // id makes the click do nothing. Id 1 (close text) calls dismissDialog and id 2 (accept
        // button) calls goToBack.
        switch(sourceId) {
            case 1: {
                if (model != null) {
                    model.dismissDialog();
                }
                break;
            }
            case 2: {
                if (model != null) {
                    model.goToBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
