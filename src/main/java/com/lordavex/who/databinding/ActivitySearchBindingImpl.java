/*
 * Concrete search binding that pushes a SearchViewModel's two StateFlows into the search screen's
 * views and forwards two clicks back to the model. setModel, StateFlow change callbacks and
 * invalidateAll each OR a bit into mDirtyFlags, and a rebind follows. executeBindings snapshots
 * and clears those bits under the lock and re-reads only the flows whose bits are set. It
 * re-registers them as observed fields 0 and 1 and updates the matching views. The constructor
 * creates the click listeners once, and the first full pass attaches them. Clicks route through
 * _internalCallbackOnClick by a numeric source id.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavex.who.R;
import com.lordavex.who.generated.callback.OnClickListener;

import kotlinx.coroutines.flow.StateFlow;

public class ActivitySearchBindingImpl extends ActivitySearchBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views carry no binding expressions, so they are located by id. mapBindings
        // fills the other slots up to 11 from the layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.native_ad_container, 9);
        sViewsWithIds.put(R.id.text_view_ad_indicator, 10);
        sViewsWithIds.put(R.id.layout_bottom_container, 11);
    }
    /**
     * Listener for buttonExit. Its source id 2 selects the leave-match call in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback162;
    /**
     * Listener for textviewGenderInterest. Its source id 1 selects the gender-selection call in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback161;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: index 0 is the root ConstraintLayout and indexes 1–11 are the child views cast
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes model.state and slot 1 observes
        // model.lottieVisibility. These match the ids used in onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            );
        // Clears the tags mapBindings used to find these views, now that each one sits in its
        // field.
        this.buttonExit.setTag(null);
        this.imageviewSearch.setTag(null);
        this.lottieAnimationview.setTag(null);
        this.rootView.setTag(null);
        this.textViewCafeSearchingHeader.setTag(null);
        this.textViewWhoSearchingHeader.setTag(null);
        this.textviewCoins.setTag(null);
        this.textviewGenderInterest.setTag(null);
        this.textviewSearchTexts.setTag(null);
        setRootTag(root);
        // listeners
        mCallback162 = new OnClickListener(this, 2);
        mCallback161 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. Both masks 0xd and 0xe include it, so a full pass
                // re-reads both flows and also attaches the click listeners.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 17 is the id that setModel reports through notifyPropertyChanged. Any other id is
        // refused by returning false.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.search.SearchViewModel Model) {
        // Assigns without the lock, then sets bit 0x4, which both masks include. The next pass
        // re-reads both flows of the new model, or binds null values when the model is null.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of this binding's property 17 before the rebind is requested.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateStateFlowRegistration: 0 for state, 1 for
        // lottieVisibility. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((StateFlow<com.lordavex.who.ui.search.SearchViewState>) object, fieldId);
            case 1 :
                return onChangeModelLottieVisibility((StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(StateFlow<com.lordavex.who.ui.search.SearchViewState> ModelState, int fieldId) {
        // Only field id 0 sets bit 0x1. Returning true lets the base class schedule a rebind for
        // this change.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }
    private boolean onChangeModelLottieVisibility(StateFlow<java.lang.Boolean> ModelLottieVisibility, int fieldId) {
        // Bit 0x2 is covered only by mask 0xe, so a lottie emission refreshes just the animation
        // view.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock. Bits set by another thread after
            // this point stay in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.ui.search.SearchViewModel model = mModel;
        java.lang.Integer modelStateModelGenderInterest = null;
        StateFlow<com.lordavex.who.ui.search.SearchViewState> modelState = null;
        com.lordavex.who.ui.search.SearchImageParams modelStateSearchImageParams = null;
        java.lang.Boolean modelStateIsWhoVariant = null;
        java.lang.String modelStateCoinText = null;
        java.lang.Boolean modelLottieVisibility = null;
        java.lang.Integer modelStateGenderInterestMargin = null;
        StateFlow<java.lang.Boolean> modelLottieVisibility1 = null;
        java.lang.String modelStateSearchText = null;
        com.lordavex.who.ui.search.SearchViewState modelStateValue = null;

        // Example: after only setModel, dirtyFlags is 0x4. Both 0x4 & 0xd and 0x4 & 0xe are
        // nonzero, so both blocks run. A lone state emission (0x1) passes 0xd but gives 0 against
        // 0xe.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.state
                        modelState = model.getState();
                    }
                    // Runs even when modelState is null, so swapping in a null or new model
                    // detaches the previous flow from slot 0.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


                    if (modelState != null) {
                        // read model.state.getValue()
                        modelStateValue = modelState.getValue();
                    }


                    // If the model, its flow or the flow's value is null, every derived value
                    // stays null and the views below are bound with nulls.
                    if (modelStateValue != null) {
                        // read model.state.getValue().getCoinText()
                        modelStateCoinText = modelStateValue.getCoinText();
                        // read model.state.getValue().getIsWhoVariant()
                        modelStateIsWhoVariant = modelStateValue.isWhoVariant();
                        // read model.state.getValue().getGenderInterestMargin()
                        modelStateGenderInterestMargin = modelStateValue.getGenderInterestMargin();
                        // read model.state.getValue().getGenderInterest()
                        modelStateModelGenderInterest = modelStateValue.getGenderInterest();
                        // read model.state.getValue().getSearchText()
                        modelStateSearchText = modelStateValue.getSearchText();
                        // read model.state.getValue().getSearchImageParams()
                        modelStateSearchImageParams = modelStateValue.getSearchImageParams();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.lottieVisibility
                        modelLottieVisibility1 = model.getLottieVisibility();
                    }
                    // Same re-registration for slot 1, so the lottie flow of a replaced model
                    // stops triggering rebinds.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, modelLottieVisibility1);


                    if (modelLottieVisibility1 != null) {
                        // read model.lottieVisibility.getValue()
                        modelLottieVisibility = modelLottieVisibility1.getValue();
                    }
            }
        }
        // Bit 0x8 comes only from invalidateAll, so listeners are attached on the first pass and
        // on later full invalidations, not on model or flow changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.buttonExit.setOnClickListener(mCallback162);
            this.textviewGenderInterest.setOnClickListener(mCallback161);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.lordavex.who.ui.search.SearchBindingAdapterKt.bindSearchImage(this.imageviewSearch, modelStateSearchImageParams);
            android.view.View selfCall = this.textViewCafeSearchingHeader;
            // safeUnbox turns a null Boolean into false. With no state, the cafe header gets true
            // and the Who header gets false; with isWhoVariant true the two values flip.
            boolean androidTextStringNullModelStateIsWhoVariantBoolean0ViewVISIBLEViewGONE = !ViewDataBinding.safeUnbox(modelStateIsWhoVariant);
            {
                com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(selfCall, androidTextStringNullModelStateIsWhoVariantBoolean0ViewVISIBLEViewGONE);
            }
            android.view.View selfCall1 = this.textViewWhoSearchingHeader;
            boolean androidTextStringNullModelStateIsWhoVariantBooleanTrueViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(modelStateIsWhoVariant);
            {
                com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(selfCall1, androidTextStringNullModelStateIsWhoVariantBooleanTrueViewVISIBLEViewGONE);
            }
            android.view.View selfCall2 = this.textviewCoins;
            // Coins, gender interest and search text each pass whether their value is non-null to
            // setVisible. An empty string still counts as present.
            boolean androidTextStringNullModelStateCoinTextString0ViewVISIBLEViewGONE = modelStateCoinText != null;
            {
                com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(selfCall2, androidTextStringNullModelStateCoinTextString0ViewVISIBLEViewGONE);
            }
            TextViewBindingAdapter.setText(this.textviewCoins, modelStateCoinText);
            // Both adapters receive a possibly null Integer when the state is missing.
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setTextRes(this.textviewGenderInterest, modelStateModelGenderInterest);
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setEndMargin(this.textviewGenderInterest, modelStateGenderInterestMargin);
            android.view.View selfCall3 = this.textviewGenderInterest;
            boolean androidTextStringModelStateGenderInterestNullViewVISIBLEViewGONE = modelStateModelGenderInterest != null;
            {
                com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(selfCall3, androidTextStringModelStateGenderInterestNullViewVISIBLEViewGONE);
            }
            android.view.View selfCall4 = this.textviewSearchTexts;
            boolean androidTextStringNullModelStateSearchTextString0ViewVISIBLEViewGONE = modelStateSearchText != null;
            {
                com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(selfCall4, androidTextStringNullModelStateSearchTextString0ViewVISIBLEViewGONE);
            }
            TextViewBindingAdapter.setText(this.textviewSearchTexts, modelStateSearchText);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Passes the Boolean unconverted, so bindSearchAnimation receives null whenever the
            // model or its flow is absent.
            com.lordavex.who.ui.search.SearchBindingAdapterKt.bindSearchAnimation(this.lottieAnimationview, modelLottieVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.lordavex.who.ui.search.SearchViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = (model) != (null);
        // With no model set, clicks do nothing rather than calling into a null model.
        if (modelJavaLangObjectNull) {




            // Source ids match those given to the OnClickListener instances in the constructor: 2
            // comes from buttonExit, 1 from textviewGenderInterest.
            switch(sourceId) {
                case 2: {
                    // model.emitLeaveMatchFromButtonEvent()
                    model.emitLeaveMatchFromButtonEvent();
                    break;
                }
                case 1: {
                    // model.emitGenderSelectionClickedEvent()
                    model.emitGenderSelectionClickedEvent();
                    break;
                }
            }                }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x8 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
