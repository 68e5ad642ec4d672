/*
 * Binds the inbox screen's views to an inbox view model and a premium-media upload view model. It
 * keeps the toolbars, search box, filter and selection lists, pin icon, loading bar, tab badge and
 * premium-media banner in step with their state. Setting either model, or an emission from any of
 * the four observed StateFlows, sets bits in a shared dirty mask and requests a rebind.
 * executeBindings then takes and clears that mask under the object lock and reapplies only the
 * view groups whose bits are set. Three included layouts are held as child bindings, and
 * invalidation, lifecycle owner and binding execution are passed down to them.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.ui.main.inbox.InboxTabState;
import com.lordavex.who.ui.main.inbox.InboxViewState;
import com.lordavex.who.ui.premiummedia.progressview.PremiumMediaViewState;

/**
 * Implements the click Listener so that all six OnClickListener instances call back into
 * _internalCallbackOnClick with their own source id, and one method handles every click.
 */
public class FragmentInboxBindingImpl extends FragmentInboxBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    /**
     * Describes the included layouts. Slot 0 (the root) holds the bulk premium-media button at
     * slot 26. Slot 21 holds the two empty-tab layouts at slots 24 and 25.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 35 is the number of view slots (0 to 34). It must match the size passed to mapBindings
        // in the public constructor, or the indices used in the casts below would fall outside the
        // array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(0, 
            new String[] {"button_send_bulk_premium_media"},
            new int[] {26},
            new int[] {com.lordavex.who.R.layout.button_send_bulk_premium_media});
        sIncludes.setIncludes(21, 
            new String[] {"layout_empty_inbox_main_tab", "layout_empty_inbox_others_tab"},
            new int[] {24, 25},
            new int[] {com.lordavex.who.R.layout.layout_empty_inbox_main_tab,
                com.lordavex.who.R.layout.layout_empty_inbox_others_tab});
        // Views listed here are found by their resource id rather than by tag and go into fixed
        // slots 27 to 34. That is why the constructor does not clear the tags of appbar,
        // buttonBack, buttonDelete and the others in this list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.appbar, 27);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_inbox_title, 28);
        sViewsWithIds.put(com.lordavex.who.R.id.button_back, 29);
        sViewsWithIds.put(com.lordavex.who.R.id.button_delete, 30);
        sViewsWithIds.put(com.lordavex.who.R.id.iv_info, 31);
        sViewsWithIds.put(com.lordavex.who.R.id.swiperefreshlayout, 32);
        sViewsWithIds.put(com.lordavex.who.R.id.scrollView, 33);
        sViewsWithIds.put(com.lordavex.who.R.id.inbox_banner_view, 34);
    }

    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;

    /**
     * mapBindings walks the root's view tree once and fills a 35-slot array. The private
     * constructor then casts each slot to the view type it expects.
     */
    public FragmentInboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentInboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of local observable ids this binding uses, 0 to 6, which match the cases
        // in onFieldChange. The casts must follow the superclass constructor's parameter order,
        // because each argument is placed by position alone.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.lordavex.who.customviews.ChatEditText) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.lordavex.who.customviews.BannerView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (com.lordavex.who.databinding.LayoutEmptyInboxMainTabBinding) bindings[24]
            , (com.lordavex.who.databinding.LayoutEmptyInboxOthersTabBinding) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.lordavex.who.databinding.ButtonSendBulkPremiumMediaBinding) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[32]
            , (com.google.android.material.tabs.TabLayout) bindings[22]
            , (com.lordavex.who.customviews.WhoTextView) bindings[28]
            , (com.lordavex.who.customviews.WhoTextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[15]
            , (androidx.viewpager2.widget.ViewPager2) bindings[23]
            , (com.lordavex.who.customviews.premiummediaprogress.PremiumMediaUploadProgressView) bindings[17]
            , (android.view.View) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these bound views, so the views are left
        // without a binding tag. Only views found by tag are cleared here.
        this.buttonMore.setTag(null);
        this.buttonPin.setTag(null);
        this.constraintlayoutBackground.setTag(null);
        this.constraintlayoutSearchUser.setTag(null);
        this.containerPremiumMediaEvent.setTag(null);
        this.edittextSearchUser.setTag(null);
        this.filterRecyclerView.setTag(null);
        this.imageViewNotification.setTag(null);
        this.imageviewCancelSearch.setTag(null);
        this.imageviewFilterUnreadMessages.setTag(null);
        this.imageviewSearchUser.setTag(null);
        // Registers each included layout as a child of this binding so that it is treated as part
        // of this layout's binding.
        setContainedBinding(this.layoutEmptyMainTab);
        setContainedBinding(this.layoutEmptyOthersTab);
        this.layoutMainContent.setTag(null);
        this.layoutNotification.setTag(null);
        setContainedBinding(this.layoutPremiumMediaContainer);
        this.layoutPremiumMediaOuterContainer.setTag(null);
        this.progressbarData.setTag(null);
        this.selectionRecyclerView.setTag(null);
        this.tabLayoutInbox.setTag(null);
        this.textViewSelectedCount.setTag(null);
        this.toolbar.setTag(null);
        this.toolbarSelection.setTag(null);
        this.tvPremiumMediaEventMessage.setTag(null);
        this.viewPagerInboxTab.setTag(null);
        this.viewPremiumMediaProgress.setTag(null);
        this.viewUnseenNotification.setTag(null);
        // Stores this binding on the root view so it can later be recovered from that view.
        setRootTag(root);
        // listeners
        mCallback47 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Each listener carries a source id from 1 to 6, which is handed back to
        // _internalCallbackOnClick. For example, id 4 belongs to the cancel-search icon and id 6
        // to the premium-media event container.
        mCallback50 = new com.lordavex.who.generated.callback.OnClickListener(this, 4);
        mCallback48 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        mCallback51 = new com.lordavex.who.generated.callback.OnClickListener(this, 5);
        mCallback49 = new com.lordavex.who.generated.callback.OnClickListener(this, 3);
        mCallback52 = new com.lordavex.who.generated.callback.OnClickListener(this, 6);
        // Runs last so that all six listeners already exist when the first full bind, flagged by
        // 0x200, installs them on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask tested in executeBindings (0x293, 0x283, 0x292,
                // 0x290, 0x282, 0x280 and 0x340), so the next pass recomputes every value and
                // rebinds every view. The mask is assigned rather than ORed because a full bind
                // already covers every other bit.
                mDirtyFlags = 0x200L;
        }
        layoutEmptyMainTab.invalidateAll();
        layoutEmptyOthersTab.invalidateAll();
        layoutPremiumMediaContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the own mask is read under the lock. The children are then asked in turn, and any
        // pending child makes this binding report pending too.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutEmptyMainTab.hasPendingBindings()) {
            return true;
        }
        if (layoutEmptyOthersTab.hasPendingBindings()) {
            return true;
        }
        if (layoutPremiumMediaContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 and 19 are the binding ids of model and premiumMediaModel. Any other id returns
        // false, so the caller can tell nothing was set. An object of the wrong type fails at the
        // cast with ClassCastException.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.main.inbox.InboxViewModel) variable);
        }
        else if (19 == variableId) {
            setPremiumMediaModel((com.lordavex.who.ui.premiummedia.CommonMediaCompressAndUploadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.main.inbox.InboxViewModel Model) {
        // Bit 0x80 appears in every inbox mask but not in 0x340. Replacing the inbox model
        // therefore rebinds every inbox-driven view and the children's model, but leaves the
        // premium-media views alone.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setPremiumMediaModel(@Nullable com.lordavex.who.ui.premiummedia.CommonMediaCompressAndUploadViewModel PremiumMediaModel) {
        // Bit 0x100 appears only in mask 0x340, so a new premium-media model rebinds only the
        // premium-media container, the outer container and the progress view.
        this.mPremiumMediaModel = PremiumMediaModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the three children so that their own observations follow this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutEmptyMainTab.setLifecycleOwner(lifecycleOwner);
        layoutEmptyOthersTab.setLifecycleOwner(lifecycleOwner);
        layoutPremiumMediaContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1, 4 and 6 are the StateFlows registered in executeBindings through
        // updateStateFlowRegistration. Returning true tells the caller that a bit was marked
        // dirty. Unknown ids return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLoadingState((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 1 :
                return onChangeModelTabState((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 2 :
                return onChangeLayoutPremiumMediaContainer((com.lordavex.who.databinding.ButtonSendBulkPremiumMediaBinding) object, fieldId);
            case 3 :
                return onChangeLayoutEmptyMainTab((com.lordavex.who.databinding.LayoutEmptyInboxMainTabBinding) object, fieldId);
            case 4 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 5 :
                return onChangeLayoutEmptyOthersTab((com.lordavex.who.databinding.LayoutEmptyInboxOthersTabBinding) object, fieldId);
            case 6 :
                return onChangePremiumMediaModelState((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLoadingState(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ModelLoadingState, int fieldId) {
        // Field id 0 means the whole observed value changed, and only that sets the dirty bit. Any
        // other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTabState(kotlinx.coroutines.flow.StateFlow<InboxTabState> ModelTabState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x4, 0x8 and 0x20, set here and in the two methods below, belong to none of the masks
     * tested in executeBindings. The child layouts instead rebind through executeBindingsOn at the
     * end of each pass.
     */
    private boolean onChangeLayoutPremiumMediaContainer(com.lordavex.who.databinding.ButtonSendBulkPremiumMediaBinding LayoutPremiumMediaContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutEmptyMainTab(com.lordavex.who.databinding.LayoutEmptyInboxMainTabBinding LayoutEmptyMainTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<InboxViewState> ModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutEmptyOthersTab(com.lordavex.who.databinding.LayoutEmptyInboxOthersTabBinding LayoutEmptyOthersTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePremiumMediaModelState(kotlinx.coroutines.flow.StateFlow<PremiumMediaViewState> PremiumMediaModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step. A change that arrives during the pass
        // sets fresh bits and asks for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> modelLoadingState = null;
        boolean modelLoadingStateValue = false;
        kotlinx.coroutines.flow.StateFlow<InboxTabState> modelTabState = null;
        com.lordavex.who.ui.main.inbox.InboxTabState modelTabStateValue = null;
        com.lordavex.who.ui.main.inbox.conversationtab.InboxTabTypes modelTabStateValueCurrentTab = null;
        int modelTabStateValueUnseenOthersBadgeCount = 0;
        kotlinx.coroutines.flow.StateFlow<InboxViewState> modelState = null;
        com.lordavex.who.ui.main.inbox.InboxViewState modelStateValue = null;
        com.lordavex.who.ui.main.inbox.model.PinStatus modelStatePinStatus = null;
        java.lang.Boolean modelStateValueIsFilterAvailable = null;
        boolean modelStateFilterAvailable = false;
        java.lang.Integer modelStateValueSelectedConversationSize = null;
        int modelStateSelectedConversationSize = 0;
        boolean modelStateFilterRvVisibility = false;
        java.lang.Boolean modelStateValueSelectionToolBarVisibility = null;
        boolean modelStateSelectionToolBarVisibility = false;
        java.lang.Boolean modelStateValueIsSearchUserStateActive = null;
        boolean modelStateIsSearchUserStateActive = false;
        boolean modelStateIsSearchUserStateActiveBooleanFalse = false;
        java.lang.Boolean modelStateValueNotificationVisibility = null;
        boolean modelStateNotificationVisibility = false;
        boolean modelStateSelectionRvVisibility = false;
        boolean modelStateToolbarVisibility = false;
        com.lordavex.who.ui.premiummedia.PremiumMediaBoostBannerUiState modelStatePremiumMediaBoostBannerUiState = null;
        java.lang.Integer modelStatePremiumMediaBoostText = null;
        java.lang.Boolean modelStateBannerVisibility = null;
        java.lang.String modelStatePremiumMediaBoostAmount = null;
        com.lordavex.who.ui.premiummedia.CommonMediaCompressAndUploadViewModel premiumMediaModel = mPremiumMediaModel;
        kotlinx.coroutines.flow.StateFlow premiumMediaModelState = null;
        PremiumMediaViewState premiumMediaModelStateValue = null;
        java.lang.Boolean premiumMediaModelStateIsPremiumMediaFeatureActive = null;
        com.lordavex.who.ui.premiummedia.PremiumMediaAlbumStatus premiumMediaModelStateDeliveryStatus = null;
        boolean premiumMediaModelStateIsProcessingAlbum = false;
        com.lordavex.who.ui.main.inbox.InboxViewModel model = mModel;

        // 0x293 is the union of the full-bind, model, model.state, tabState and loadingState bits.
        // When only premium-media bits are set, nothing is read from the inbox model.
        if ((dirtyFlags & 0x293L) != 0) {
            // 0x283 leaves out the model.state bit. For example, a mask of just 0x10 gives 0x10 &
            // 0x283 = 0, so the loading flow is not re-read. The loading bar is then also skipped,
            // since it is gated by the same mask.
            if ((dirtyFlags & 0x283L) != 0) {

                if (model != null) {
                    // read model.loadingState
                    modelLoadingState = model.getLoadingState();
                }
                // Ties the flow to local id 0, so its emissions reach onChangeModelLoadingState.
                // With no model the flow is null, and any earlier registration at that id is
                // replaced.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelLoadingState);
                // safeUnbox turns a null flow or null value into false.
                modelLoadingStateValue = androidx.databinding.ViewDataBinding.safeUnbox(modelLoadingState != null ? modelLoadingState.getValue() : null);
            }

                // The tab flow is read for any bit in 0x293, outside the loading-only block. The
                // pin icon needs the current tab even when only model.state changed.
                if (model != null) {
                    // read model.tabState
                    modelTabState = model.getTabState();
                }
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, modelTabState);

                if (modelTabState != null) {
                    // read model.tabState.getValue()
                    modelTabStateValue = modelTabState.getValue();
                }

                // 0x292 holds the pin-icon bits and 0x282 the badge and empty-tab bits, so each
                // tab field is read only when a view that uses it will be rebound. A null tab
                // state leaves the current tab null and the badge count 0.
                if ((dirtyFlags & 0x292L) != 0 && modelTabStateValue != null) {
                    // read model.tabState.getValue().getCurrentTab()
                    modelTabStateValueCurrentTab = modelTabStateValue.getCurrentTab();
                }
                if ((dirtyFlags & 0x282L) != 0 && modelTabStateValue != null) {
                    // read model.tabState.getValue().getUnseenOthersBadgeCount()
                    modelTabStateValueUnseenOthersBadgeCount = modelTabStateValue.getUnseenOthersBadgeCount();
                }

            // The tab bit 0x2 is included because setPinIcon combines the tab with the pin status.
            // For example, switching tabs sets 0x2, 0x2 & 0x292 is non-zero, and the pin status is
            // re-read from model.state.
            if ((dirtyFlags & 0x292L) != 0) {

                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                // Local id 4 routes later emissions to onChangeModelState.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, modelState);

                if (modelState != null) {
                    // read model.state.getValue()
                    modelStateValue = modelState.getValue();
                }

                // 0x290 leaves out the tab bit, because everything read in this block depends only
                // on the model and its state flow.
                if ((dirtyFlags & 0x290L) != 0) {
                    if (modelStateValue != null) {
                        // read model.state.getValue().getIsFilterAvailable()
                        modelStateValueIsFilterAvailable = modelStateValue.getIsFilterAvailable();
                        // read model.state.getValue().getSelectedConversationSize()
                        modelStateValueSelectedConversationSize = modelStateValue.getSelectedConversationSize();
                        // read model.state.getValue().getFilterRvVisibility()
                        modelStateFilterRvVisibility = modelStateValue.getFilterRvVisibility();
                        // read model.state.getValue().getSelectionToolBarVisibility()
                        modelStateValueSelectionToolBarVisibility = modelStateValue.getSelectionToolBarVisibility();
                        // read model.state.getValue().getIsSearchUserStateActive()
                        modelStateValueIsSearchUserStateActive = modelStateValue.getIsSearchUserStateActive();
                        // read model.state.getValue().getNotificationVisibility()
                        modelStateValueNotificationVisibility = modelStateValue.getNotificationVisibility();
                        // read model.state.getValue().getSelectionRvVisibility()
                        modelStateSelectionRvVisibility = modelStateValue.getSelectionRvVisibility();
                        // read model.state.getValue().getPremiumMediaBoostBannerUiState()
                        modelStatePremiumMediaBoostBannerUiState = modelStateValue.getPremiumMediaBoostBannerUiState();
                        // read model.state.getValue().getToolbarVisibility()
                        modelStateToolbarVisibility = modelStateValue.getToolbarVisibility();
                    }

                    // Boxed values come through safeUnbox, so null becomes false or 0. For
                    // example, a null selected size reaches setSelectedCountText as 0, and a null
                    // filter flag hides the unread-filter icon.
                    modelStateFilterAvailable = androidx.databinding.ViewDataBinding.safeUnbox(modelStateValueIsFilterAvailable);
                    modelStateSelectedConversationSize = androidx.databinding.ViewDataBinding.safeUnbox(modelStateValueSelectedConversationSize);
                    modelStateSelectionToolBarVisibility = androidx.databinding.ViewDataBinding.safeUnbox(modelStateValueSelectionToolBarVisibility);
                    modelStateIsSearchUserStateActive = androidx.databinding.ViewDataBinding.safeUnbox(modelStateValueIsSearchUserStateActive);
                    modelStateNotificationVisibility = androidx.databinding.ViewDataBinding.safeUnbox(modelStateValueNotificationVisibility);

                    // A null banner state leaves the boost text, amount and banner visibility
                    // null, and they are passed on as null.
                    if (modelStatePremiumMediaBoostBannerUiState != null) {
                        // read model.state.getValue().getPremiumMediaBoostBannerUiState().getPremiumMediaBoostText()
                        modelStatePremiumMediaBoostText = modelStatePremiumMediaBoostBannerUiState.getPremiumMediaBoostText();
                        // read model.state.getValue().getPremiumMediaBoostBannerUiState().getBannerVisibility()
                        modelStateBannerVisibility = modelStatePremiumMediaBoostBannerUiState.getBannerVisibility();
                        // read model.state.getValue().getPremiumMediaBoostBannerUiState().getPremiumMediaBoostAmount()
                        modelStatePremiumMediaBoostAmount = modelStatePremiumMediaBoostBannerUiState.getPremiumMediaBoostAmount();
                    }

                    // One negated value drives three views: it clears the search text, shows the
                    // search icon and shows the notification layout. For example, an active search
                    // gives false, which shows the search box, hides the icon and notification
                    // layout and keeps the typed text. Ending the search gives true, which clears
                    // the text.
                    modelStateIsSearchUserStateActiveBooleanFalse = !modelStateIsSearchUserStateActive;
                }

                // Unlike the fields above, the pin status is read whenever any 0x292 bit is set,
                // including a change of tab alone.
                if (modelStateValue != null) {
                    // read model.state.getValue().getPinStatus()
                    modelStatePinStatus = modelStateValue.getPinStatus();
                }
            }
        }
        // 0x340 combines the full-bind, premiumMediaModel and premium-media state bits, and shares
        // none of them with the inbox masks except the full-bind bit.
        if ((dirtyFlags & 0x340L) != 0) {

                if (premiumMediaModel != null) {
                    // read premiumMediaModel.state
                    premiumMediaModelState = premiumMediaModel.getState();
                }
                // Local id 6 routes emissions to onChangePremiumMediaModelState. The flow is raw,
                // which is why the value is cast on read.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 6, premiumMediaModelState);

                if (premiumMediaModelState != null) {
                    // read premiumMediaModel.state.getValue()
                    premiumMediaModelStateValue = (PremiumMediaViewState) premiumMediaModelState.getValue();
                }

                if (premiumMediaModelStateValue != null) {
                    // read premiumMediaModel.state.getValue().getPremiumMediaFeatureActive()
                    premiumMediaModelStateIsPremiumMediaFeatureActive = premiumMediaModelStateValue.isPremiumMediaFeatureActive();
                    // read premiumMediaModel.state.getValue().getDeliveryStatus()
                    premiumMediaModelStateDeliveryStatus = premiumMediaModelStateValue.getDeliveryStatus();
                }

            // an album is being processed while a delivery status is present
            premiumMediaModelStateIsProcessingAlbum = premiumMediaModelStateDeliveryStatus != null;
        }
        // Click listeners and the filter list's null item animator never change with state, so
        // they are applied only on a full bind and skipped on later passes.
        if ((dirtyFlags & 0x200L) != 0) {

            this.buttonMore.setOnClickListener(mCallback51);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.containerPremiumMediaEvent, mCallback52);
            this.filterRecyclerView.setItemAnimator(null);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.imageViewNotification, mCallback47);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.imageviewCancelSearch, mCallback50);
            this.imageviewFilterUnreadMessages.setOnClickListener(mCallback48);
            this.imageviewSearchUser.setOnClickListener(mCallback49);
        }
        // The pin icon is refreshed when the model, model.state or tab state changes, using the
        // tab and pin status read under the same mask.
        if ((dirtyFlags & 0x292L) != 0) {

            com.lordavex.who.ui.main.inbox.adapter.InboxBindingAdapterKt.setPinIcon(this.buttonPin, modelTabStateValueCurrentTab, modelStatePinStatus);
        }
        // Applies every view that depends only on model.state. The values arrive already unboxed
        // or null-defaulted from the reads above.
        if ((dirtyFlags & 0x290L) != 0) {

            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.constraintlayoutSearchUser, modelStateIsSearchUserStateActive);
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.containerPremiumMediaEvent, modelStateBannerVisibility);
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.clearTextIf(this.edittextSearchUser, modelStateIsSearchUserStateActiveBooleanFalse);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.filterRecyclerView, modelStateFilterRvVisibility);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.imageviewFilterUnreadMessages, modelStateFilterAvailable);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.imageviewSearchUser, modelStateIsSearchUserStateActiveBooleanFalse);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.layoutNotification, modelStateIsSearchUserStateActiveBooleanFalse);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.selectionRecyclerView, modelStateSelectionRvVisibility);
            com.lordavex.who.ui.main.inbox.adapter.InboxBindingAdapterKt.setSelectedCountText(this.textViewSelectedCount, modelStateSelectedConversationSize);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.toolbar, modelStateToolbarVisibility);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.toolbarSelection, modelStateSelectionToolBarVisibility);
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setFormattedText(this.tvPremiumMediaEventMessage, modelStatePremiumMediaBoostText, modelStatePremiumMediaBoostAmount, null);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.viewUnseenNotification, modelStateNotificationVisibility);
        }
        // Both empty-tab children receive the same inbox model, but only on a full bind or when
        // the model is replaced, not on each flow emission.
        if ((dirtyFlags & 0x280L) != 0) {

            this.layoutEmptyMainTab.setModel(model);
            this.layoutEmptyOthersTab.setModel(model);
        }
        // A single processing flag drives both the child's input and the visibility of the outer
        // container and progress view. A missing state or a null delivery status hides both.
        if ((dirtyFlags & 0x340L) != 0) {

            // The feature flag stays null when the premium-media model or its state value is null,
            // and the child receives that null.
            this.layoutPremiumMediaContainer.setIsPremiumMediaFeatureActive(premiumMediaModelStateIsPremiumMediaFeatureActive);
            this.layoutPremiumMediaContainer.setIsProcessingAlbum(premiumMediaModelStateIsProcessingAlbum);
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.layoutPremiumMediaOuterContainer, premiumMediaModelStateIsProcessingAlbum);
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.viewPremiumMediaProgress, premiumMediaModelStateIsProcessingAlbum);
        }
        // The loading bar depends on both the loading flag and the tab state, so it is reapplied
        // when either of them changes.
        if ((dirtyFlags & 0x283L) != 0) {

            com.lordavex.who.ui.main.inbox.adapter.InboxBindingAdapterKt.setLoadingVisibility(this.progressbarData, modelLoadingStateValue, modelTabStateValue);
        }
        // The badge count and the empty-tab handling share the tab-only mask, so a model.state
        // emission alone leaves them untouched.
        if ((dirtyFlags & 0x282L) != 0) {

            com.lordavex.who.ui.main.inbox.adapter.InboxBindingAdapterKt.setOthersTabBadge(this.tabLayoutInbox, modelTabStateValueUnseenOthersBadgeCount);
            com.lordavex.who.ui.main.inbox.adapter.InboxBindingAdapterKt.setEmptyTabVisibility(this.viewPagerInboxTab, modelTabStateValue);
        }
        // Children run last, after their models and flags were set above, so each one binds with
        // the values just passed to it.
        executeBindingsOn(layoutEmptyMainTab);
        executeBindingsOn(layoutEmptyOthersTab);
        executeBindingsOn(layoutPremiumMediaContainer);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids: 1 notification icon, 2 unread-filter icon, 3 search icon, 4 cancel-search
        // icon, 5 more button, 6 premium-media event container. Each case copies mModel to a local
        // and calls it only when it is non-null, so a click with no model set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.main.inbox.InboxViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.navigateToNotifications()




                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.navigateToNotifications();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.setSearchUserState(false)
                boolean modelSearchUserStateFalse = false;
                // model
                com.lordavex.who.ui.main.inbox.InboxViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Cancel-search passes false to end search mode. Through model.state this
                    // drives the search-box visibility and text clearing bound above.
                    modelSearchUserStateFalse = false;
                    model.setSearchUserState(modelSearchUserStateFalse);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.main.inbox.InboxViewModel model = mModel;
                // model.toggleFilterRvVisibility()
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.toggleFilterRvVisibility();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.toggleMultiSelectionRvVisibility()
                // model
                com.lordavex.who.ui.main.inbox.InboxViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.toggleMultiSelectionRvVisibility();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.main.inbox.InboxViewModel model = mModel;
                // model.setSearchUserState(true)
                boolean modelSearchUserStateTrue = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // The search icon passes true to turn on search mode, which shows the search
                    // box and hides the icon itself once the state is rebound.
                    modelSearchUserStateTrue = true;
                    model.setSearchUserState(modelSearchUserStateTrue);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.main.inbox.InboxViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Clicks on the premium-media event banner go to the inbox model, not the
                    // premium-media model.
                    model.handlePremiumMediaMultiplierEvent();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.loadingState
        flag 1 (0x2L): model.tabState
        flag 2 (0x4L): layoutPremiumMediaContainer
        flag 3 (0x8L): layoutEmptyMainTab
        flag 4 (0x10L): model.state
        flag 5 (0x20L): layoutEmptyOthersTab
        flag 6 (0x40L): premiumMediaModel.state
        flag 7 (0x80L): model
        flag 8 (0x100L): premiumMediaModel
        flag 9 (0x200L): null
    flag mapping end*/
}
