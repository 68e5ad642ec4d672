/*
 * Binds the daily award dialog layout to a DailyAwardViewModel. The constructor gathers the
 * layout's views into a 52-slot array and hands them to the superclass, and later passes redraw
 * those views from the model's StateFlow<DailyAwardState>. Three dirty bits drive the work:
 * setModel marks 0x2, a new flow value marks 0x1 through onFieldChange, and invalidateAll marks
 * 0x4. Each of these requests a rebind, and executeBindings then clears the bits under the lock
 * and applies the whole state to the day, timer, reward and button views. Clicks on the phone
 * verification container and the daily login button image come back through
 * _internalCallbackOnClick, which forwards them to whatever model is set at click time.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.BR;
import com.lordavex.who.R;

/**
 * Implements the OnClickListener callback's Listener so both click listeners built in the
 * constructor can call back into _internalCallbackOnClick with their own source id.
 */
public class FragmentDailyAwardDialogBindingImpl extends FragmentDailyAwardDialogBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id the binding reaches by id to its slot in the bindings array, covering
     * slots 26 through 51. Slots 0 through 25 hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.outer_vertical_guide_1, 26);
        sViewsWithIds.put(R.id.outer_vertical_guide_2, 27);
        sViewsWithIds.put(R.id.header_image_view, 28);
        sViewsWithIds.put(R.id.header_text_view, 29);
        sViewsWithIds.put(R.id.grey_background_container, 30);
        sViewsWithIds.put(R.id.grey_background, 31);
        sViewsWithIds.put(R.id.rewards_container, 32);
        sViewsWithIds.put(R.id.iv_phone_number_verification_reward, 33);
        sViewsWithIds.put(R.id.tv_phone_number_verification_reward_desc, 34);
        sViewsWithIds.put(R.id.iv_phone_number_verification_reward_right_arrow, 35);
        sViewsWithIds.put(R.id.day_1_price, 36);
        sViewsWithIds.put(R.id.day_1_coin_image, 37);
        sViewsWithIds.put(R.id.day_2_price, 38);
        sViewsWithIds.put(R.id.day_2_coin_image, 39);
        sViewsWithIds.put(R.id.day_3_price, 40);
        sViewsWithIds.put(R.id.day_3_coin_image, 41);
        sViewsWithIds.put(R.id.day_4_price, 42);
        sViewsWithIds.put(R.id.day_4_coin_image, 43);
        sViewsWithIds.put(R.id.grand_price_container, 44);
        sViewsWithIds.put(R.id.grand_prize_card_view, 45);
        sViewsWithIds.put(R.id.grand_price_title, 46);
        sViewsWithIds.put(R.id.grand_price_image, 47);
        sViewsWithIds.put(R.id.vertical_guide_start_2, 48);
        sViewsWithIds.put(R.id.vertical_guide_end_2, 49);
        sViewsWithIds.put(R.id.horizontal_guide_1, 50);
        sViewsWithIds.put(R.id.horizontal_guide_2, 51);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Listener for source id 2, installed on dailyLoginButtonImage. mCallback23 above carries
     * source id 1 and goes on the phone verification container. Both are built once in the
     * constructor and kept for the life of the binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    /**
     * mapBindings walks the root and fills a 52-element array, slots 0 to 51, which the private
     * constructor then unpacks into the typed view fields.
     */
    public FragmentDailyAwardDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private FragmentDailyAwardDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, matching the single observed field: the state flow
        // registered at id 0 in executeBindings. Each cast must match the view type at that slot
        // in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (com.lordavex.who.customviews.WhoTextView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.FrameLayout) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (android.widget.ImageView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (android.widget.ImageView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.lordavex.who.customviews.WhoTextView) bindings[16]
            , (android.widget.ImageView) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.lordavex.who.customviews.WhoTextView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.lordavex.who.customviews.WhoTextView) bindings[20]
            , (android.widget.ImageView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.lordavex.who.customviews.WhoTextView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[42]
            , (com.lordavex.who.customviews.WhoTextView) bindings[23]
            , (com.lordavex.who.customviews.WhoTextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.ImageView) bindings[47]
            , (com.lordavex.who.customviews.WhoTextView) bindings[46]
            , (androidx.cardview.widget.CardView) bindings[45]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.ImageView) bindings[28]
            , (com.lordavex.who.customviews.WhoTextView) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (androidx.constraintlayout.widget.Guideline) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (android.widget.ImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            );
        // Clears the tags on the 26 views held in slots 0 to 25, the views mapBindings located by
        // their binding tags, so those tags do not stay on the views after binding.
        this.claimExitButton.setTag(null);
        this.dailyLoginButtonImage.setTag(null);
        this.day1Claimed.setTag(null);
        this.day1CoinAmount.setTag(null);
        this.day1Container.setTag(null);
        this.day1Header.setTag(null);
        this.day2Claimed.setTag(null);
        this.day2CoinAmount.setTag(null);
        this.day2Container.setTag(null);
        this.day2Header.setTag(null);
        this.day3Claimed.setTag(null);
        this.day3CoinAmount.setTag(null);
        this.day3Container.setTag(null);
        this.day3Header.setTag(null);
        this.day4Claimed.setTag(null);
        this.day4CoinAmount.setTag(null);
        this.day4Container.setTag(null);
        this.day4Header.setTag(null);
        this.day5CoinAmount.setTag(null);
        this.day5Header.setTag(null);
        this.grandPrizeCurrentAward.setTag(null);
        this.outerContainer.setTag(null);
        this.phoneNumberVerificationRewardContainer.setTag(null);
        this.returnTomorrowText.setTag(null);
        this.timerTextView.setTag(null);
        this.tvPhoneNumberVerificationRewardAmount.setTag(null);
        // Stores this binding on the root view so it can be looked up again from the root.
        setRootTag(root);
        // listeners
        mCallback23 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        // The mDirtyFlags initializer (-1L) runs when super returns, so this call overwrites it
        // with 4L. That starts the first full bind, and 0x4 is the only bit that makes
        // executeBindings attach the click listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x4 instead of OR-ing it in. Any pending 0x1 or 0x2 is dropped, but 0x4 falls inside
     * the 0x7 mask, so every view is still rebound and the listeners are set again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Checks only this binding's own dirty bits, since it holds no child bindings.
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
     * 17 is the same variable id that setModel reports through notifyPropertyChanged. Any other id
     * leaves the binding untouched and returns false. A value of the wrong type makes the cast
     * throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.dialog.dailyaward.DailyAwardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model first and only then marks 0x2 under the lock, so a rebind that reads the
     * flags afterwards also sees the new model. The model's flow is not observed here;
     * executeBindings registers it on the next pass.
     */
    @Override
    public void setModel(@Nullable com.lordavex.who.ui.dialog.dailyaward.DailyAwardViewModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Called when an observed local field reports a change. Only id 0, the state flow, is handled,
     * and any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.dailyaward.DailyAwardState>) object, fieldId);
        }
        return false;
    }
    /**
     * A BR._all notification from the flow marks 0x1 and returns true so a rebind is scheduled.
     * Notifications for other field ids are dropped.
     */
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.dailyaward.DailyAwardState> ModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags inside one synchronized block. A change that arrives while views
     * are being set then marks fresh bits and leads to another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mModel once so the whole pass works on one model even if setModel runs meanwhile.
        com.lordavex.who.core.uicontainer.state.StateViewModel model = mModel;
        kotlinx.coroutines.flow.StateFlow modelState = null;
        com.lordavex.who.ui.dialog.dailyaward.DailyAwardState modelStateValue = null;
        com.lordavex.who.ui.dialog.dailyaward.DailyAwardUiModel modelStateFirstDayModel = null;
        com.lordavex.who.ui.dialog.dailyaward.DailyAwardUiModel modelStateSecondDayModel = null;
        com.lordavex.who.ui.dialog.dailyaward.DailyAwardUiModel modelStateThirdDayModel = null;
        com.lordavex.who.ui.dialog.dailyaward.DailyAwardUiModel modelStateFourthDayModel = null;
        com.lordavex.who.ui.dialog.dailyaward.DailyAwardUiModel modelStateFifthDayModel = null;
        java.lang.Integer returnTomorrowTextRes = null;
        java.lang.Boolean grandPrizeCurrentAwardVisibility = null;
        java.lang.String timerText = null;
        com.lordavex.who.api.APIPhoneConnectReward phoneConnectReward = null;
        java.lang.Integer claimExitButtonText = null;
        java.lang.Boolean firstDayIsClaimed = null;
        java.lang.String firstDayCoinAmount = null;
        java.lang.Integer firstDayText = null;
        java.lang.Integer firstDayCoinAmountTextColor = null;
        java.lang.Integer firstDayContainerBackground = null;
        java.lang.Integer firstDayTextColor = null;
        java.lang.Boolean secondDayIsClaimed = null;
        java.lang.String secondDayCoinAmount = null;
        java.lang.Integer secondDayText = null;
        java.lang.Integer secondDayCoinAmountTextColor = null;
        java.lang.Integer secondDayContainerBackground = null;
        java.lang.Integer secondDayTextColor = null;
        java.lang.Boolean thirdDayIsClaimed = null;
        java.lang.String thirdDayCoinAmount = null;
        java.lang.Integer thirdDayText = null;
        java.lang.Integer thirdDayCoinAmountTextColor = null;
        java.lang.Integer thirdDayContainerBackground = null;
        java.lang.Integer thirdDayTextColor = null;
        java.lang.Boolean fourthDayIsClaimed = null;
        java.lang.String fourthDayCoinAmount = null;
        java.lang.Integer fourthDayText = null;
        java.lang.Integer fourthDayCoinAmountTextColor = null;
        java.lang.Integer fourthDayContainerBackground = null;
        java.lang.Integer fourthDayTextColor = null;
        java.lang.Boolean fifthDayIsClaimed = null;
        java.lang.String fifthDayCoinAmount = null;
        java.lang.Integer fifthDayText = null;
        java.lang.Integer fifthDayCoinAmountTextColor = null;
        java.lang.Integer fifthDayTextColor = null;
        boolean grandPrizeCurrentAwardVisible = false;
        boolean firstDayClaimed = false;
        boolean secondDayClaimed = false;
        boolean thirdDayClaimed = false;
        boolean fourthDayClaimed = false;
        boolean hasPhoneConnectReward = false;
        int claimExitButtonTextRes = 0;
        java.lang.String tvPhoneNumberVerificationRewardAmountRewardAmount = null;

        // Every bit in 0x7 leads to the same full reread with no narrowing per field, so a new
        // flow value, a new model and a full invalidate all cost the same.
        if ((dirtyFlags & 0x7L) != 0) {

                // With no model, modelState stays null and so does every value read below. The
                // views are then bound from defaults: null for boxed values, and false or 0 after
                // safeUnbox.
                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                // Registers modelState as local field 0 so each new value reaches onFieldChange.
                // Passing null when there is no model drops any earlier registration, and a new
                // model swaps which flow is observed.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);

                // A null current value leaves every state field below null.
                if (modelState != null) {
                    // read ModelState
                    modelStateValue = (com.lordavex.who.ui.dialog.dailyaward.DailyAwardState) modelState.getValue();
                }


                // Each day model can be absent on its own; a null day leaves only that day's
                // values null while the other days bind normally.
                if (modelStateValue != null) {
                    // read ModelState.fourthDayModel
                    modelStateFourthDayModel = modelStateValue.getFourthDayModel();
                    // read ModelState.secondDayModel
                    modelStateSecondDayModel = modelStateValue.getSecondDayModel();
                    // read ModelState.thirdDayModel
                    modelStateThirdDayModel = modelStateValue.getThirdDayModel();
                    // read ModelState.fifthDayModel
                    modelStateFifthDayModel = modelStateValue.getFifthDayModel();
                    // read ModelState.firstDayModel
                    modelStateFirstDayModel = modelStateValue.getFirstDayModel();
                    // read ModelState.returnTomorrowText
                    returnTomorrowTextRes = modelStateValue.getReturnTomorrowText();
                    // read ModelState.grandPrizeCurrentAwardVisibility
                    grandPrizeCurrentAwardVisibility = modelStateValue.getGrandPrizeCurrentAwardVisibility();
                    // read ModelState.timerText
                    timerText = modelStateValue.getTimerText();
                    // read ModelState.phoneConnectReward
                    phoneConnectReward = modelStateValue.getPhoneConnectReward();
                    // read ModelState.claimExitButtonText
                    claimExitButtonText = modelStateValue.getClaimExitButtonText();
                }


                if (modelStateFourthDayModel != null) {
                    // read ModelState.fourthDayModel.isClaimed
                    fourthDayIsClaimed = modelStateFourthDayModel.isClaimed();
                    // read ModelState.fourthDayModel.dayCoinAmount
                    fourthDayCoinAmount = modelStateFourthDayModel.getDayCoinAmount();
                    // read ModelState.fourthDayModel.dayText
                    fourthDayText = modelStateFourthDayModel.getDayText();
                    // read ModelState.fourthDayModel.dayCoinAmountTextColor
                    fourthDayCoinAmountTextColor = modelStateFourthDayModel.getDayCoinAmountTextColor();
                    // read ModelState.fourthDayModel.containerBackground
                    fourthDayContainerBackground = modelStateFourthDayModel.getContainerBackground();
                    // read ModelState.fourthDayModel.dayTextColor
                    fourthDayTextColor = modelStateFourthDayModel.getDayTextColor();
                }


                if (modelStateSecondDayModel != null) {
                    // read ModelState.secondDayModel.containerBackground
                    secondDayContainerBackground = modelStateSecondDayModel.getContainerBackground();
                    // read ModelState.secondDayModel.dayCoinAmount
                    secondDayCoinAmount = modelStateSecondDayModel.getDayCoinAmount();
                    // read ModelState.secondDayModel.dayText
                    secondDayText = modelStateSecondDayModel.getDayText();
                    // read ModelState.secondDayModel.dayTextColor
                    secondDayTextColor = modelStateSecondDayModel.getDayTextColor();
                    // read ModelState.secondDayModel.isClaimed
                    secondDayIsClaimed = modelStateSecondDayModel.isClaimed();
                    // read ModelState.secondDayModel.dayCoinAmountTextColor
                    secondDayCoinAmountTextColor = modelStateSecondDayModel.getDayCoinAmountTextColor();
                }


                if (modelStateThirdDayModel != null) {
                    // read ModelState.thirdDayModel.dayText
                    thirdDayText = modelStateThirdDayModel.getDayText();
                    // read ModelState.thirdDayModel.dayTextColor
                    thirdDayTextColor = modelStateThirdDayModel.getDayTextColor();
                    // read ModelState.thirdDayModel.dayCoinAmountTextColor
                    thirdDayCoinAmountTextColor = modelStateThirdDayModel.getDayCoinAmountTextColor();
                    // read ModelState.thirdDayModel.isClaimed
                    thirdDayIsClaimed = modelStateThirdDayModel.isClaimed();
                    // read ModelState.thirdDayModel.containerBackground
                    thirdDayContainerBackground = modelStateThirdDayModel.getContainerBackground();
                    // read ModelState.thirdDayModel.dayCoinAmount
                    thirdDayCoinAmount = modelStateThirdDayModel.getDayCoinAmount();
                }


                // The fifth day has no container background and no claimed indicator, so only five
                // values are read. Its isClaimed value goes boxed, and possibly null, to
                // setClaimedText.
                if (modelStateFifthDayModel != null) {
                    // read ModelState.fifthDayModel.dayText
                    fifthDayText = modelStateFifthDayModel.getDayText();
                    // read ModelState.fifthDayModel.dayCoinAmountTextColor
                    fifthDayCoinAmountTextColor = modelStateFifthDayModel.getDayCoinAmountTextColor();
                    // read ModelState.fifthDayModel.dayTextColor
                    fifthDayTextColor = modelStateFifthDayModel.getDayTextColor();
                    // read ModelState.fifthDayModel.dayCoinAmount
                    fifthDayCoinAmount = modelStateFifthDayModel.getDayCoinAmount();
                    // read ModelState.fifthDayModel.isClaimed
                    fifthDayIsClaimed = modelStateFifthDayModel.isClaimed();
                }


                if (modelStateFirstDayModel != null) {
                    // read ModelState.firstDayModel.isClaimed
                    firstDayIsClaimed = modelStateFirstDayModel.isClaimed();
                    // read ModelState.firstDayModel.dayTextColor
                    firstDayTextColor = modelStateFirstDayModel.getDayTextColor();
                    // read ModelState.firstDayModel.dayCoinAmountTextColor
                    firstDayCoinAmountTextColor = modelStateFirstDayModel.getDayCoinAmountTextColor();
                    // read ModelState.firstDayModel.dayCoinAmount
                    firstDayCoinAmount = modelStateFirstDayModel.getDayCoinAmount();
                    // read ModelState.firstDayModel.containerBackground
                    firstDayContainerBackground = modelStateFirstDayModel.getContainerBackground();
                    // read ModelState.firstDayModel.dayText
                    firstDayText = modelStateFirstDayModel.getDayText();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ModelState.grandPrizeCurrentAwardVisibility)
                grandPrizeCurrentAwardVisible = androidx.databinding.ViewDataBinding.safeUnbox(grandPrizeCurrentAwardVisibility);
                // read (ModelState.phoneConnectReward) != (null)
                hasPhoneConnectReward = (phoneConnectReward) != (null);
                // read androidx.databinding.ViewDataBinding.safeUnbox(ModelState.claimExitButtonText)
                claimExitButtonTextRes = androidx.databinding.ViewDataBinding.safeUnbox(claimExitButtonText);
                // read (ModelState.phoneConnectReward) != (null) ? (phoneConnectReward.formattedCoinAmount) : (null)
                tvPhoneNumberVerificationRewardAmountRewardAmount = ((phoneConnectReward) != (null)) ? (phoneConnectReward.getFormattedCoinAmount()) : (null);
                // read androidx.databinding.ViewDataBinding.safeUnbox(ModelState.fourthDayModel.isClaimed)
                fourthDayClaimed = androidx.databinding.ViewDataBinding.safeUnbox(fourthDayIsClaimed);
                // read androidx.databinding.ViewDataBinding.safeUnbox(ModelState.secondDayModel.isClaimed)
                secondDayClaimed = androidx.databinding.ViewDataBinding.safeUnbox(secondDayIsClaimed);
                // read androidx.databinding.ViewDataBinding.safeUnbox(ModelState.thirdDayModel.isClaimed)
                thirdDayClaimed = androidx.databinding.ViewDataBinding.safeUnbox(thirdDayIsClaimed);
                // read androidx.databinding.ViewDataBinding.safeUnbox(ModelState.firstDayModel.isClaimed)
                firstDayClaimed = androidx.databinding.ViewDataBinding.safeUnbox(firstDayIsClaimed);
        }
        // Uses the unboxed values computed above, where a missing Boolean became false and a
        // missing Integer became 0. For example, a null grandPrizeCurrentAwardVisibility passes
        // false to setVisible for grandPrizeCurrentAward instead of failing on unboxing.
        if ((dirtyFlags & 0x7L) != 0) {

            // Calls the int overload of setText, so the value is taken as a string resource id,
            // not as text.
            this.claimExitButton.setText(claimExitButtonTextRes);
            // Days 1 to 4 follow one pattern. The claimed view takes the unboxed flag, while
            // setClaimedText receives the boxed flag, which is still null when that day's model is
            // missing.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.day1Claimed, firstDayClaimed);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setTextColorRes(this.day1CoinAmount, firstDayCoinAmountTextColor);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setClaimedText(this.day1CoinAmount, firstDayCoinAmount, firstDayIsClaimed);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setLayoutBackground(this.day1Container, firstDayContainerBackground);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setDayText(this.day1Header, firstDayText);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setTextColorRes(this.day1Header, firstDayTextColor);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.day2Claimed, secondDayClaimed);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setTextColorRes(this.day2CoinAmount, secondDayCoinAmountTextColor);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setClaimedText(this.day2CoinAmount, secondDayCoinAmount, secondDayIsClaimed);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setLayoutBackground(this.day2Container, secondDayContainerBackground);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setDayText(this.day2Header, secondDayText);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setTextColorRes(this.day2Header, secondDayTextColor);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.day3Claimed, thirdDayClaimed);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setTextColorRes(this.day3CoinAmount, thirdDayCoinAmountTextColor);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setClaimedText(this.day3CoinAmount, thirdDayCoinAmount, thirdDayIsClaimed);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setLayoutBackground(this.day3Container, thirdDayContainerBackground);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setDayText(this.day3Header, thirdDayText);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setTextColorRes(this.day3Header, thirdDayTextColor);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.day4Claimed, fourthDayClaimed);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setTextColorRes(this.day4CoinAmount, fourthDayCoinAmountTextColor);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setClaimedText(this.day4CoinAmount, fourthDayCoinAmount, fourthDayIsClaimed);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setLayoutBackground(this.day4Container, fourthDayContainerBackground);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setDayText(this.day4Header, fourthDayText);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setTextColorRes(this.day4Header, fourthDayTextColor);
            // Day 5 sets only its coin amount and header, with no claimed view or container
            // background.
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setTextColorRes(this.day5CoinAmount, fifthDayCoinAmountTextColor);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setClaimedText(this.day5CoinAmount, fifthDayCoinAmount, fifthDayIsClaimed);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setDayText(this.day5Header, fifthDayText);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setTextColorRes(this.day5Header, fifthDayTextColor);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.grandPrizeCurrentAward, grandPrizeCurrentAwardVisible);
            // The phone reward container uses setVisibleOrGone rather than setVisible. It depends
            // only on whether phoneConnectReward is non-null.
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleOrGone(this.phoneNumberVerificationRewardContainer, hasPhoneConnectReward);
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setTextRes(this.returnTomorrowText, returnTomorrowTextRes);
            com.lordavex.who.ui.dialog.dailyaward.DailyAwardBindingAdapterKt.setReadyText(this.timerTextView, timerText);
            // Receives null when there is no phone reward, in step with the container state set
            // above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhoneNumberVerificationRewardAmount, tvPhoneNumberVerificationRewardAmountRewardAmount);
        }
        // Only a full invalidate carries 0x4, so the listeners are set on the first pass and again
        // only after invalidateAll. A model swap needs no new listeners because the callbacks read
        // mModel when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.dailyLoginButtonImage.setOnClickListener(mCallback24);
            // The phone container gets its source id 1 listener through bindClickListener rather
            // than a direct setOnClickListener.
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.phoneNumberVerificationRewardContainer, mCallback23);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with: 1 for the phone verification container,
        // 2 for the daily login button image. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.lordavex.who.ui.dialog.dailyaward.DailyAwardViewModel viewModel = mModel;
                // A click that arrives before any model is set, or after the model is set back to
                // null, is dropped.
                if ((viewModel) != (null)) {
                    viewModel.emitNavigatePhoneVerification();
                }
                break;
            }
            // Source id 2 comes from dailyLoginButtonImage and calls handleClaimExitButtonAction.
            // As in case 1, a missing model drops the click.
            case 2: {
                // localize variables for thread safety
                com.lordavex.who.ui.dialog.dailyaward.DailyAwardViewModel viewModel = mModel;
                if ((viewModel) != (null)) {
                    viewModel.handleClaimExitButtonAction();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
