/*
 * Binds the profile overview screen to a ProfileOverviewViewModel. Values from the model and from
 * its state StateFlow set each view's visibility, text, rating and picture, and decide whether
 * views accept taps. Sixteen click listeners send taps back to the model's navigation and dialog
 * methods. Each source of change sets its own bit in mDirtyFlags under the object's lock: a state
 * emission, a new model, a badge change or a full invalidation. executeBindings takes a snapshot
 * of those bits, clears them, and runs only the sections the bits select. The two included badge
 * bindings are children: invalidation, lifecycle owner and pending checks pass down to them, and
 * their bindings run after this one's.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lordavex.who.R;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.core.extension.ViewExtensionsKt;
import com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt;
import com.lordavex.who.domain.bindingadapters.custom.CircularProfilePictureBindingAdaptersKt;
import com.lordavex.who.stream.model.APIVIPState;
import com.lordavex.who.ui.profile.ProfileBindingAdapterKt;
import com.lordavex.who.ui.profile.overview.ProfileOverviewBindingAdapterKt;
import com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel;
import com.lordavex.who.ui.profile.overview.ProfileOverviewViewState;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Implements the callback listener interface so that each wrapped OnClickListener below reports
 * back through _internalCallbackOnClick with its own source id.
 */
public class FragmentProfileOverviewBindingImpl extends FragmentProfileOverviewBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Describes the 59 slots that mapBindings fills. Slot 0 is the NestedScrollView at the
        // root, and the slot count must match the array size passed to mapBindings in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(59);
        // The reseller and agency badge layouts are included inside the view at slot 1, the
        // profile picture container. They land in slots 30 and 31, which the private constructor
        // casts to LayoutResellerBadgeBinding and LayoutAgencyBadgeBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_reseller_badge", "layout_agency_badge"},
            new int[] {30, 31},
            new int[] {com.lordavex.who.R.layout.layout_reseller_badge, com.lordavex.who.R.layout.layout_agency_badge});
        // Maps the ids of views that carry no binding expression to slots 32 to 58, so mapBindings
        // can still find those views by id and hand them to the superclass fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.profile_forward_icon, 32);
        sViewsWithIds.put(com.lordavex.who.R.id.text_security_warning, 33);
        sViewsWithIds.put(com.lordavex.who.R.id.vip_icon, 34);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_upgrade_now_chevron, 35);
        sViewsWithIds.put(com.lordavex.who.R.id.reseller_icon, 36);
        sViewsWithIds.put(com.lordavex.who.R.id.reseller_textview, 37);
        sViewsWithIds.put(com.lordavex.who.R.id.iv_profile_rating, 38);
        sViewsWithIds.put(com.lordavex.who.R.id.tv_profile_rating, 39);
        sViewsWithIds.put(com.lordavex.who.R.id.rating_forward_icon, 40);
        sViewsWithIds.put(com.lordavex.who.R.id.linked_accounts_icon, 41);
        sViewsWithIds.put(com.lordavex.who.R.id.textViewLinkedAccounts, 42);
        sViewsWithIds.put(com.lordavex.who.R.id.forward_icon, 43);
        sViewsWithIds.put(com.lordavex.who.R.id.imageView_welcome_message, 44);
        sViewsWithIds.put(com.lordavex.who.R.id.textView_welcome_message, 45);
        sViewsWithIds.put(com.lordavex.who.R.id.forward_icon_welcome_message, 46);
        sViewsWithIds.put(com.lordavex.who.R.id.iv_profile_top_gifters, 47);
        sViewsWithIds.put(com.lordavex.who.R.id.tv_profile_top_gifters, 48);
        sViewsWithIds.put(com.lordavex.who.R.id.top_gifter_forward_icon, 49);
        sViewsWithIds.put(com.lordavex.who.R.id.settings_icon, 50);
        sViewsWithIds.put(com.lordavex.who.R.id.settings_forward_icon, 51);
        sViewsWithIds.put(com.lordavex.who.R.id.button_help_support, 52);
        sViewsWithIds.put(com.lordavex.who.R.id.support_icon, 53);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_unread_messages_badge, 54);
        sViewsWithIds.put(com.lordavex.who.R.id.support_forward_icon, 55);
        sViewsWithIds.put(com.lordavex.who.R.id.coin_icon, 56);
        sViewsWithIds.put(com.lordavex.who.R.id.earning_forward_icon, 57);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_extra_earning_day, 58);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Each mCallbackN wraps this binding with source id N. The id, not the field, decides which
     * model method runs in _internalCallbackOnClick: for example mCallback16 is attached to
     * linearlayoutMyMessages, and case 16 calls goToMyMessage.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the view tree under root once and returns the 59-slot array, using
     * sIncludes and sViewsWithIds to place each view; the private constructor then unpacks that
     * array.
     */
    public FragmentProfileOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to the superclass is the number of observable sources tracked locally, matching
     * localFieldId 0 to 2 in onFieldChange. The order of the casts must follow the superclass
     * constructor's parameter order, or views land in the wrong fields or a cast fails at runtime.
     */
    private FragmentProfileOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.lordavex.who.databinding.LayoutAgencyBadgeBinding) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (com.lordavex.who.customviews.WhoButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (android.widget.ImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.RatingBar) bindings[15]
            , (com.lordavex.who.databinding.LayoutResellerBadgeBinding) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (com.lordavex.who.customviews.WhoTextView) bindings[37]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (android.widget.ImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (com.lordavex.who.customviews.WhoTextView) bindings[33]
            , (com.lordavex.who.customviews.WhoTextView) bindings[24]
            , (com.lordavex.who.customviews.WhoTextView) bindings[58]
            , (com.lordavex.who.customviews.WhoTextView) bindings[42]
            , (com.lordavex.who.customviews.WhoTextView) bindings[45]
            , (com.lordavex.who.customviews.WhoTextView) bindings[27]
            , (com.lordavex.who.customviews.WhoTextView) bindings[29]
            , (com.lordavex.who.customviews.WhoTextView) bindings[54]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (android.widget.ImageView) bindings[49]
            , (com.lordavex.who.customviews.WhoTextView) bindings[39]
            , (com.lordavex.who.customviews.WhoTextView) bindings[17]
            , (com.lordavex.who.customviews.WhoTextView) bindings[16]
            , (com.lordavex.who.customviews.WhoTextView) bindings[48]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        // Makes this binding the container of the included agency badge binding, so a rebind
        // requested by the child is routed through this binding's pass.
        setContainedBinding(this.agencyBadge);
        // Clears the tags that mapBindings used to locate bound views, leaving the tag of each
        // view free once the lookup is done.
        this.buttonCoinGains.setTag(null);
        this.buttonCoinGainsInner.setTag(null);
        this.buttonGetcoins.setTag(null);
        this.buttonLinkAccount.setTag(null);
        this.buttonLinkedAccounts.setTag(null);
        this.buttonProfileRating.setTag(null);
        this.buttonProfileTopGifters.setTag(null);
        this.buttonSettings.setTag(null);
        this.buttonWelcomeMessageSettings.setTag(null);
        this.circularProfilePicture.setTag(null);
        this.constraintlayoutProfilePic.setTag(null);
        this.extraEarningDayContainer.setTag(null);
        this.layoutSecurityWarning.setTag(null);
        this.linearlayoutMyMatches.setTag(null);
        this.linearlayoutMyMessages.setTag(null);
        this.profileUsernameTextview.setTag(null);
        this.rbProfileMiddlePhotoRating.setTag(null);
        setContainedBinding(this.resellerBadge);
        this.resellerButton.setTag(null);
        this.scrollviewSecondPage.setTag(null);
        this.textViewCoinGain.setTag(null);
        this.textviewMyMatchCount.setTag(null);
        this.textviewMyMessageCount.setTag(null);
        this.textviewUserCoinAmount.setTag(null);
        this.tvProfileRatingCalculating.setTag(null);
        this.tvProfileRatingValue.setTag(null);
        this.upgradeNowTv.setTag(null);
        this.verifiedImageview.setTag(null);
        this.vipCenterButtonCl.setTag(null);
        this.vipCenterTv.setTag(null);
        this.vipStateBadgeImage.setTag(null);
        // Stores this binding on the root view so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // listeners
        mCallback14 = new com.lordavex.who.generated.callback.OnClickListener(this, 14);
        // Source ids 1 to 16 are each used once. The order of creation does not matter, because a
        // listener only calls back into this object when its view is clicked.
        mCallback8 = new com.lordavex.who.generated.callback.OnClickListener(this, 8);
        mCallback15 = new com.lordavex.who.generated.callback.OnClickListener(this, 15);
        mCallback9 = new com.lordavex.who.generated.callback.OnClickListener(this, 9);
        mCallback3 = new com.lordavex.who.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.lordavex.who.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.lordavex.who.generated.callback.OnClickListener(this, 7);
        mCallback1 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.lordavex.who.generated.callback.OnClickListener(this, 13);
        mCallback4 = new com.lordavex.who.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.lordavex.who.generated.callback.OnClickListener(this, 5);
        mCallback16 = new com.lordavex.who.generated.callback.OnClickListener(this, 16);
        mCallback10 = new com.lordavex.who.generated.callback.OnClickListener(this, 10);
        mCallback12 = new com.lordavex.who.generated.callback.OnClickListener(this, 12);
        mCallback11 = new com.lordavex.who.generated.callback.OnClickListener(this, 11);
        // Runs last, after every field is assigned, so the first pass covers every view. It
        // replaces the all-ones starting value of mDirtyFlags with the full-rebind bit 0x10.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 agency badge changed, 0x2 model.state emitted, 0x4 reseller badge changed,
     * 0x8 model replaced, 0x10 full rebind. Assigning 0x10 instead of OR-ing it in is enough,
     * because every mask that executeBindings tests (0x10, 0x18, 0x1a) contains 0x10, so every
     * section runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated as well, because executeBindingsOn at the end of
        // executeBindings only does work for a child that reports pending bindings.
        resellerBadge.invalidateAll();
        agencyBadge.invalidateAll();
        // Schedules a pass instead of binding at once, so several invalidations before the next
        // frame end up in a single executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that every writer uses. Any set bit counts as
        // pending, including the badge bits 0x1 and 0x4.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included badge also makes this binding report pending, since the
        // badges are bound at the end of this binding's pass.
        if (resellerBadge.hasPendingBindings()) {
            return true;
        }
        if (agencyBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 17 is the model variable. Any other id returns false and changes nothing, telling the
        // caller that this layout declares no such variable.
        boolean variableSet = true;
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel Model) {
        // Only the flag update is inside the lock; the field itself is written outside it. Bit 0x8
        // makes the next pass reread the model-level values (mask 0x18) and re-register the state
        // flow (mask 0x1a).
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Announces the change of variable 17 to property listeners before scheduling the rebind.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down to both badges so that their observed values follow the same
        // lifecycle. The StateFlow registered in executeBindings is observed through this owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.resellerBadge.setLifecycleOwner(lifecycleOwner);
        this.agencyBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot under which each source was registered: 0 for the agency badge,
        // 1 for model.state (registered in executeBindings), 2 for the reseller badge. Returning
        // true tells the caller a rebind is needed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAgencyBadge((com.lordavex.who.databinding.LayoutAgencyBadgeBinding) object, fieldId);
            case 1 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.profile.overview.ProfileOverviewViewState>) object, fieldId);
            case 2 :
                return onChangeResellerBadge((com.lordavex.who.databinding.LayoutResellerBadgeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAgencyBadge(com.lordavex.who.databinding.LayoutAgencyBadgeBinding AgencyBadge, int fieldId) {
        // fieldId 0 is the whole-object change id. Only that id marks bit 0x1; other field ids
        // return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.profile.overview.ProfileOverviewViewState> ModelState, int fieldId) {
        // Each value the flow emits arrives here as fieldId 0 and sets 0x2. The whole 0x1a section
        // then reruns against the new ProfileOverviewViewState.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResellerBadge(com.lordavex.who.databinding.LayoutResellerBadgeBinding ResellerBadge, int fieldId) {
        // Sets 0x4. No section of executeBindings tests 0x4 or 0x1, so a badge change only leads
        // to executeBindingsOn for the badges at the end of the pass.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags inside the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mModel is read once into a local so a concurrent setModel cannot swap the model partway
        // through. The defaults below are what the views receive when the model, the state value
        // or the user profile is null.
        ProfileOverviewViewModel model = mModel;
        boolean modelShouldShowTopGifters = false;
        boolean modelIsContainExtraMatchBonus = false;
        String modelEarningButtonText = null;
        boolean modelShouldShowMessageAllowance = false;
        boolean modelShouldShowVipCenter = false;
        Float modelRatingStarCount = null;
        boolean modelShouldShowRating = false;
        boolean modelShouldShowVipCenterButton = false;
        String modelProfileRating = null;
        boolean modelShouldShowWelcomeMessage = false;
        boolean modelShouldShowProfileButtonRating = false;
        boolean modelShouldShowSecurityWarning = false;
        String modelMatchAllowanceText = null;
        Long modelCoinAmount = null;
        boolean modelShouldShowCoinEarnings = false;
        boolean modelShouldShowGetCoinButton = false;
        boolean modelIsLoading = false;
        // views are only clickable while the welcome message tutorial is not active
        boolean clickable = false;
        boolean modelShouldShowMatchAllowance = false;
        String modelMessageAllowanceText = null;
        boolean modelShouldShowProfileRatingCalculating = false;
        boolean matchAllowanceTextIsNull = false;
        boolean messageAllowanceTextIsNull = false;
        APIVIPState modelUserProfileVipState = null;
        boolean modelUserProfileReseller = false;
        String modelUserProfileName = null;
        boolean modelUserProfilePopular = false;
        String modelUserProfilePpImageUrl = null;
        String modelUserProfilePpThumbnailUrl = null;
        boolean modelUserProfileVerified = false;

        // 0x1a is 0x2 | 0x8 | 0x10: a state emission, a new model or a full rebind. A pass caused
        // only by badge bits skips all of this.
        if ((dirtyFlags & 0x1aL) != 0) {
            // Top gifters and the extra match bonus come from the model itself, not from its
            // state, so they are read only under 0x18. On an emission alone they stay false here,
            // but the 0x18 section that applies them is skipped as well, so their views keep their
            // earlier values.
            if ((dirtyFlags & 0x18L) != 0 && model != null) {
                // read model.shouldShowTopGifters
                modelShouldShowTopGifters = model.getShouldShowTopGifters();
                // read model.isContainExtraMatchBonus
                modelIsContainExtraMatchBonus = model.isContainExtraMatchBonus();
            }

            StateFlow<ProfileOverviewViewState> modelState = null;
            // The earning button text is also read from the model, yet sits in the 0x1a block, so
            // it is reread on every state emission.
            if (model != null) {
                // read model.state
                modelState = model.getState();
                // read model.earningButtonText
                modelEarningButtonText = model.getEarningButtonText();
            }
            // Re-registers local field 1 on every pass so this binding observes the flow of the
            // current model. A new model's flow replaces the old registration, and a null flow
            // ends the observation.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, modelState);

            ProfileOverviewViewState modelStateGetValue = null;
            // value is the flow's current snapshot. Later emissions come back through
            // onChangeModelState and mark 0x2.
            if (modelState != null) {
                // read model.state.value
                modelStateGetValue = modelState.getValue();
            }

            // These boxed holders stay null when the state value is null, and safeUnbox below
            // turns each of them into false.
            Boolean shouldShowMessageAllowanceBox = null;
            Boolean shouldShowVipCenterBox = null;
            Boolean shouldShowRatingBox = null;
            Boolean shouldShowVipCenterButtonBox = null;
            Boolean shouldShowWelcomeMessageBox = null;
            Boolean shouldShowProfileButtonRatingBox = null;
            Boolean shouldShowSecurityWarningBox = null;
            Boolean shouldShowCoinEarningsBox = null;
            APIUserProfile modelUserProfile = null;
            Boolean shouldShowGetCoinButtonBox = null;
            Boolean isLoadingBox = null;
            boolean isWelcomeMessageTutorialActive = false;
            Boolean shouldShowMatchAllowanceBox = null;
            Boolean shouldShowProfileRatingCalculatingBox = null;
            if (modelStateGetValue != null) {
                shouldShowMessageAllowanceBox = modelStateGetValue.getShouldShowMessageAllowance();
                shouldShowVipCenterBox = modelStateGetValue.getShouldShowVipCenter();
                modelRatingStarCount = modelStateGetValue.getRatingStarCount();
                shouldShowRatingBox = modelStateGetValue.getShouldShowRating();
                shouldShowVipCenterButtonBox = modelStateGetValue.getShouldShowVipCenterButton();
                modelProfileRating = modelStateGetValue.getProfileRating();
                shouldShowWelcomeMessageBox = modelStateGetValue.getShouldShowWelcomeMessage();
                shouldShowProfileButtonRatingBox = modelStateGetValue.getShouldShowProfileButtonRating();
                shouldShowSecurityWarningBox = modelStateGetValue.getShouldShowSecurityWarning();
                modelMatchAllowanceText = modelStateGetValue.getMatchAllowanceText();
                modelCoinAmount = modelStateGetValue.getCoinAmount();
                shouldShowCoinEarningsBox = modelStateGetValue.getShouldShowCoinEarnings();
                modelUserProfile = modelStateGetValue.getUserProfile();
                shouldShowGetCoinButtonBox = modelStateGetValue.getShouldShowGetCoinButton();
                isLoadingBox = modelStateGetValue.isLoading();
                isWelcomeMessageTutorialActive = modelStateGetValue.isWelcomeMessageTutorialActive();
                shouldShowMatchAllowanceBox = modelStateGetValue.getShouldShowMatchAllowance();
                modelMessageAllowanceText = modelStateGetValue.getMessageAllowanceText();
                shouldShowProfileRatingCalculatingBox = modelStateGetValue.getShouldShowProfileRatingCalculating();
            }
            // safeUnbox maps a null Boolean to false. For example, before any state value exists,
            // every section controlled by these flags is hidden and the rating bar receives a null
            // star count.
            modelShouldShowMessageAllowance = ViewDataBinding.safeUnbox(shouldShowMessageAllowanceBox);
            modelShouldShowVipCenter = ViewDataBinding.safeUnbox(shouldShowVipCenterBox);
            modelShouldShowRating = ViewDataBinding.safeUnbox(shouldShowRatingBox);
            modelShouldShowVipCenterButton = ViewDataBinding.safeUnbox(shouldShowVipCenterButtonBox);
            modelShouldShowWelcomeMessage = ViewDataBinding.safeUnbox(shouldShowWelcomeMessageBox);
            modelShouldShowProfileButtonRating = ViewDataBinding.safeUnbox(shouldShowProfileButtonRatingBox);
            modelShouldShowSecurityWarning = ViewDataBinding.safeUnbox(shouldShowSecurityWarningBox);
            // read model.state.value.matchAllowanceText == null
            matchAllowanceTextIsNull = modelMatchAllowanceText == null;
            modelShouldShowCoinEarnings = ViewDataBinding.safeUnbox(shouldShowCoinEarningsBox);
            modelShouldShowGetCoinButton = ViewDataBinding.safeUnbox(shouldShowGetCoinButtonBox);
            modelIsLoading = ViewDataBinding.safeUnbox(isLoadingBox);
            // read !model.state.value.isWelcomeMessageTutorialActive
            clickable = !isWelcomeMessageTutorialActive;
            modelShouldShowMatchAllowance = ViewDataBinding.safeUnbox(shouldShowMatchAllowanceBox);
            // read model.state.value.messageAllowanceText == null
            messageAllowanceTextIsNull = modelMessageAllowanceText == null;
            modelShouldShowProfileRatingCalculating = ViewDataBinding.safeUnbox(shouldShowProfileRatingCalculatingBox);
            if ((dirtyFlags & 0x1aL) != 0) {
                dirtyFlags |= matchAllowanceTextIsNull ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                dirtyFlags |= messageAllowanceTextIsNull ? 0x40L : 0x20L;
            }

            Boolean resellerBox = null;
            // Without a user profile the profile fields keep their defaults: the name and both
            // image URLs are null, the verified and reseller views are hidden, popular is false
            // and a null vip state goes to the vip adapters.
            if (modelUserProfile != null) {
                // read model.state.value.userProfile.vipState
                modelUserProfileVipState = modelUserProfile.getVipState();
                // read model.state.value.userProfile.reseller
                resellerBox = modelUserProfile.isReseller();
                // read model.state.value.userProfile.name
                modelUserProfileName = modelUserProfile.getName();
                // read model.state.value.userProfile.popular
                modelUserProfilePopular = modelUserProfile.isPopular();
                // read model.state.value.userProfile.ppImageUrl
                modelUserProfilePpImageUrl = modelUserProfile.getPpImageUrl();
                // read model.state.value.userProfile.ppThumbnailUrl
                modelUserProfilePpThumbnailUrl = modelUserProfile.getPpThumbnailUrl();
                // read model.state.value.userProfile.verified
                modelUserProfileVerified = modelUserProfile.isVerified();
            }
            // reseller is read as a Boolean and unboxed here, so a missing value hides
            // resellerButton.
            modelUserProfileReseller = ViewDataBinding.safeUnbox(resellerBox);
        }

        String myMatchCountText = null;
        String myMessageCountText = null;
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null allowance text falls back to the zero_value string resource, while any
            // non-null text, even an empty one, is shown as given. For example, a
            // messageAllowanceText of "2/10" is shown as "2/10", and null shows the resource
            // string.
            myMessageCountText = messageAllowanceTextIsNull ? textviewMyMessageCount.getResources().getString(R.string.zero_value) : modelMessageAllowanceText;
            myMatchCountText = matchAllowanceTextIsNull ? textviewMyMatchCount.getResources().getString(R.string.zero_value) : modelMatchAllowanceText;
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners that never change are attached only on a full rebind (0x10). The welcome
            // message button and the reseller badge root get plain setOnClickListener, which marks
            // a view clickable. The badge roots' clickable state is then set in the 0x1a section,
            // which runs after this one.
            ProfileBindingAdapterKt.bindClickListener(this.agencyBadge.getRoot(), mCallback4);
            this.buttonWelcomeMessageSettings.setOnClickListener(mCallback11);
            this.resellerBadge.getRoot().setOnClickListener(mCallback3);
        }
        // Each ViewBindingAdapter.setOnClick call here sets the listener and then the clickable
        // flag. While the welcome message tutorial is active, these views keep their listeners but
        // do not take taps.
        if ((dirtyFlags & 0x1aL) != 0) {
            // Has to come after the listener is attached in the 0x10 section, since attaching a
            // listener marks the view clickable. Setting it here leaves the badge root unclickable
            // during the tutorial.
            this.agencyBadge.getRoot().setClickable(clickable);
            ViewExtensionsKt.setVisible(this.buttonCoinGains, modelShouldShowCoinEarnings);
            ViewBindingAdapter.setOnClick(this.buttonCoinGains, mCallback14, clickable);
            ViewExtensionsKt.setVisible(this.buttonGetcoins, modelShouldShowGetCoinButton);
            ViewBindingAdapter.setOnClick(this.buttonGetcoins, mCallback6, clickable);
            ViewBindingAdapter.setOnClick(this.buttonLinkAccount, mCallback5, clickable);
            ViewBindingAdapter.setOnClick(this.buttonLinkedAccounts, mCallback10, clickable);
            ViewExtensionsKt.setVisible(this.buttonProfileRating, modelShouldShowProfileButtonRating);
            ViewBindingAdapter.setOnClick(this.buttonProfileRating, mCallback9, clickable);
            ViewBindingAdapter.setOnClick(this.buttonProfileTopGifters, mCallback12, clickable);
            ViewBindingAdapter.setOnClick(this.buttonSettings, mCallback13, clickable);
            ViewExtensionsKt.setVisible(this.buttonWelcomeMessageSettings, modelShouldShowWelcomeMessage);
            // Both the loading state and the image and thumbnail URLs are applied on each state
            // emission, so the picture follows isLoading and the current user profile together.
            CircularProfilePictureBindingAdaptersKt.bindPictureState(this.circularProfilePicture, modelIsLoading);
            CircularProfilePictureBindingAdaptersKt.bindProfilePicture(this.circularProfilePicture, modelUserProfilePpImageUrl, modelUserProfilePpThumbnailUrl, null);
            ViewBindingAdapter.setOnClick(this.circularProfilePicture, mCallback2, clickable);
            ViewBindingAdapter.setOnClick(this.constraintlayoutProfilePic, mCallback1, clickable);
            ViewExtensionsKt.setVisible(this.layoutSecurityWarning, modelShouldShowSecurityWarning);
            ViewExtensionsKt.setVisible(this.linearlayoutMyMatches, modelShouldShowMatchAllowance);
            ViewBindingAdapter.setOnClick(this.linearlayoutMyMatches, mCallback15, clickable);
            ViewExtensionsKt.setVisible(this.linearlayoutMyMessages, modelShouldShowMessageAllowance);
            ViewBindingAdapter.setOnClick(this.linearlayoutMyMessages, mCallback16, clickable);
            ProfileBindingAdapterKt.setTextIfPresent(this.profileUsernameTextview, modelUserProfileName);
            // The rating bar and the rating text share shouldShowRating, so they show and hide
            // together, while the calculating label has its own flag.
            ProfileOverviewBindingAdapterKt.setRatingValue(this.rbProfileMiddlePhotoRating, modelRatingStarCount);
            ViewExtensionsKt.setVisible(this.rbProfileMiddlePhotoRating, modelShouldShowRating);
            this.resellerBadge.getRoot().setClickable(clickable);
            ViewExtensionsKt.setVisible(this.resellerButton, modelUserProfileReseller);
            ViewBindingAdapter.setOnClick(this.resellerButton, mCallback8, clickable);
            // The model's earning text and the coin earnings flag are both passed to
            // setOptionalText, together with the visibility of buttonCoinGains set above.
            ProfileOverviewBindingAdapterKt.setOptionalText(this.textViewCoinGain, modelShouldShowCoinEarnings, modelEarningButtonText);
            TextViewBindingAdapter.setText(this.textviewMyMatchCount, myMatchCountText);
            TextViewBindingAdapter.setText(this.textviewMyMessageCount, myMessageCountText);
            TextViewBindingAdaptersKt.setFormattedLong(this.textviewUserCoinAmount, modelCoinAmount);
            ViewExtensionsKt.setVisible(this.tvProfileRatingCalculating, modelShouldShowProfileRatingCalculating);
            ViewExtensionsKt.setVisible(this.tvProfileRatingValue, modelShouldShowRating);
            TextViewBindingAdapter.setText(this.tvProfileRatingValue, modelProfileRating);
            ViewExtensionsKt.setVisible(this.upgradeNowTv, modelShouldShowVipCenter);
            ViewExtensionsKt.setVisible(this.verifiedImageview, modelUserProfileVerified);
            ViewExtensionsKt.setVisible(this.vipCenterButtonCl, modelShouldShowVipCenterButton);
            ViewBindingAdapter.setOnClick(this.vipCenterButtonCl, mCallback7, clickable);
            // The vip state may be null when no user profile is present; both vip adapters receive
            // it as it is.
            ProfileOverviewBindingAdapterKt.setVipStateText(this.vipCenterTv, modelUserProfilePopular, modelUserProfileVipState);
            ProfileBindingAdapterKt.setVipBadge(this.vipStateBadgeImage, modelUserProfileVipState);
            // The guard makes this call only on API 21 and above. On older runtimes this pass
            // leaves nested scrolling untouched during the tutorial.
            if (getBuildSdkInt() >= 21) {
                // api target 21
                this.scrollviewSecondPage.setNestedScrollingEnabled(clickable);
            }
        }
        // Model-level values only: these views are refreshed on a new model or a full rebind, not
        // on state emissions. The gradient border and the extra earning day container both follow
        // isContainExtraMatchBonus.
        if ((dirtyFlags & 0x18L) != 0) {
            ProfileOverviewBindingAdapterKt.setGradientBorderBackground(this.buttonCoinGainsInner, modelIsContainExtraMatchBonus);
            ViewExtensionsKt.setVisible(this.buttonProfileTopGifters, modelShouldShowTopGifters);
            ViewExtensionsKt.setVisible(this.extraEarningDayContainer, modelIsContainExtraMatchBonus);
        }
        // The included badges bind last, after this binding's own views, each doing work only if
        // it has pending bindings.
        executeBindingsOn(resellerBadge);
        executeBindingsOn(agencyBadge);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Tap on resellerButton, a view shown only when the user profile is a reseller.
            case 8: {
                // localize variables for thread safety
                com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.openResellerWebView();
                }
                break;
            }
            // Tap on linearlayoutMyMessages, visible only while the state allows the message
            // allowance to show.
            case 16: {
                // localize variables for thread safety
                com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.goToMyMessage();
                }
                break;
            }
            // Tap on buttonCoinGains, visible only while coin earnings are shown.
            case 14: {
                // localize variables for thread safety
                com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.goToCoinGains();
                }
                break;
            }
            // Tap on buttonProfileTopGifters, whose visibility comes from the model rather than
            // from the state.
            case 12: {
                // localize variables for thread safety
                com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.goToProfileTopGifters();
                }
                break;
            }
            // Tap on buttonLinkedAccounts; case 5 calls the same method for buttonLinkAccount.
            case 10: {
                // localize variables for thread safety
                com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.goToLinkedAccounts();
                }
                break;
            }
            // Tap on buttonGetcoins, visible only while the get coin flag in the state is true.
            case 6: {
                // localize variables for thread safety
                com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.goToCoinPurchase();
                }
                break;
            }
            // Tap on the agency badge root, whose listener is attached through bindClickListener
            // on a full rebind.
            case 4: {
                // localize variables for thread safety
                com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.openAgencyInfoDialog();
                }
                break;
            }
            // Tap on circularProfilePicture; case 1 calls the same method for the container around
            // it.
            case 2: {
                // localize variables for thread safety
                com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.goToProfileActivity();
                }
                break;
            }
            // Tap on linearlayoutMyMatches, visible only while the match allowance is shown.
            case 15: {
                // localize variables for thread safety
                com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.goToMyMatch();
                }
                break;
            }
            // Tap on the reseller badge root, which differs from case 8: this one opens a dialog
            // and case 8 opens a web view.
            case 3: {
                // localize variables for thread safety
                com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.openResellerDialog();
                }
                break;
            }
            // Tap on buttonSettings, which has no visibility flag and is always shown by this
            // binding.
            case 13: {
                // localize variables for thread safety
                com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.goToSettings();
                }
                break;
            }
            // Tap on buttonWelcomeMessageSettings. Its listener is attached without a clickable
            // argument, so it is not blocked by the tutorial flag.
            case 11: {
                // localize variables for thread safety
                com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.goToWelcomeMessage();
                }
                break;
            }
            // Tap on buttonProfileRating, visible only while shouldShowProfileButtonRating is
            // true.
            case 9: {
                // localize variables for thread safety
                com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.goToProfileRating();
                }
                break;
            }
            // Tap on constraintlayoutProfilePic, which leads to the same destination as the
            // picture inside it.
            case 1: {
                // localize variables for thread safety
                com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.goToProfileActivity();
                }
                break;
            }
            // Tap on vipCenterButtonCl, visible only while shouldShowVipCenterButton is true.
            case 7: {
                // localize variables for thread safety
                com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.goToVipCenter();
                }
                break;
            }
            // Tap on buttonLinkAccount, which shares its destination with buttonLinkedAccounts in
            // case 10.
            case 5: {
                // localize variables for thread safety
                com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.goToLinkedAccounts();
                }
                break;
            }
        }
    }
}
