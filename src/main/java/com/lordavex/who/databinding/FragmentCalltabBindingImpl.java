/*
 * Binds the call tab screen to a CallTabViewModel: it maps the inflated views into slots, wires
 * seven click callbacks to model actions, and pushes the model's state flow into the visibility
 * and text of the views. Changes arrive through setModel, the state flow and the included profile
 * button, and each one sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits and reruns only the blocks they select. Click wiring runs after
 * invalidateAll; the state-driven views rerun when the model, its state or an invalidation
 * changes. Clicks go through _internalCallbackOnClick, which looks up the current model at click
 * time.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.lordavex.who.R;
import com.lordavex.who.core.uicontainer.state.StateViewModel;

/**
 * Implements the callback listener interface so that each OnClickListener built in the constructor
 * can report back here with its numeric id.
 */
public class FragmentCalltabBindingImpl extends FragmentCalltabBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 is the total number of binding slots, indexes 0 to 24. The included profile button
        // takes slot 11, the id-only views take slots 12 to 23 and the game center's title 24.
        // The constructor casts bindings[] by these same indexes, so both places must change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The first argument is slot 0, the root that contains the include. The name, slot and
        // layout id arrays must stay the same length.
        sIncludes.setIncludes(0, 
            new String[] {"layout_main_profile_button"},
            new int[] {11},
            new int[] {R.layout.layout_main_profile_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids are found by id rather than by tag, which lets views without expressions still
        // get public fields.
        sViewsWithIds.put(R.id.image_logo, 12);
        sViewsWithIds.put(R.id.gl_profile_button, 13);
        sViewsWithIds.put(R.id.card_view, 14);
        sViewsWithIds.put(R.id.search_linearlayout, 15);
        sViewsWithIds.put(R.id.daily_award_lottie, 16);
        sViewsWithIds.put(R.id.daily_award_title, 17);
        sViewsWithIds.put(R.id.daily_award_timer, 18);
        sViewsWithIds.put(R.id.iv_info, 19);
        sViewsWithIds.put(R.id.gl_rating_section, 20);
        sViewsWithIds.put(R.id.guideline_warning, 21);
        sViewsWithIds.put(R.id.tv_get_more_info, 22);
        sViewsWithIds.put(R.id.iv_get_more_info, 23);
    }
    /**
     * This is the game center title in slot 24, which has no public field. It mirrors lottieSlot
     * in both visibility and click handling.
     */
    @NonNull
    private final com.lordavex.who.customviews.WhoTextView mboundView24;
    /**
     * Each callback is built once in the constructor and reused on every rebind. The digits in a
     * field name do not match the id given to its listener; for example, mCallback148 carries id
     * 7.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback148;
    @Nullable
    private final android.view.View.OnClickListener mCallback144;
    @Nullable
    private final android.view.View.OnClickListener mCallback145;
    @Nullable
    private final android.view.View.OnClickListener mCallback146;
    @Nullable
    private final android.view.View.OnClickListener mCallback142;
    @Nullable
    private final android.view.View.OnClickListener mCallback147;
    @Nullable
    private final android.view.View.OnClickListener mCallback143;

    /**
     * This is the entry point used after inflation. mapBindings walks the view tree once, fills a
     * 25-slot array guided by sIncludes and sViewsWithIds, and hands it to the private
     * constructor.
     */
    public FragmentCalltabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentCalltabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: field 0 is the included profile button and
        // field 1 is model.state, matching the cases in onFieldChange. Each cast picks the slot
        // holding that view; for example, bindings[5] becomes buttonTapToStart and bindings[0],
        // the root, becomes layoutCallTab.
        super(bindingComponent, root, 2
            , (com.lordavex.who.customviews.WhoButton) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[18]
            , (com.lordavex.who.customviews.WhoTextView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lordavex.who.databinding.LayoutMainProfileButtonBinding) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (com.lordavex.who.customviews.WhoTextView) bindings[22]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            );
        // Clears the tags the layout used so that mapBindings could find these views. Only views
        // that take part in expressions are listed here.
        this.buttonTapToStart.setTag(null);
        this.containerPremiumMediaEvent.setTag(null);
        this.dailyAwardLottieContainer.setTag(null);
        this.layoutCallTab.setTag(null);
        // Links the included binding to this one so that its rebind requests go through this
        // binding.
        setContainedBinding(this.layoutMainProfileButton);
        this.lottieSlot.setTag(null);
        this.mboundView24 = (com.lordavex.who.customviews.WhoTextView) bindings[24];
        this.mboundView24.setTag(null);
        this.popularRewardButton.setTag(null);
        this.ratingWarningSection.setTag(null);
        this.rewardAndLottieContainer.setTag(null);
        this.tvPremiumMediaEventMessage.setTag(null);
        this.tvRatingWarningDesc.setTag(null);
        this.tvRatingWarningTitle.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that root
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback148 = new com.lordavex.who.generated.callback.OnClickListener(this, 7);
        // Ids run from 1 to 7 and must match the cases in _internalCallbackOnClick. One listener
        // can serve several views, as mCallback144 does for lottieSlot and the game center title.
        mCallback144 = new com.lordavex.who.generated.callback.OnClickListener(this, 3);
        mCallback145 = new com.lordavex.who.generated.callback.OnClickListener(this, 4);
        mCallback146 = new com.lordavex.who.generated.callback.OnClickListener(this, 5);
        mCallback142 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback147 = new com.lordavex.who.generated.callback.OnClickListener(this, 6);
        mCallback143 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        // This call must come last. It sets the first pass to bit 0x8, which both blocks in
        // executeBindings test, so the listeners and all state-driven views are bound once the
        // views exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced with 0x8 rather than ORed. Since 0xe includes 0x8, a
                // single invalidation reruns both the listener block and the state block.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated as well, so its views are rebound in the same pass
        // through executeBindingsOn.
        layoutMainProfileButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutMainProfileButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 17, the same id setModel announces through notifyPropertyChanged, is accepted.
        // Any other id returns false and changes nothing. A value that is not a CallTabViewModel
        // fails the cast.
        boolean variableSet = true;
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.main.calltab.CallTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.main.calltab.CallTabViewModel Model) {
        // The field is written before the flag, so the pass that the flag triggers reads the new
        // model.
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 selects only the state block. Replacing the model therefore re-reads
            // model.state and re-registers the flow, but leaves the click listeners untouched;
            // they read mModel at click time anyway.
            mDirtyFlags |= 0x4L;
        }
        // Lets observers of this binding learn that property 17 changed.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the included binding, so both bindings observe with the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        layoutMainProfileButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed local field reports a change. A return of true requests a
        // rebind, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutMainProfileButton((com.lordavex.who.databinding.LayoutMainProfileButtonBinding) object, fieldId);
            case 1 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.main.calltab.CallTabViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutMainProfileButton(com.lordavex.who.databinding.LayoutMainProfileButtonBinding LayoutMainProfileButton, int fieldId) {
        // Only fieldId 0 marks the button dirty, using bit 0x1. That bit selects neither block in
        // executeBindings, whose executeBindingsOn call rebinds the included layout on every pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.main.calltab.CallTabViewState> ModelState, int fieldId) {
        // A new value on model.state sets bit 0x2, which lies within 0xe, so only the state-driven
        // views are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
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
            // The flags are read and cleared under the lock in one step. A change that arrives
            // while the views are being set therefore marks new bits for the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlinx.coroutines.flow.StateFlow modelState = null;
        StateViewModel model = mModel;
        com.lordavex.who.ui.main.calltab.CallTabViewState modelStateValue = null;
        java.lang.Integer modelStateBannerMessageRes = null;
        java.lang.String modelStateRatingWarningDescription = null;
        java.lang.Boolean modelStateRatingWarningVisible = null;
        boolean modelStateRatingWarningVisibleUnboxed = false;
        java.lang.Boolean modelStatePopularRewardVisible = null;
        com.lordavex.who.ui.premiummedia.PremiumMediaBoostBannerUiState modelStateBanner = null;
        java.lang.Boolean modelStateLottieSlotVisible = null;
        java.lang.String modelStateBannerMessageArg = null;
        java.lang.Boolean modelStateBannerVisible = null;
        java.lang.String modelStateRatingWarningTitle = null;
        java.lang.String modelStateRatingWarningTitleValue = null;
        java.lang.Boolean modelStateDailyAwardVisible = null;
        java.lang.Boolean modelStateRewardAndLottieVisible = null;

        // The mask 0xe covers bits 0x2, 0x4 and 0x8, so 0x1 alone, from the profile button, skips
        // this block. For example, after setModel dirtyFlags is 0x4, and 0x4 & 0xe is 0x4, so the
        // state is read; the listener block needs 0x8 and is skipped.
        if ((dirtyFlags & 0xeL) != 0) {



                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                // Observes model.state as local field 1, replacing any flow observed before. With
                // a null model the flow is null and observation stops.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, modelState);


                // Only the current value is read here. Later emissions arrive through
                // onChangeModelState and trigger another pass.
                if (modelState != null) {
                    // read model.state.getValue()
                    modelStateValue = (com.lordavex.who.ui.main.calltab.CallTabViewState) modelState.getValue();
                }


                // If the state is null, every derived value stays null, and the adapters below
                // receive those nulls as they are.
                if (modelStateValue != null) {
                    modelStateRatingWarningDescription = modelStateValue.getRatingWarningDesc();
                    modelStateRatingWarningVisible = modelStateValue.getRatingWarningVisibility();
                    modelStatePopularRewardVisible = modelStateValue.getPopularEarningButtonVisibility();
                    modelStateRatingWarningTitleValue = modelStateValue.getStringRating();
                    modelStateLottieSlotVisible = modelStateValue.getGameCenterVisibility();
                    modelStateDailyAwardVisible = modelStateValue.getDailyAwardVisibility();
                    modelStateRatingWarningTitle = modelStateValue.getRatingWarningTitle();
                    modelStateRewardAndLottieVisible = modelStateValue.getRewardAndLottieContainerVisibility();
                    modelStateBanner = modelStateValue.getPremiumMediaBoostBannerUiState();
                }
            // Null becomes false, so the rating warning section is hidden when there is no model
            // or state. The boxed value still goes to applyRatingWarningBackground.
            modelStateRatingWarningVisibleUnboxed = ViewDataBinding.safeUnbox(modelStateRatingWarningVisible);


                // Without a banner, the premium media container gets a null visibility, and the
                // message gets a null resource and a null argument.
                if (modelStateBanner != null) {
                    modelStateBannerMessageRes = modelStateBanner.getPremiumMediaBoostText();
                    modelStateBannerVisible = modelStateBanner.getBannerVisibility();
                    modelStateBannerMessageArg = modelStateBanner.getPremiumMediaBoostAmount();
                }
        }
        // Bit 0x8 is set only by invalidateAll, so listeners are attached once per invalidation
        // and not on every state change.
        if ((dirtyFlags & 0x8L) != 0) {

            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonTapToStart, mCallback146);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.containerPremiumMediaEvent, mCallback147);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.dailyAwardLottieContainer, mCallback145);
            // The profile button root and the rating warning section use plain setOnClickListener
            // rather than the bindClickListener adapter.
            this.layoutMainProfileButton.getRoot().setOnClickListener(mCallback142);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.lottieSlot, mCallback144);
            // The game center title shares mCallback144 with lottieSlot, so tapping either one
            // emits the same game center event.
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.mboundView24, mCallback144);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.popularRewardButton, mCallback143);
            this.ratingWarningSection.setOnClickListener(mCallback148);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.containerPremiumMediaEvent, modelStateBannerVisible);
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.dailyAwardLottieContainer, modelStateDailyAwardVisible);
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.lottieSlot, modelStateLottieSlotVisible);
            // The title takes the same visibility value as lottieSlot, so the two show and hide
            // together.
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.mboundView24, modelStateLottieSlotVisible);
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.popularRewardButton, modelStatePopularRewardVisible);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.ratingWarningSection, modelStateRatingWarningVisibleUnboxed);
            com.lordavex.who.ui.main.calltab.CallTabFragmentBindingAdapterKt.applyRatingWarningBackground(this.ratingWarningSection, modelStateRatingWarningVisible);
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.rewardAndLottieContainer, modelStateRewardAndLottieVisible);
            // Passes the banner's text resource and its amount; the third argument here is always
            // null.
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setFormattedText(this.tvPremiumMediaEventMessage, modelStateBannerMessageRes, modelStateBannerMessageArg, (java.lang.String)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRatingWarningDesc, modelStateRatingWarningDescription);
            // Both the warning title and the getStringRating value go to this adapter.
            com.lordavex.who.ui.main.calltab.CallTabFragmentBindingAdapterKt.setRatingWarningTitle(this.tvRatingWarningTitle, modelStateRatingWarningTitle, modelStateRatingWarningTitleValue);
        }
        // Runs after this binding's own work on every pass and rebinds the included profile button
        // if it has pending changes.
        executeBindingsOn(layoutMainProfileButton);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map to views as follows: 1 is the profile button root, 2 popularRewardButton,
        // 3 lottieSlot and the game center title, 4 the daily award container, 5 buttonTapToStart,
        // 6 the premium media container, and 7 the rating warning section.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.main.calltab.CallTabViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                // A click that arrives before setModel, or after a null model was set, does
                // nothing.
                if (modelJavaLangObjectNull) {




                    model.navigateToCallPageHelperProfileActivity();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.main.calltab.CallTabViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Fired from popularRewardButton.
                    model.coinGainsClickedEvent();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.main.calltab.CallTabViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.emitNavigateToGameCenterEvent();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.main.calltab.CallTabViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Fired from the daily award container, whose visibility follows
                    // getDailyAwardVisibility.
                    model.emitDailyAwardClickedEvent();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.main.calltab.CallTabViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Fired from buttonTapToStart, whose listener is wired but whose visibility is
                    // never bound here.
                    model.searchUserOrStartLiveStream();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.main.calltab.CallTabViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Fired from the premium media container, which is shown only when the banner
                    // state allows it.
                    model.handlePremiumMediaMultiplierEvent();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.main.calltab.CallTabViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Fired from the rating warning section, which is hidden whenever its
                    // visibility value is null or false.
                    model.navigateToProfileRatingActivity();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutMainProfileButton
        flag 1 (0x2L): model.state
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
