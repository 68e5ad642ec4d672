/*
 * Binds the profile screen layout to a ProfileViewModel. The views of the inflated tree are mapped
 * into typed fields, the model's LiveData values and its state StateFlow are observed, and their
 * values are pushed into the views through binding adapters. Each observed source has a local
 * field id, and its change handler sets one bit in mDirtyFlags. requestRebind then schedules
 * executeBindings, which copies and clears those bits and runs only the view updates whose mask
 * overlaps them. Every click listener carries a numeric source id and routes into
 * _internalCallbackOnClick, which reads mModel at click time. The three included layouts are
 * invalidated and rebound together with this one.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback listener interface so that the listener objects created in the
 * constructor can call back into _internalCallbackOnClick with their source id.
 */
public class ActivityProfileBindingImpl extends ActivityProfileBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    /**
     * Table of included layouts, used by mapBindings to place each included binding into its slot
     * of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 45 is the total number of binding slots, indices 0 to 44. The same count is passed to
        // mapBindings, so every index cast in the private constructor is in range.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(45);
        // The container at slot 5 holds three included layouts whose bindings land in slots 34, 35
        // and 36. The three arrays are parallel, so the name, slot and layout resource at the same
        // position belong together.
        sIncludes.setIncludes(5, 
            new String[] {"layout_reseller_badge", "layout_agency_badge", "layout_profile_follow_summary"},
            new int[] {34, 35, 36},
            new int[] {com.lordavex.who.R.layout.layout_reseller_badge, com.lordavex.who.R.layout.layout_agency_badge, com.lordavex.who.R.layout.layout_profile_follow_summary});
        // Views that are looked up by id get fixed slots 37 to 44, after the included layouts, so
        // the constructor can pick them out of the same array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.app_bar, 37);
        sViewsWithIds.put(com.lordavex.who.R.id.toolbar, 38);
        sViewsWithIds.put(com.lordavex.who.R.id.username_space, 39);
        sViewsWithIds.put(com.lordavex.who.R.id.profile_framelayout, 40);
        sViewsWithIds.put(com.lordavex.who.R.id.progressbar_follow, 41);
        sViewsWithIds.put(com.lordavex.who.R.id.cardView, 42);
        sViewsWithIds.put(com.lordavex.who.R.id.txt_deleted_account_title, 43);
        sViewsWithIds.put(com.lordavex.who.R.id.txt_deleted_account_desc, 44);
    }
    // views
    @NonNull
    private final com.lordavex.who.customviews.WhoTextView mboundView25;
    /**
     * Slots 25 and 29 are shown only when the viewed profile is not blocked (see executeBindings).
     */
    @NonNull
    private final com.lordavex.who.customviews.WhoTextView mboundView29;
    /**
     * Container at slot 5 that hosts the three included layouts.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    /**
     * Slot 6 gets the opposite visibility input of slots 25 and 29: it is given isBlockedUnboxed.
     */
    @NonNull
    private final com.lordavex.who.customviews.WhoTextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Each mCallbackN field holds a listener whose source id is N minus 2; for example, mCallback8
     * carries id 6, the agency badge. The id, not the field name, selects the case in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /* dirty flag mapping
        0x1L: agencyBadge
        0x2L: model.shouldEnableSwipeRefresh
        0x4L: model.isUserDeleted
        0x8L: model.state
        0x10L: resellerBadge
        0x20L: model.shouldShowProgressView
        0x40L: model.isRefreshingProfile
        0x80L: model.shouldShowFollowProgress
        0x100L: layoutProfileFollowSummary
        0x200L: model
        0x400L: full rebind
        0x800L / 0x1000L: own profile / other profile
    */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view tree and fills a 45-slot array using the include and id
     * tables above, then hands that array to the private constructor.
     */
    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type expected at that position, so the slot numbers here must
     * stay in step with the layout and with the static tables.
     */
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local field ids this binding can observe, ids 0 to 8. These are
        // the ids handled in onFieldChange and used with updateLiveDataRegistration.
        super(bindingComponent, root, 9
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.databinding.LayoutAgencyBadgeBinding) bindings[35]
            , (com.google.android.material.appbar.AppBarLayout) bindings[37]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.FrameLayout) bindings[18]
            , (com.lordavex.who.customviews.callbutton.PrivateCallButton) bindings[16]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[42]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.ImageButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[20]
            , (com.lordavex.who.databinding.LayoutProfileFollowSummaryBinding) bindings[36]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.ProgressBar) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.lordavex.who.databinding.LayoutResellerBadgeBinding) bindings[34]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[23]
            , (com.lordavex.who.customviews.WhoTextView) bindings[21]
            , (com.lordavex.who.customviews.WhoTextView) bindings[31]
            , (com.lordavex.who.customviews.WhoTextView) bindings[27]
            , (com.lordavex.who.customviews.WhoTextView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[38]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[44]
            , (com.lordavex.who.customviews.WhoTextView) bindings[43]
            , (android.widget.Space) bindings[39]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            );
        // Clears the tag that let mapping locate each bound view, now that the view is held in its
        // field.
        this.ageTextview.setTag(null);
        // Included bindings are registered as contained by this binding instead of having a tag
        // cleared. Their own bindings are run at the end of executeBindings.
        setContainedBinding(this.agencyBadge);
        this.buttonBack.setTag(null);
        this.buttonFollow.setTag(null);
        this.buttonPrivateCall.setTag(null);
        this.buttonReport.setTag(null);
        this.buttonSendMessage.setTag(null);
        this.circularProfilePicture.setTag(null);
        this.iconFollow.setTag(null);
        this.imageButtonProfileAdd.setTag(null);
        this.imageViewIcPhotos.setTag(null);
        this.imageViewIcStory.setTag(null);
        this.imageviewUserCountry.setTag(null);
        this.layoutFollowProgress.setTag(null);
        setContainedBinding(this.layoutProfileFollowSummary);
        this.linearlayoutEditProfile.setTag(null);
        this.linearlayoutOtherProfileButtons.setTag(null);
        this.lytAccountDeleted.setTag(null);
        this.mainContent.setTag(null);
        // Slots 25, 29, 5 and 6 are not passed to the parent constructor, so they are kept in
        // private fields here.
        this.mboundView25 = (com.lordavex.who.customviews.WhoTextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView29 = (com.lordavex.who.customviews.WhoTextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.lordavex.who.customviews.WhoTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.progressView.setTag(null);
        this.recycleviewPhotos.setTag(null);
        this.recycleviewStories.setTag(null);
        setContainedBinding(this.resellerBadge);
        this.swiperefreshlayout.setTag(null);
        this.textviewBio.setTag(null);
        this.textviewFollow.setTag(null);
        this.textviewNoPhotos.setTag(null);
        this.textviewNoStories.setTag(null);
        this.textviewUserCountry.setTag(null);
        this.tvSharedId.setTag(null);
        this.usernameTextview.setTag(null);
        this.verifiedImageview.setTag(null);
        this.vipStateBadgeImage.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the root later.
        setRootTag(root);
        // listeners
        mCallback9 = new com.lordavex.who.generated.callback.OnClickListener(this, 7);
        // Source ids 1 to 9 are each used once. Each listener is created once here and is attached
        // to its view only on a full rebind.
        mCallback8 = new com.lordavex.who.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.lordavex.who.generated.callback.OnClickListener(this, 5);
        mCallback11 = new com.lordavex.who.generated.callback.OnClickListener(this, 9);
        mCallback6 = new com.lordavex.who.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.lordavex.who.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.lordavex.who.generated.callback.OnClickListener(this, 8);
        mCallback3 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit and schedules a pass, so the first executeBindings updates
        // every view and attaches the listeners even before a model is set. With no model, every
        // read falls back to null or false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits instead of ORing them in. 0x400 appears in every mask tested
                // in executeBindings, so it alone reruns every section and any other pending bit
                // is redundant.
                mDirtyFlags = 0x400L;
        }
        // Included layouts keep their own dirty state, so they must be invalidated too, or their
        // views would not rebind when this one does.
        resellerBadge.invalidateAll();
        agencyBadge.invalidateAll();
        layoutProfileFollowSummary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's bits under the same lock the change handlers use, then checks each
        // included binding. Returns true if any of them has work queued.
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
        if (layoutProfileFollowSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the variable id of the model. Any other id changes nothing and is reported as not
        // handled by returning false.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.profile.ProfileViewModel Model) {
        // The field is written before the dirty bit is set, so the pass that requestRebind
        // schedules reads the new model. Passing null is allowed and resets every derived value on
        // that pass.
        this.mModel = Model;
        synchronized(this) {
            // 0x200 is part of every model-derived mask, so a new model makes the next pass reread
            // every LiveData and the state flow and register observers on the new objects.
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that property 17 changed, then schedules the rebind.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData and StateFlow observation needs a lifecycle owner. The owner is passed on to
        // each included binding so that they observe on the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        resellerBadge.setLifecycleOwner(lifecycleOwner);
        agencyBadge.setLifecycleOwner(lifecycleOwner);
        layoutProfileFollowSummary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets the bit 1 << localFieldId; for example, id 3, the state flow, sets 0x8.
        // An unknown id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeAgencyBadge((com.lordavex.who.databinding.LayoutAgencyBadgeBinding) object, fieldId);
            case 1 :
                return onChangeModelShouldEnableSwipeRefresh((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelIsUserDeleted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.profile.ProfileState>) object, fieldId);
            case 4 :
                return onChangeResellerBadge((com.lordavex.who.databinding.LayoutResellerBadgeBinding) object, fieldId);
            case 5 :
                return onChangeModelShouldShowProgressView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelIsRefreshingProfile((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelShouldShowFollowProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeLayoutProfileFollowSummary((com.lordavex.who.databinding.LayoutProfileFollowSummaryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAgencyBadge(com.lordavex.who.databinding.LayoutAgencyBadgeBinding AgencyBadge, int fieldId) {
        // Only a change reported with field id 0 counts. Any other field id returns false and
        // requests no rebind. Every handler below follows the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShouldEnableSwipeRefresh(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelShouldEnableSwipeRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds both the 0x60c section (report button) and the 0x604 section (deleted-account
     * views) of executeBindings.
     */
    private boolean onChangeModelIsUserDeleted(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsUserDeleted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new value emitted by the state flow sets 0x8. That bit is in both the 0x60c and 0x608
     * masks, so it rereads and rebinds every profile-derived view.
     */
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.profile.ProfileState> ModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResellerBadge(com.lordavex.who.databinding.LayoutResellerBadgeBinding ResellerBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShouldShowProgressView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelShouldShowProgressView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsRefreshingProfile(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsRefreshingProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives only the follow icon and the follow progress layout.
     */
    private boolean onChangeModelShouldShowFollowProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelShouldShowFollowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutProfileFollowSummary(com.lordavex.who.databinding.LayoutProfileFollowSummaryBinding LayoutProfileFollowSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits inside the lock. A change that arrives while views are
            // being updated sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mModel is read once into a local, so every section of this pass uses the same model
        // reference.
        com.lordavex.who.ui.profile.ProfileViewModel model = mModel;

        androidx.lifecycle.LiveData<java.lang.Boolean> modelGetShouldEnableSwipeRefresh = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsUserDeleted = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.profile.ProfileState> modelState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelGetShouldShowProgressView = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsRefreshingProfile = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelGetShouldShowFollowProgress = null;
        com.lordavex.who.ui.profile.ProfileState modelStateGetValue = null;
        com.lordavex.who.ui.profile.UserProfileData userProfileData = null;
        com.lordavex.who.api.APIUserProfile userProfile = null;
        com.lordavex.who.api.BlockStatus blockStatus = null;
        com.lordavex.who.api.APICountryData country = null;

        // Defaults used whenever the model, a LiveData or a nested object is null: booleans are
        // false, references null and age 0. These are the values the views receive in that case.
        boolean modelShouldEnableSwipeRefreshGetValue = false;
        java.lang.Boolean modelIsUserDeletedGetValue = null;
        boolean notModelIsUserDeleted = false;
        java.lang.Boolean showCountry = null;
        boolean showCountryUnboxed = false;
        java.lang.Boolean isOwnProfile = null;
        boolean notOwnProfile = false;
        boolean notBlocked = false;
        int age = 0;
        com.lordavex.who.stream.model.APIVIPState vipState = null;
        java.lang.Boolean isReseller = null;
        boolean isResellerUnboxed = false;
        java.lang.Boolean isBlocked = null;
        boolean isBlockedUnboxed = false;
        java.lang.String username = null;
        boolean isFollowing = false;
        java.lang.String sharedId = null;
        boolean isVerified = false;
        java.util.ArrayList photos = null;
        java.lang.String thumbnailUrl = null;
        java.lang.String countryName = null;
        java.lang.String countryFlagUrl = null;
        java.lang.String bio = null;
        java.lang.String imageUrl = null;
        java.util.ArrayList stories = null;
        java.lang.Boolean modelShouldShowProgressViewGetValue = null;
        boolean modelIsRefreshingProfileGetValue = false;
        boolean modelIsCafeVariant = false;
        java.lang.Boolean modelShouldShowFollowProgressGetValue = null;

        // 0x6ee is every model-related bit plus full rebind (0x2, 0x4, 0x8, 0x20, 0x40, 0x80,
        // 0x200, 0x400). A change that touches only an included layout (0x1, 0x10, 0x100) skips
        // every model read.
        if ((dirtyFlags & 0x6eeL) != 0) {

            // 0x602 means the swipe-refresh flag changed, the model changed, or a full rebind is
            // due.
            if ((dirtyFlags & 0x602L) != 0) {
                if (model != null) {
                    // read model.shouldEnableSwipeRefresh
                    modelGetShouldEnableSwipeRefresh = model.getShouldEnableSwipeRefresh();
                }
                // Registers the current LiveData under local id 1, replacing whatever was observed
                // under that id. With a null model, null is passed and the id observes nothing.
                updateLiveDataRegistration(1, modelGetShouldEnableSwipeRefresh);

                // read safeUnbox(model.shouldEnableSwipeRefresh.getValue())
                modelShouldEnableSwipeRefreshGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelGetShouldEnableSwipeRefresh != null
                        ? modelGetShouldEnableSwipeRefresh.getValue() : null);
            }
            // isUserDeleted and state are read together under 0x60c, so a change in either one
            // rereads and re-registers both. The report button below needs values from both.
            if ((dirtyFlags & 0x60cL) != 0) {
                if (model != null) {
                    // read model.isUserDeleted
                    modelIsUserDeleted = model.isUserDeleted();
                    // read model.state
                    modelState = model.getState();
                }
                updateLiveDataRegistration(2, modelIsUserDeleted);
                // The StateFlow goes through the coroutine-aware registration, under its own local
                // id 3.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, modelState);

                if (modelIsUserDeleted != null) {
                    // read model.isUserDeleted.getValue()
                    modelIsUserDeletedGetValue = modelIsUserDeleted.getValue();
                }
                if (modelState != null) {
                    // read model.state.getValue()
                    modelStateGetValue = modelState.getValue();
                }
                // Example: when only isUserDeleted changed, dirtyFlags is 0x4. This step runs
                // (0x604), but the 0x608 profile reads below are skipped.
                if ((dirtyFlags & 0x604L) != 0) {
                    // read !safeUnbox(model.isUserDeleted.getValue())
                    notModelIsUserDeleted = !androidx.databinding.ViewDataBinding.safeUnbox(modelIsUserDeletedGetValue);
                }
                if (modelStateGetValue != null) {
                    // read model.state.getValue().userProfileData
                    userProfileData = modelStateGetValue.getProfileData();
                }
                if ((dirtyFlags & 0x608L) != 0) {
                    if (userProfileData != null) {
                        // read model.state.getValue().userProfileData.showCountry
                        showCountry = userProfileData.getShowProfileCountry();
                    }
                    // read safeUnbox(model.state.getValue().userProfileData.showCountry)
                    showCountryUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(showCountry);
                }
                // isOwnProfile is read outside the 0x608 guard because the report button section
                // (0x60c) also needs it when only isUserDeleted changed.
                if (userProfileData != null) {
                    // read model.state.getValue().userProfileData.isOwnProfile
                    isOwnProfile = userProfileData.isSelfProfile();
                }
                // A null or false isOwnProfile counts as another user's profile, because safeUnbox
                // turns null into false.
                if ((dirtyFlags & 0x608L) != 0) {
                    // read !safeUnbox(model.state.getValue().userProfileData.isOwnProfile)
                    notOwnProfile = !androidx.databinding.ViewDataBinding.safeUnbox(isOwnProfile);
                    if (notOwnProfile) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // Every profile field comes from one userProfile read. If the state, its value or
                // the profile is null, every field keeps its default: age 0, a null name, not
                // following and not verified.
                if ((dirtyFlags & 0x608L) != 0) {
                    if (modelStateGetValue != null) {
                        // read model.state.getValue().userProfile
                        userProfile = modelStateGetValue.getUserProfile();
                    }
                    if (userProfile != null) {
                        age = userProfile.getAge();
                        vipState = userProfile.getVipState();
                        isReseller = userProfile.isReseller();
                        blockStatus = userProfile.getBlockStatus();
                        username = userProfile.getName();
                        isFollowing = userProfile.isFavorite();
                        sharedId = userProfile.getSharedId();
                        isVerified = userProfile.isVerified();
                        photos = userProfile.getPpImages();
                        thumbnailUrl = userProfile.getPpThumbnailUrl();
                        country = userProfile.getCountry();
                        bio = userProfile.getBio();
                        imageUrl = userProfile.getPpImageUrl();
                        stories = userProfile.getPpVideos();
                    }
                    // read safeUnbox(model.state.getValue().userProfile.isReseller)
                    isResellerUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isReseller);
                    // A missing blockStatus leaves isBlocked null, which unboxes to false, so the
                    // profile is treated as not blocked.
                    if (blockStatus != null) {
                        // read model.state.getValue().userProfile.blockStatus.isBlocked
                        isBlocked = blockStatus.isBlocked();
                    }
                    // With no country, the name and flag URL stay null, and those nulls are passed
                    // to the country text and flag image.
                    if (country != null) {
                        // read model.state.getValue().userProfile.country.name
                        countryName = country.getName();
                        // read model.state.getValue().userProfile.country.flagUrl
                        countryFlagUrl = country.getFlag();
                    }
                    // read safeUnbox(model.state.getValue().userProfile.blockStatus.isBlocked)
                    isBlockedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isBlocked);
                    notBlocked = !isBlockedUnboxed;
                }
            }
            // 0x620 covers the progress-view flag. The value is kept boxed, so a null reaches the
            // adapter as null, not as false.
            if ((dirtyFlags & 0x620L) != 0) {
                if (model != null) {
                    // read model.shouldShowProgressView
                    modelGetShouldShowProgressView = model.getShouldShowProgressView();
                }
                updateLiveDataRegistration(5, modelGetShouldShowProgressView);

                if (modelGetShouldShowProgressView != null) {
                    // read model.shouldShowProgressView.getValue()
                    modelShouldShowProgressViewGetValue = modelGetShouldShowProgressView.getValue();
                }
            }
            // 0x640 covers the refreshing flag. It is unboxed here, so a null value binds as not
            // refreshing.
            if ((dirtyFlags & 0x640L) != 0) {
                if (model != null) {
                    // read model.isRefreshingProfile
                    modelIsRefreshingProfile = model.isRefreshingProfile();
                }
                updateLiveDataRegistration(6, modelIsRefreshingProfile);

                // read safeUnbox(model.isRefreshingProfile.getValue())
                modelIsRefreshingProfileGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelIsRefreshingProfile != null
                        ? modelIsRefreshingProfile.getValue() : null);
            }
            // isCafeVariant is not observed, so it is reread only when the state or the model
            // changes (0x608). It feeds the three follow-state bindings.
            if ((dirtyFlags & 0x608L) != 0) {
                if (model != null) {
                    // read model.isCafeVariant()
                    modelIsCafeVariant = model.isCafeVariant();
                }
            }
            // 0x680 covers the follow-progress flag. It is kept boxed for both follow views.
            if ((dirtyFlags & 0x680L) != 0) {
                if (model != null) {
                    // read model.shouldShowFollowProgress
                    modelGetShouldShowFollowProgress = model.getShouldShowFollowProgress();
                }
                updateLiveDataRegistration(7, modelGetShouldShowFollowProgress);

                if (modelGetShouldShowFollowProgress != null) {
                    // read model.shouldShowFollowProgress.getValue()
                    modelShouldShowFollowProgressGetValue = modelGetShouldShowFollowProgress.getValue();
                }
            }
        }
        // contact buttons are shown only on another user's profile that is not blocked
        boolean showContactButtons = notOwnProfile && notBlocked;
        // batch finished
        if ((dirtyFlags & 0x608L) != 0) {
            // All profile-derived views are updated together whenever the state or the model
            // changes, so a change to any one profile field rebinds every one of them.
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.setUserAge(this.ageTextview, age);
            // Example: for another user (isOwnProfile false) who is not blocked, notOwnProfile and
            // notBlocked are both true, so the follow, call and message buttons all get true. If
            // that user is blocked, all three get false.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.buttonFollow, showContactButtons);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindFollowState(this.buttonFollow, isFollowing, modelIsCafeVariant);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.buttonPrivateCall, showContactButtons);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.buttonSendMessage, showContactButtons);
            com.lordavex.who.domain.bindingadapters.custom.CircularProfilePictureBindingAdaptersKt.bindProfilePictureWithForeground(this.circularProfilePicture, imageUrl, thumbnailUrl);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindFollowState(this.iconFollow, isFollowing, modelIsCafeVariant);
            // Controls for the user's own profile take the boxed isOwnProfile. The row of buttons
            // for another user's profile takes the negated, unboxed value.
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.visibleIfTrue(this.imageButtonProfileAdd, isOwnProfile);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.imageViewIcPhotos, notBlocked);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.imageViewIcStory, notBlocked);
            com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt.setImageUrlIfEnabled(this.imageviewUserCountry, countryFlagUrl, showCountry);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.visibleIfTrue(this.linearlayoutEditProfile, isOwnProfile);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.visibleIfTrue(this.linearlayoutOtherProfileButtons, notOwnProfile);
            // Slots 25 and 29 take notBlocked while slot 6 takes isBlockedUnboxed, so exactly one
            // side of the pair gets true.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.mboundView25, notBlocked);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.mboundView29, notBlocked);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.mboundView6, isBlockedUnboxed);
            // !notOwnProfile equals safeUnbox(isOwnProfile). Each list and its empty-state text
            // get the same items, own-profile flag and boxed isBlocked, so both are driven from
            // identical inputs.
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.showIfHasItems(this.recycleviewPhotos, photos, !notOwnProfile, isBlocked);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.showIfHasItemsAlt(this.recycleviewStories, stories, !notOwnProfile, isBlocked);
            // The reseller badge root's visibility follows the unboxed isReseller, so a null
            // isReseller binds as false.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.resellerBadge.getRoot(), isResellerUnboxed);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.setTextOrHide(this.textviewBio, bio);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindFollowState(this.textviewFollow, isFollowing, modelIsCafeVariant);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.hideIfHasItems(this.textviewNoPhotos, photos, !notOwnProfile, isBlocked);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.hideIfHasItemsOrFlag(this.textviewNoStories, stories, !notOwnProfile, isBlocked);
            // The country text is set even when it is hidden, and its visibility follows the
            // unboxed showCountry. The flag image instead receives the boxed showCountry.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewUserCountry, countryName);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.textviewUserCountry, showCountryUnboxed);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.setIdText(this.tvSharedId, sharedId);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.setTextIfPresent(this.usernameTextview, username);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.setImageVisible(this.verifiedImageview, isVerified);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.setVipBadge(this.vipStateBadgeImage, vipState);
        }
        // Click listeners are attached only on a full rebind. They read mModel at click time, so a
        // model change does not require attaching them again.
        if ((dirtyFlags & 0x400L) != 0) {

            this.buttonBack.setOnClickListener(mCallback3);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.imageButtonProfileAdd, mCallback6);
            this.resellerBadge.getRoot().setOnClickListener(mCallback7);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.agencyBadge.getRoot(), mCallback8);
            this.buttonSendMessage.setOnClickListener(mCallback9);
            this.buttonFollow.setOnClickListener(mCallback10);
            this.linearlayoutEditProfile.setOnClickListener(mCallback11);
            this.circularProfilePicture.setOnClickListener(mCallback5);
            this.buttonReport.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x60cL) != 0) {

            // Report button visibility depends on both isOwnProfile and the deleted flag, which is
            // why it runs under 0x60c, the union of the state and deleted bits.
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.setButtonVisibility(this.buttonReport, isOwnProfile, modelIsUserDeletedGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // The follow icon and the follow progress layout receive the same boxed Boolean, so
            // both update together from one LiveData value.
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.hideIfTrue(this.iconFollow, modelShouldShowFollowProgressGetValue);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.showIfTrue(this.layoutFollowProgress, modelShouldShowFollowProgressGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // The deleted-account panel gets the negated flag, while the refresh layout and shared
            // id get the raw Boolean. A null isUserDeleted therefore reaches the panel as true but
            // the other two as null.
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.goneIfTrueElseShow(this.lytAccountDeleted, notModelIsUserDeleted);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.goneIfTrueElseShow(this.swiperefreshlayout, modelIsUserDeletedGetValue);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.goneIfTrueElseShow(this.tvSharedId, modelIsUserDeletedGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // Runs only when the progress-view flag, the model or a full rebind is dirty,
            // independently of the profile state.
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.progressView, modelShouldShowProgressViewGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // The refreshing state and the enabled state of the swipe layout come from separate
            // LiveData values and are updated in separate sections.
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.setRefreshingState(this.swiperefreshlayout, modelIsRefreshingProfileGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // An unset or null enable flag unboxes to false before it reaches the adapter.
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.setRefreshEnabled(this.swiperefreshlayout, modelShouldEnableSwipeRefreshGetValue);
        }
        // Included bindings run their own bindings after this binding's views have been updated.
        executeBindingsOn(resellerBadge);
        executeBindingsOn(agencyBadge);
        executeBindingsOn(layoutProfileFollowSummary);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each listener in the constructor, 1 to 9. An unknown id
        // matches no case, and the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.profile.ProfileViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                // A click that arrives while no model is set does nothing. The model is read once,
                // so the null check and the call use the same reference.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source id 1 comes from the back button.
                    model.onBackPressed();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.profile.ProfileViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source id 6 comes from the agency badge root.
                    model.openAgencyInfoDialog();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.profile.ProfileViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source id 5 comes from the reseller badge root.
                    model.openResellerInfoDialog();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.profile.ProfileViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source id 9 comes from the edit-profile layout.
                    model.navigateToEditProfile();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.profile.ProfileViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source id 4 comes from the add-profile-image button.
                    model.addProfileImage();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.profile.ProfileViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source id 3 comes from the circular profile picture.
                    model.goToFullScreenImage();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.profile.ProfileViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source id 2 comes from the report button.
                    model.showReportUserDialog();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.profile.ProfileViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source id 8 comes from the follow button.
                    model.favoriteAction();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.profile.ProfileViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source id 7 comes from the send-message button.
                    model.navigateToMessageActivity();
                }
                break;
            }
        }
    }
}
