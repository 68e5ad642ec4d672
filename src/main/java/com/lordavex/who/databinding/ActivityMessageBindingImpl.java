/*
 * Binds the message screen's layout to a MessageViewModel and a premium-media upload view model.
 * It maps the inflated views into fields, observes the view models' StateFlows, and on each rebind
 * copies their state into visibility, text and image values. Setters and StateFlow change
 * callbacks only set bits in a shared dirty-flag mask under a lock and then request a rebind.
 * executeBindings later takes and clears that mask and refreshes only the view groups whose bits
 * are set. Four included layouts are bound as children of this binding, and all clicks pass
 * through one callback that forwards to the model by source id.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing the click Listener interface lets every OnClickListener field below carry only a
 * numeric source id and call back into the single _internalCallbackOnClick switch.
 */
public class ActivityMessageBindingImpl extends ActivityMessageBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    /**
     * Describes which included layouts sit under which parent view index, so mapBindings can
     * create their child bindings in the right slots of the 38-entry bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count 38 must match the count passed to mapBindings in the public constructor;
        // indices 0 to 37 are all read in the private constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        // Layouts included inside the view at index 2 get child bindings in slots 24 and 25; the
        // two name, slot and layout-id arrays are matched by position.
        sIncludes.setIncludes(2, 
            new String[] {"layout_reseller_badge", "layout_agency_badge"},
            new int[] {24, 25},
            new int[] {com.lordavex.who.R.layout.layout_reseller_badge, com.lordavex.who.R.layout.layout_agency_badge});
        // The view at index 12, which is later held as mboundView12, hosts the date item and the
        // bottom bar layouts, stored in slots 26 and 27.
        sIncludes.setIncludes(12, 
            new String[] {"listitem_message_type_date", "layout_activity_message_bottom"},
            new int[] {26, 27},
            new int[] {com.lordavex.who.R.layout.listitem_message_type_date, com.lordavex.who.R.layout.layout_activity_message_bottom});
        // Views that are looked up only by their resource id and have no bound expression. They
        // take slots 28 to 37, after every tagged view and include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.app_bar, 28);
        sViewsWithIds.put(com.lordavex.who.R.id.toolbar, 29);
        sViewsWithIds.put(com.lordavex.who.R.id.imageview_popular_user, 30);
        sViewsWithIds.put(com.lordavex.who.R.id.video_call_text_container, 31);
        sViewsWithIds.put(com.lordavex.who.R.id.icon_arrow_right, 32);
        sViewsWithIds.put(com.lordavex.who.R.id.iv_info, 33);
        sViewsWithIds.put(com.lordavex.who.R.id.recyclerViewMessage, 34);
        sViewsWithIds.put(com.lordavex.who.R.id.message_empty_textview_desc, 35);
        sViewsWithIds.put(com.lordavex.who.R.id.divider, 36);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_warning_record, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView12;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback136;
    /**
     * Each listener field wraps this binding with a fixed source id set in the constructor, so its
     * click lands in the matching case of _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback134;
    @Nullable
    private final android.view.View.OnClickListener mCallback135;
    @Nullable
    private final android.view.View.OnClickListener mCallback128;
    @Nullable
    private final android.view.View.OnClickListener mCallback132;
    @Nullable
    private final android.view.View.OnClickListener mCallback129;
    @Nullable
    private final android.view.View.OnClickListener mCallback133;
    @Nullable
    private final android.view.View.OnClickListener mCallback126;
    @Nullable
    private final android.view.View.OnClickListener mCallback130;
    @Nullable
    private final android.view.View.OnClickListener mCallback127;
    @Nullable
    private final android.view.View.OnClickListener mCallback131;

    /**
     * Walks the inflated hierarchy once through mapBindings to fill a 38-slot array of views and
     * child bindings, then passes it to the private constructor.
     */
    public ActivityMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to the field type the base class expects; the slot order must match
     * the indices used in sIncludes and sViewsWithIds.
     */
    private ActivityMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable local fields this binding tracks, matching the
        // localFieldId cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (com.lordavex.who.databinding.LayoutAgencyBadgeBinding) bindings[25]
            , (com.google.android.material.appbar.AppBarLayout) bindings[28]
            , (android.widget.ImageButton) bindings[1]
            , (com.lordavex.who.customviews.WhoButton) bindings[18]
            , (com.lordavex.who.customviews.callbutton.PrivateCallButton) bindings[8]
            , (com.lordavex.who.customviews.WhoButton) bindings[19]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[36]
            , (android.widget.ImageButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (com.lordavex.who.databinding.LayoutActivityMessageBottomBinding) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.lordavex.who.databinding.ListitemMessageTypeDateBinding) bindings[26]
            , (android.widget.ImageView) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (com.lordavex.who.customviews.WhoTextView) bindings[35]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.ProgressBar) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (com.lordavex.who.databinding.LayoutResellerBadgeBinding) bindings[24]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.lordavex.who.customviews.WhoTextView) bindings[37]
            , (androidx.appcompat.widget.Toolbar) bindings[29]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (android.view.View) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (com.lordavex.who.customviews.premiummediaprogress.PremiumMediaUploadProgressView) bindings[16]
            );
        // Registers each included binding as a child, so its changes can reach onFieldChange as
        // local fields 0, 2, 4 or 6 and set this binding's dirty bits.
        setContainedBinding(this.agencyBadge);
        // Views found through their layout tags have those tags cleared once they are mapped into
        // fields.
        this.buttonBack.setTag(null);
        this.buttonDeleteChat.setTag(null);
        this.buttonPrivateCall.setTag(null);
        this.buttonUnblock.setTag(null);
        this.circularProfilePicture.setTag(null);
        this.constraintLayoutCallVideoPopularUser.setTag(null);
        this.constraintLayoutToolbarProfile.setTag(null);
        this.containerPremiumMediaEvent.setTag(null);
        this.icMoreoverflow.setTag(null);
        this.imageviewOnlineStatusIndicator.setTag(null);
        this.imageviewVerified.setTag(null);
        setContainedBinding(this.layoutActivityMessageBottom);
        this.layoutBlockButtonContainer.setTag(null);
        this.layoutCoinPurchaseProblems.setTag(null);
        setContainedBinding(this.listitemMessageTypeDate);
        // This container is kept only in this class, as it hosts the date item and bottom bar
        // includes and has no field in the base class.
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.messageEmptyImageviewProfile.setTag(null);
        this.messageEmptyLinearlayout.setTag(null);
        this.profilePictureCardview.setTag(null);
        this.progressbarData.setTag(null);
        setContainedBinding(this.resellerBadge);
        this.root.setTag(null);
        this.toolbarSubtitle.setTag(null);
        this.toolbarTitle.setTag(null);
        this.topDivider.setTag(null);
        this.tvPremiumMediaEventMessage.setTag(null);
        this.viewPremiumMediaProgress.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // listeners
        mCallback136 = new com.lordavex.who.generated.callback.OnClickListener(this, 11);
        // Source ids: 1 back button, 2 toolbar profile area, 3 reseller badge, 4 agency badge, 5
        // overflow icon, 6 popular-user call bar, 7 coin purchase problems bar, 8 premium media
        // banner, 9 delete chat, 10 unblock, 11 profile card. Ids 2 and 11 both open the profile.
        mCallback134 = new com.lordavex.who.generated.callback.OnClickListener(this, 9);
        mCallback135 = new com.lordavex.who.generated.callback.OnClickListener(this, 10);
        mCallback128 = new com.lordavex.who.generated.callback.OnClickListener(this, 3);
        mCallback132 = new com.lordavex.who.generated.callback.OnClickListener(this, 7);
        mCallback129 = new com.lordavex.who.generated.callback.OnClickListener(this, 4);
        mCallback133 = new com.lordavex.who.generated.callback.OnClickListener(this, 8);
        mCallback126 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback130 = new com.lordavex.who.generated.callback.OnClickListener(this, 5);
        mCallback127 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        mCallback131 = new com.lordavex.who.generated.callback.OnClickListener(this, 6);
        // Sets the invalidate-all bit, so the first executeBindings attaches the click listeners
        // and computes every view group.
        invalidateAll();
    }

    /**
     * Resetting to only flag 9 (0x200) is enough to refresh everything, because every group mask
     * tested in executeBindings includes 0x200.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against setters and flow callbacks that may run on other
        // threads.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Included bindings keep their own dirty state, so each is invalidated separately before a
        // single rebind is requested.
        resellerBadge.invalidateAll();
        agencyBadge.invalidateAll();
        listitemMessageTypeDate.invalidateAll();
        layoutActivityMessageBottom.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if any of the four included
     * bindings reports pending work. It checks its own mask first, under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (resellerBadge.hasPendingBindings()) {
            return true;
        }
        if (agencyBadge.hasPendingBindings()) {
            return true;
        }
        if (listitemMessageTypeDate.hasPendingBindings()) {
            return true;
        }
        if (layoutActivityMessageBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id: 17 goes to setModel and 19 to setPremiumMediaModel. Any
     * other id leaves everything unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.message.MessageViewModel) variable);
        }
        else if (19 == variableId) {
            setPremiumMediaModel((com.lordavex.who.ui.premiummedia.CommonMediaCompressAndUploadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 7 (0x80) alone is enough to trigger a full model-driven refresh, because the masks
     * 0x28a, 0x288 and 0x280 in executeBindings all contain 0x80.
     */
    @Override
    public void setModel(@Nullable com.lordavex.who.ui.message.MessageViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The field is assigned before the bit is set, so the rebind that follows reads the
            // new model.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Flag 8 (0x100) falls inside mask 0x320, so only the premium media progress view is refreshed
     * for this change.
     */
    @Override
    public void setPremiumMediaModel(@Nullable com.lordavex.who.ui.premiummedia.CommonMediaCompressAndUploadViewModel PremiumMediaModel) {
        this.mPremiumMediaModel = PremiumMediaModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * The lifecycle owner is passed down to all four included bindings, since each one observes
     * its own data under that owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        resellerBadge.setLifecycleOwner(lifecycleOwner);
        agencyBadge.setLifecycleOwner(lifecycleOwner);
        listitemMessageTypeDate.setLifecycleOwner(lifecycleOwner);
        layoutActivityMessageBottom.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Translates a change on a tracked local field into its dirty bit: the field id equals the bit
     * position, so case 3 (model.state) sets 0x8. Unknown ids return false and request nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAgencyBadge((com.lordavex.who.databinding.LayoutAgencyBadgeBinding) object, fieldId);
            case 1 :
                return onChangeModelLoadingState((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeLayoutActivityMessageBottom((com.lordavex.who.databinding.LayoutActivityMessageBottomBinding) object, fieldId);
            case 3 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.message.MessageViewState>) object, fieldId);
            case 4 :
                return onChangeResellerBadge((com.lordavex.who.databinding.LayoutResellerBadgeBinding) object, fieldId);
            case 5 :
                return onChangePremiumMediaModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.premiummedia.progressview.PremiumMediaViewState>) object, fieldId);
            case 6 :
                return onChangeListitemMessageTypeDate((com.lordavex.who.databinding.ListitemMessageTypeDateBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to a whole-object change (BR._all), sets its bit under the lock and
     * returns true so a rebind is scheduled. Changes to any other single property return false.
     */
    private boolean onChangeAgencyBadge(com.lordavex.who.databinding.LayoutAgencyBadgeBinding AgencyBadge, int fieldId) {
        if (fieldId != com.lordavex.who.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Bit 0x2 lies in mask 0x28a, so a loading-state emission recomputes the loading, empty-view
     * and progress visibilities.
     */
    private boolean onChangeModelLoadingState(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ModelLoadingState, int fieldId) {
        if (fieldId != com.lordavex.who.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeLayoutActivityMessageBottom(com.lordavex.who.databinding.LayoutActivityMessageBottomBinding LayoutActivityMessageBottom, int fieldId) {
        if (fieldId != com.lordavex.who.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    /**
     * Bit 0x8 lies in both 0x28a and 0x288, so a new message view state refreshes the toolbar, the
     * banners and the loading-dependent views.
     */
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.message.MessageViewState> ModelState, int fieldId) {
        if (fieldId != com.lordavex.who.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeResellerBadge(com.lordavex.who.databinding.LayoutResellerBadgeBinding ResellerBadge, int fieldId) {
        if (fieldId != com.lordavex.who.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    /**
     * Bit 0x20 lies only in 0x320, so a premium-media state emission touches only the upload
     * progress view.
     */
    private boolean onChangePremiumMediaModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.premiummedia.progressview.PremiumMediaViewState> PremiumMediaModelState, int fieldId) {
        if (fieldId != com.lordavex.who.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean onChangeListitemMessageTypeDate(com.lordavex.who.databinding.ListitemMessageTypeDateBinding ListitemMessageTypeDate, int fieldId) {
        if (fieldId != com.lordavex.who.BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Computes every displayed value from the current models and writes only to the view groups
     * whose masks overlap the dirty bits. Bits 10 to 15 are never stored in mDirtyFlags; they are
     * added to the local copy to record which branch of a condition was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step, so a change arriving during this pass
        // sets a fresh bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The models are read into locals once, so a setter running at the same time cannot switch
        // models halfway through the pass.
        com.lordavex.who.ui.message.MessageViewModel model = mModel;
        com.lordavex.who.core.uicontainer.state.StateViewModel premiumMediaModel = mPremiumMediaModel;
        // These defaults are the values applied when a model, its flow or a state field is null:
        // most views end up hidden, and privateCallNotBlocked starts true.
        boolean privateCallNotBlocked = true;
        boolean notLoading = false;
        int loadingFlag = 0;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.message.MessageViewState> modelState = null;
        com.lordavex.who.ui.message.MessageViewState modelStateValue = null;
        com.lordavex.who.api.BlockStatus blockStatus = null;
        boolean privateCallVisible = false;
        java.lang.String profilePictureUrl = null;
        java.lang.String bannerMessageArgument = null;
        boolean coinPurchaseProblemsVisible = false;
        boolean onlineStatusVisible = false;
        boolean overflowMenuVisible = false;
        boolean blockButtonsVisible = false;
        boolean popularUserCallVisible = false;
        com.lordavex.who.ui.message.OnlineStatusState onlineStatusState = null;
        java.lang.Integer bannerMessageResId = null;
        java.lang.Boolean bannerVisible = null;
        java.lang.String thumbnailUrl = null;
        boolean hasMatchHistoryItem = false;
        boolean verified = false;
        java.lang.String displayName = null;
        // 0x28a covers invalidate-all, the model, model.state and model.loadingState, which are
        // the inputs that affect the loading-dependent views.
        if ((dirtyFlags & 0x28aL) != 0) {

                // read model.loadingState
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> modelLoadingState = null;
                if (model != null) {
                    modelLoadingState = model.getLoadingState();
                }
                // Observes the loading flow as local field 1, so each emission calls
                // onChangeModelLoadingState. Passing null drops any earlier registration, for
                // example after the model is replaced.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, modelLoadingState);

                // read model.loadingState.getValue()
                boolean loading = androidx.databinding.ViewDataBinding.safeUnbox(
                    modelLoadingState != null ? modelLoadingState.getValue() : null);
                notLoading = !loading;
                loadingFlag = loading ? 1 : 0;
                if ((dirtyFlags & 0x28aL) != 0) {
                    // Records the loading branch in the local copy: bit 11 when not loading, bit
                    // 10 when loading. Bit 11 or bit 13 is always set below, so the block tested
                    // with 0x2800 runs whenever this block does.
                    dirtyFlags |= notLoading ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x28aL) != 0) {
                    if (loadingFlag != 0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // 0x288 omits the loading flow, so a loading change alone does not re-read or
                // re-register model.state here.
                if ((dirtyFlags & 0x288L) != 0) {

                        if (model != null) {
                            // read model.state
                            modelState = model.getState();
                        }
                    // Registers model.state as local field 3, matching the model.state case in
                    // onFieldChange.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, modelState);

                    if (modelState != null) {
                        // read model.state.getValue()
                        modelStateValue = modelState.getValue();
                    }

                    com.lordavex.who.ui.premiummedia.PremiumMediaBoostBannerUiState boostBannerUiState = null;
                    java.lang.Boolean privateCallVisibleValue = null;
                    java.lang.Boolean coinPurchaseProblemsVisibleValue = null;
                    boolean onlineStatusHidden = false;
                    java.lang.Boolean overflowMenuVisibleValue = null;
                    com.lordavex.who.api.APIMatchHistoryItem matchHistoryItem = null;
                    java.lang.Boolean popularUserCallVisibleValue = null;
                    if (modelStateValue != null) {
                        boostBannerUiState = modelStateValue.getPremiumMediaBoostBannerUiState();
                        blockStatus = modelStateValue.getBlockStatus();
                        privateCallVisibleValue = modelStateValue.getPrivateCallButtonVisibility();
                        coinPurchaseProblemsVisibleValue = modelStateValue.getShouldShowCoinRecoveryBar();
                        // The online status counts as hidden when it is null as well as when its
                        // type is HIDE, so a missing status also hides the indicator and the
                        // subtitle.
                        onlineStatusHidden = modelStateValue.getOnlineStatusState() == null || modelStateValue.getOnlineStatusState().getType() == com.lordavex.who.ui.message.model.MessageOnlineStatusType.HIDE;
                        overflowMenuVisibleValue = modelStateValue.getMoreOverFlowVisibility();
                        matchHistoryItem = modelStateValue.getMatchHistoryItem();
                        popularUserCallVisibleValue = modelStateValue.getPrivateCallBarVisibility();
                        onlineStatusState = modelStateValue.getOnlineStatusState();
                    }

                    if (boostBannerUiState != null) {
                        bannerMessageResId = boostBannerUiState.getPremiumMediaBoostText();
                        bannerVisible = boostBannerUiState.getBannerVisibility();
                        bannerMessageArgument = boostBannerUiState.getPremiumMediaBoostAmount();
                    }
                    // A null block status gives null here; safeUnbox turns that into false, so the
                    // block buttons stay hidden.
                    java.lang.Boolean blockButtonsVisibleValue = blockStatus != null ? blockStatus.getUserBlocksOther() : null;
                    // safeUnbox maps a null Boolean to false, so any visibility flag the state
                    // leaves unset hides its view.
                    privateCallVisible = androidx.databinding.ViewDataBinding.safeUnbox(privateCallVisibleValue);
                    coinPurchaseProblemsVisible = androidx.databinding.ViewDataBinding.safeUnbox(coinPurchaseProblemsVisibleValue);
                    onlineStatusVisible = !onlineStatusHidden;
                    overflowMenuVisible = androidx.databinding.ViewDataBinding.safeUnbox(overflowMenuVisibleValue);
                    hasMatchHistoryItem = matchHistoryItem != null;
                    popularUserCallVisible = androidx.databinding.ViewDataBinding.safeUnbox(popularUserCallVisibleValue);
                    if ((dirtyFlags & 0x288L) != 0) {
                        // Bit 15 means the state asks for the private call button and bit 14 means
                        // it does not; the button check further down reads bit 15.
                        if (privateCallVisible) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }

                    com.lordavex.who.api.APIUserProfile userProfile = null;
                    if (matchHistoryItem != null) {
                        // read model.state.getValue().getMatchHistoryItem().getUserProfile()
                        userProfile = matchHistoryItem.getUser();
                    }
                    blockButtonsVisible = androidx.databinding.ViewDataBinding.safeUnbox(blockButtonsVisibleValue);
                    if (userProfile != null) {
                        thumbnailUrl = userProfile.getPpThumbnailUrl();
                        verified = userProfile.isVerified();
                        displayName = userProfile.getName();
                        profilePictureUrl = userProfile.getPpImageUrl();
                    }
                }
        }
        boolean premiumMediaProgressVisible = false;
        // 0x320 covers invalidate-all, premiumMediaModel and its state flow, registered as local
        // field 5.
        if ((dirtyFlags & 0x320L) != 0) {

                // read premiumMediaModel.state
                kotlinx.coroutines.flow.StateFlow premiumMediaModelState = null;
                if (premiumMediaModel != null) {
                    premiumMediaModelState = premiumMediaModel.getState();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, premiumMediaModelState);

                com.lordavex.who.ui.premiummedia.progressview.PremiumMediaViewState premiumMediaState = null;
                if (premiumMediaModelState != null) {
                    // read premiumMediaModel.state.getValue()
                    premiumMediaState = (com.lordavex.who.ui.premiummedia.progressview.PremiumMediaViewState) premiumMediaModelState.getValue();
                }

                // The progress view is visible exactly when the state has a non-null progress
                // value; a null model, flow or state gives false.
                premiumMediaProgressVisible = (premiumMediaState != null ? premiumMediaState.getProgressValue() : null) != null;
        }
        boolean emptyViewVisible = false;
        boolean progressVisible = false;
        // Bits 11 and 13 come only from the loading branch above, so this block reads the
        // list-empty flag only in passes where the loading inputs were evaluated.
        if ((dirtyFlags & 0x2800L) != 0) {

                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                // Uses the same local field id 3 as the registration in the model.state block
                // above.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, modelState);
                if (modelState != null) {
                    modelStateValue = modelState.getValue();
                }

                // read model.state.getValue().getListEmpty()
                boolean listEmpty = androidx.databinding.ViewDataBinding.safeUnbox(
                    modelStateValue != null ? modelStateValue.isListEmpty() : null);
                emptyViewVisible = listEmpty;
                // The progress flag copies list-empty only when bit 13 shows loading. With loading
                // true and an empty list, progressVisible becomes true and the check below forces
                // emptyViewVisible to false.
                if ((dirtyFlags & 0x2000L) != 0) {
                    progressVisible = listEmpty;
                }
        }
        // The button counts as not blocked only if bit 15 was set and isBlocked is not true. A
        // null blockStatus unboxes to false, so it does not count as blocked.
        if ((dirtyFlags & 0x8000L) == 0
                || androidx.databinding.ViewDataBinding.safeUnbox(blockStatus != null ? blockStatus.isBlocked() : null)) {
            privateCallNotBlocked = false;
        }
        if ((dirtyFlags & 0x28aL) != 0) {
            // the empty view only shows while not loading, the progress bar only while loading
            if (!notLoading) {
                emptyViewVisible = false;
            }
            if (loadingFlag == 0) {
                progressVisible = false;
            }
        }
        else {
            emptyViewVisible = false;
            progressVisible = false;
        }
        // Example: the state asks for the button (true) and isBlocked is false, so the button is
        // visible. If isBlocked is true, or the state flag is false or null, it is hidden.
        boolean privateCallButtonVisible = ((dirtyFlags & 0x288L) != 0) ? (privateCallVisible ? privateCallNotBlocked : false) : false;

        // Listeners are attached only on invalidate-all, which the constructor triggers, because
        // the listener objects never change after construction.
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.agencyBadge.getRoot(), mCallback129);
            this.buttonBack.setOnClickListener(mCallback126);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonDeleteChat, mCallback134);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonUnblock, mCallback135);
            this.constraintLayoutCallVideoPopularUser.setOnClickListener(mCallback131);
            this.constraintLayoutToolbarProfile.setOnClickListener(mCallback127);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.containerPremiumMediaEvent, mCallback133);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.icMoreoverflow, mCallback130);
            this.layoutCoinPurchaseProblems.setOnClickListener(mCallback132);
            this.profilePictureCardview.setOnClickListener(mCallback136);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.resellerBadge.getRoot(), mCallback128);
        }
        // The toolbar, badges, banners and block views use only values from model.state, so
        // loading-only changes skip this group.
        if ((dirtyFlags & 0x288L) != 0) {
            // api target 1

            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.buttonPrivateCall, privateCallButtonVisible);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.circularProfilePicture, hasMatchHistoryItem);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.constraintLayoutCallVideoPopularUser, popularUserCallVisible);
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.containerPremiumMediaEvent, bannerVisible);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.icMoreoverflow, overflowMenuVisible);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.imageviewOnlineStatusIndicator, onlineStatusVisible);
            com.lordavex.who.domain.onlinestatus.OnlineStatusExtensionsKt.bindMessageStatus(this.imageviewOnlineStatusIndicator, onlineStatusState);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.imageviewVerified, verified);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.layoutBlockButtonContainer, blockButtonsVisible);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.layoutCoinPurchaseProblems, coinPurchaseProblemsVisible);
            // Both the full image URL and the thumbnail URL go to the sized image adapter; both
            // are null when there is no match history item or user.
            com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt.setImageUrlSized(this.messageEmptyImageviewProfile, profilePictureUrl, thumbnailUrl);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.toolbarSubtitle, onlineStatusVisible);
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setOnlineStatus(this.toolbarSubtitle, onlineStatusState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, displayName);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.topDivider, hasMatchHistoryItem);
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setFormattedText(this.tvPremiumMediaEventMessage, bannerMessageResId, bannerMessageArgument, null);
        }
        // The bottom bar receives the model only when the model reference changes or on
        // invalidate-all, not on every state emission.
        if ((dirtyFlags & 0x280L) != 0) {
            // api target 1

                this.layoutActivityMessageBottom.setModel(model);
        }
        // At most one of the two views can be shown at a time: the block above clears
        // emptyViewVisible while loading and clears progressVisible while not loading.
        if ((dirtyFlags & 0x28aL) != 0) {
            // api target 1

            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.messageEmptyLinearlayout, emptyViewVisible);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.progressbarData, progressVisible);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // api target 1

            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.viewPremiumMediaProgress, premiumMediaProgressVisible);
        }
        // Included bindings run after this binding has written its own views and passed the model
        // to the bottom bar.
        executeBindingsOn(resellerBadge);
        executeBindingsOn(agencyBadge);
        executeBindingsOn(listitemMessageTypeDate);
        executeBindingsOn(layoutActivityMessageBottom);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.lordavex.who.ui.message.MessageViewModel model = mModel;
                if (model != null) {
                    model.emitBackButtonPressedEvent();
                }
                break;
            }
            // Toolbar profile clicks (source id 2) and profile card clicks (source id 11) both
            // call emitGoToProfileEvent.
            case 2: {
                com.lordavex.who.ui.message.MessageViewModel model = mModel;
                if (model != null) {
                    model.emitGoToProfileEvent();
                }
                break;
            }
            case 3: {
                com.lordavex.who.ui.message.MessageViewModel model = mModel;
                if (model != null) {
                    model.emitShowResellerDialogEvent();
                }
                break;
            }
            case 4: {
                com.lordavex.who.ui.message.MessageViewModel model = mModel;
                if (model != null) {
                    model.emitShowAgencyDialogEvent();
                }
                break;
            }
            case 5: {
                com.lordavex.who.ui.message.MessageViewModel model = mModel;
                if (model != null) {
                    model.emitShowReportAndUnMatchDialogEvent();
                }
                break;
            }
            case 6: {
                com.lordavex.who.ui.message.MessageViewModel model = mModel;
                if (model != null) {
                    model.emitShowCallingPopularUserInfoDialogEvent();
                }
                break;
            }
            case 7: {
                com.lordavex.who.ui.message.MessageViewModel model = mModel;
                if (model != null) {
                    model.navigateTOCoinPurchaseProblems();
                }
                break;
            }
            case 8: {
                com.lordavex.who.ui.message.MessageViewModel model = mModel;
                if (model != null) {
                    model.handlePremiumMediaMultiplierEvent();
                }
                break;
            }
            // Source ids 9 and 10 come from the delete chat and unblock buttons inside the block
            // button container, which is shown only when the block status says this user blocks
            // the other.
            case 9: {
                com.lordavex.who.ui.message.MessageViewModel model = mModel;
                if (model != null) {
                    model.deleteConversation();
                }
                break;
            }
            case 10: {
                com.lordavex.who.ui.message.MessageViewModel model = mModel;
                if (model != null) {
                    model.removeUserBlock();
                }
                break;
            }
            case 11: {
                com.lordavex.who.ui.message.MessageViewModel model = mModel;
                if (model != null) {
                    model.emitGoToProfileEvent();
                }
                break;
            }
            // Every source id 1 to 11 set in the constructor has its own case, so this branch is
            // reached only by an id outside that range.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): agencyBadge
        flag 1 (0x2L): model.loadingState
        flag 2 (0x4L): layoutActivityMessageBottom
        flag 3 (0x8L): model.state
        flag 4 (0x10L): resellerBadge
        flag 5 (0x20L): premiumMediaModel.state
        flag 6 (0x40L): listitemMessageTypeDate
        flag 7 (0x80L): model
        flag 8 (0x100L): premiumMediaModel
        flag 9 (0x200L): invalidate all
        flag 10 (0x400L): loading
        flag 11 (0x800L): not loading
        flag 12 (0x1000L): not loading
        flag 13 (0x2000L): loading
        flag 14 (0x4000L): private call not visible
        flag 15 (0x8000L): private call visible
    flag mapping end*/
}
