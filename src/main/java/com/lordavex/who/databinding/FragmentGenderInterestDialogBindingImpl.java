/*
 * Wires the gender interest dialog's views to a GenderInterestViewModel by observing its state
 * StateFlow and forwarding clicks to the model. setModel or an emission from the flow sets a dirty
 * bit and requests a rebind. executeBindings then reads the current state value, works out which
 * of the male, female or both rows is selected, and applies visibilities and texts through binding
 * adapters. Five click listeners are created once in the constructor and attached only on a full
 * rebind. Each listener reports a source id to _internalCallbackOnClick, which looks up the
 * current model at click time, so replacing the model needs no new listeners.
 */
package com.lordavex.who.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.lordavex.who.R;

public class FragmentGenderInterestDialogBindingImpl extends FragmentGenderInterestDialogBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_layout_dialog_header, 12);
        sViewsWithIds.put(R.id.imageview_gender_female, 13);
        sViewsWithIds.put(R.id.text_view_female_title, 14);
        sViewsWithIds.put(R.id.imageview_gender_male, 15);
        sViewsWithIds.put(R.id.text_view_male_title, 16);
        sViewsWithIds.put(R.id.imageview_gender_both, 17);
        sViewsWithIds.put(R.id.text_view_both_title, 18);
        sViewsWithIds.put(R.id.view_divider, 19);
    }

    // 0x1: model state, 0x2: model, 0x4: full rebind
    private long mDirtyFlags = -1L;

    /**
     * The root FrameLayout; it needs no binding but is kept so its tag can be cleared.
     */
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * The click listeners are final and hold only a source id, so they stay valid across model
     * changes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    /**
     * mapBindings walks the inflated tree into a 20-slot array, matching the 12 tagged views plus
     * the 8 id-only views listed above.
     */
    public FragmentGenderInterestDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentGenderInterestDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices follow the layout's binding tags, for example 1, 4 and 7 are the female,
        // male and both rows, 3, 6 and 8 their ticks, 9 the coins area, 10 the coin count and 11
        // the OK button.
        super(bindingComponent, root, 1, (com.lordavex.who.customviews.WhoButton) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (android.widget.ImageView) bindings[17], (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[15], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[6], (android.widget.FrameLayout) bindings[12], (android.widget.LinearLayout) bindings[9], (com.lordavex.who.customviews.WhoTextView) bindings[18], (com.lordavex.who.customviews.WhoTextView) bindings[14], (com.lordavex.who.customviews.WhoTextView) bindings[16], (com.lordavex.who.customviews.WhoTextView) bindings[2], (com.lordavex.who.customviews.WhoTextView) bindings[5], (com.lordavex.who.customviews.WhoTextView) bindings[10], (android.view.View) bindings[19]);
        // The tags were needed only for mapBindings to find the views; afterwards these views
        // carry a null tag.
        this.buttonOk.setTag(null);
        this.constraintlayoutBoth.setTag(null);
        this.constraintlayoutFemale.setTag(null);
        this.constraintlayoutMale.setTag(null);
        this.imageviewTickBoth.setTag(null);
        this.imageviewTickFemale.setTag(null);
        this.imageviewTickMale.setTag(null);
        this.linearlayoutMyCoins.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewFemaleCost.setTag(null);
        this.textviewMaleCost.setTag(null);
        this.textviewMyCoin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.lordavex.who.generated.callback.OnClickListener(this, 5);
        // Source ids used by _internalCallbackOnClick: 1 female row, 2 male row, 3 both row, 4
        // coins area, 5 OK button.
        mCallback37 = new com.lordavex.who.generated.callback.OnClickListener(this, 3);
        mCallback35 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback38 = new com.lordavex.who.generated.callback.OnClickListener(this, 4);
        mCallback36 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        // Forces the first pass to be a full rebind, so the listeners get attached.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x4; because the state block also tests that bit, a full
     * rebind also re-reads the model.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * mDirtyFlags starts at -1, so a pending binding is reported until the first executeBindings
     * clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 17 is the model variable; any other id is refused by returning false, with nothing
     * changed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.dialog.genderinterest.GenderInterestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Notifying property 17 lets observers of this binding see the model change; the views update
     * only in the scheduled executeBindings.
     */
    @Override
    public void setModel(@Nullable com.lordavex.who.ui.dialog.genderinterest.GenderInterestViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Local field 0 is the state flow that executeBindings registers at slot 0; no other slot is
     * used.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.genderinterest.GenderInterestState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.genderinterest.GenderInterestState> ModelState, int fieldId) {
        // fieldId 0 marks a change to the whole value, which is what a new flow emission reports;
        // it sets 0x1 so the next pass re-reads the state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so a change that arrives during this pass
     * sets fresh bits and gets its own rebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelStateMatchCost = null;
        boolean modelStateBoth = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelStateMatchCostVisibility = false;
        java.lang.String modelStateCoinCount = null;
        boolean modelStateFemale = false;
        boolean modelStateMale = false;
        com.lordavex.who.ui.dialog.genderinterest.GenderInterestViewModel Model = mModel;
        java.lang.Boolean modelStateCoinsVisibility = null;
        int modelStateSelectedInterest = 0;
        com.lordavex.who.ui.dialog.genderinterest.GenderInterestState modelStateValue = null;
        java.lang.Boolean modelStateMatchCostVisibility = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.genderinterest.GenderInterestState> modelState = null;

        // Any of the three bits (0x7) re-reads the whole state, because each bit can change what
        // is displayed.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model, modelState stays null and the registration at slot 0 is
                // updated to null, so the previously observed flow is no longer tied to this
                // binding.
                if (Model != null) {
                    // read Model.state
                    modelState = Model.getState();
                }
                // Registering here is what makes later emissions reach onFieldChange case 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


                // The flow's current value is read once per pass; if it is null, the defaults
                // below remain: selection 0, null visibilities and null texts.
                if (modelState != null) {
                    // read Model.state.getValue()
                    modelStateValue = modelState.getValue();
                }


                // Below, safeUnbox turns a null matchCostVisibility into false, and
                // selectedInterest selects one tick: 1 male, 2 female, 3 both. For example, 2
                // makes only modelStateFemale true, while 0 or any other value leaves all three
                // false.
                if (modelStateValue != null) {
                    // read Model.state.getValue().selectedInterest
                    modelStateSelectedInterest = modelStateValue.getSelectedInterest();
                    // read Model.state.getValue().matchCostVisibility
                    modelStateMatchCostVisibility = modelStateValue.getMatchCostVisibility();
                    // read Model.state.getValue().coinsVisibility
                    modelStateCoinsVisibility = modelStateValue.getCoinsVisibility();
                    // read Model.state.getValue().coinCount
                    modelStateCoinCount = modelStateValue.getCoinCount();
                    // read Model.state.getValue().matchCost
                    modelStateMatchCost = modelStateValue.getMatchCost();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Model.state.getValue().matchCostVisibility)
                androidxDatabindingViewDataBindingSafeUnboxModelStateMatchCostVisibility = androidx.databinding.ViewDataBinding.safeUnbox(modelStateMatchCostVisibility);


                // read Model.state.getValue().selectedInterest == 3
                modelStateBoth = (modelStateSelectedInterest) == (3);
                // read Model.state.getValue().selectedInterest == 1
                modelStateMale = (modelStateSelectedInterest) == (1);
                // read Model.state.getValue().selectedInterest == 2
                modelStateFemale = (modelStateSelectedInterest) == (2);
        }
        // Listeners are attached only on a full rebind; they read mModel at click time, so a model
        // or state change does not need them reattached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonOk.setOnClickListener(mCallback39);
            this.constraintlayoutBoth.setOnClickListener(mCallback37);
            this.constraintlayoutFemale.setOnClickListener(mCallback35);
            this.constraintlayoutMale.setOnClickListener(mCallback36);
            this.linearlayoutMyCoins.setOnClickListener(mCallback38);
        }
        // coinsVisibility reaches setVisibleOrGone still boxed and possibly null, while both cost
        // views share the unboxed matchCostVisibility and the same matchCost text.
        if ((dirtyFlags & 0x7L) != 0) {

            com.lordavex.who.ui.dialog.genderinterest.GenderInterestBindingAdapterKt.setGenderIcon(this.imageviewTickBoth, modelStateBoth);
            com.lordavex.who.ui.dialog.genderinterest.GenderInterestBindingAdapterKt.setGenderIcon(this.imageviewTickFemale, modelStateFemale);
            com.lordavex.who.ui.dialog.genderinterest.GenderInterestBindingAdapterKt.setGenderIcon(this.imageviewTickMale, modelStateMale);
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleOrGone(this.linearlayoutMyCoins, modelStateCoinsVisibility);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.textviewFemaleCost, androidxDatabindingViewDataBindingSafeUnboxModelStateMatchCostVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewFemaleCost, modelStateMatchCost);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.textviewMaleCost, androidxDatabindingViewDataBindingSafeUnboxModelStateMatchCostVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewMaleCost, modelStateMatchCost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewMyCoin, modelStateCoinCount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at click time; a tap while it is null is ignored.
        switch(sourceId) {
            // Female row.
            case 1: {
                com.lordavex.who.ui.dialog.genderinterest.GenderInterestViewModel Model = mModel;
                boolean ModelJavaLangObjectNull = false;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    Model.femaleClicked();
                }
                break;
            }
            // Male row.
            case 2: {
                com.lordavex.who.ui.dialog.genderinterest.GenderInterestViewModel Model = mModel;
                boolean ModelJavaLangObjectNull = false;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    Model.maleClicked();
                }
                break;
            }
            // Both row.
            case 3: {
                com.lordavex.who.ui.dialog.genderinterest.GenderInterestViewModel Model = mModel;
                boolean ModelJavaLangObjectNull = false;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    Model.bothOptionClicked();
                }
                break;
            }
            // Coins area, leading to the purchase flow.
            case 4: {
                com.lordavex.who.ui.dialog.genderinterest.GenderInterestViewModel Model = mModel;
                boolean ModelJavaLangObjectNull = false;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    Model.navigateToPurchase();
                }
                break;
            }
            // OK button, which asks the model to update the user profile.
            case 5: {
                boolean ModelJavaLangObjectNull = false;
                com.lordavex.who.ui.dialog.genderinterest.GenderInterestViewModel Model = mModel;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    Model.updateUserProfile();
                }
                break;
            }
        }
    }
}
