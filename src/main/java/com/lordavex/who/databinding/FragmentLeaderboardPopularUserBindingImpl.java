/*
 * Binds a leaderboard screen's views to a LeaderboardPopularUserViewModel. Three LiveData fields
 * are observed: the interval selection, the loading state and the user's own rank item. Each
 * change sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears those
 * bits, re-reads the LiveData whose bit, the model bit or the full-invalidation bit is set, and
 * passes the values through binding adapter functions into the self-rank row, progress bar, swipe
 * refresh layout and interval text views. Tap and refresh callbacks are built once in the
 * constructor and attached on a full pass. They read mModel when fired and do nothing while no
 * model is set.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentLeaderboardPopularUserBindingImpl extends FragmentLeaderboardPopularUserBinding implements com.lordavex.who.generated.callback.Function0.Listener, com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions get slots 11 to 15, after the root and the tagged
        // views in slots 0 to 10. That makes the 16 slots passed to mapBindings.
        sViewsWithIds.put(R.id.app_bar, 11);
        sViewsWithIds.put(R.id.linearlayout_time_selection, 12);
        sViewsWithIds.put(R.id.recyclerview_leaderboard_ranking, 13);
        sViewsWithIds.put(R.id.constraintlayout_user_self, 14);
        sViewsWithIds.put(R.id.linearlayout_country_info_user_self, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback42;
    /**
     * mCallback40 and mCallback41 are the tap listeners for the last-24-hours and this-week views.
     * They are created once and never replaced, so they only need attaching on a full pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public FragmentLeaderboardPopularUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root into a 16-element array indexed by the slots
        // above. The private constructor then casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentLeaderboardPopularUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching slots 0, 1 and 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            );
        this.circularProfilePictureSelf.setTag(null);
        this.imageviewCountryUserSelf.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressbarData.setTag(null);
        this.swiperefreshlayout.setTag(null);
        this.textviewCoinAmountUserSelf.setTag(null);
        this.textviewCountryUserSelf.setTag(null);
        this.textviewLast24hours.setTag(null);
        this.textviewNameUserSelf.setTag(null);
        this.textviewThisweek.setTag(null);
        this.textviewUserSelfRanking.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new com.lordavex.who.generated.callback.Function0(this, 3);
        mCallback40 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback41 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        // This must follow the callback creation, because the first executeBindings pass attaches
        // these callbacks under bit 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 rather than OR-ing puts a bit that lies inside every mask
                // executeBindings tests (0x19, 0x1a, 0x1c and 0x10). So a full pass re-reads all
                // three LiveData fields and reattaches the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones initial value, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the model variable id. Any other id leaves the binding untouched and is reported
        // by returning false.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.leaderboard.LeaderboardPopularUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.leaderboard.LeaderboardPopularUserViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 lies in masks 0x19, 0x1a and 0x1c. A new model therefore re-reads and
            // re-registers all three of its LiveData fields on the next pass.
            mDirtyFlags |= 0x8L;
        }
        // This notifies observers of this binding's model property before the rebind is requested.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the interval
        // selection, 1 the loading state and 2 the self rank. Returning true tells the base class
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsLast24HoursSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelUserSelfRank((androidx.lifecycle.MutableLiveData<com.lordavex.who.ui.leaderboard.model.APILeaderboardItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsLast24HoursSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsLast24HoursSelected, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, sets the bit. Other ids return false
        // and leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUserSelfRank(androidx.lifecycle.MutableLiveData<com.lordavex.who.ui.leaderboard.model.APILeaderboardItem> ModelUserSelfRank, int fieldId) {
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
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A change arriving during the pass
            // then sets fresh bits for the next pass instead of being cleared by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsLast24HoursSelected = null;
        java.lang.Boolean modelIsLast24HoursSelectedGetValue = null;
        boolean modelIsLast24HoursSelectedGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsLoading = null;
        java.lang.Boolean modelIsLoadingGetValue = null;
        androidx.lifecycle.LiveData<com.lordavex.who.ui.leaderboard.model.APILeaderboardItem> modelUserSelfRank = null;
        com.lordavex.who.ui.leaderboard.LeaderboardPopularUserViewModel model = mModel;
        boolean modelIsLast24HoursSelectedGetValueBooleanTrueModelIsLast24HoursSelectedGetValueBooleanModelIsLast24HoursSelectedGetValueBooleanTrueBoolean = false;
        com.lordavex.who.ui.leaderboard.model.APILeaderboardItem modelUserSelfRankGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsLoadingGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsLoadingGetValueBooleanTrueAndroidxDatabindingViewDataBindingSafeUnboxModelIsLoadingGetValueBoolean = false;

        // 0x1f covers every bit. Each inner mask joins one LiveData bit with the model bit 0x8 and
        // the full bit 0x10; for example 0x19 = 0x1 | 0x8 | 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.isLast24HoursSelected
                        modelIsLast24HoursSelected = model.isLast24HoursSelected();
                    }
                    // Registration runs even when model is null, so slot 0 is switched to null
                    // rather than left on an old model's LiveData.
                    updateLiveDataRegistration(0, modelIsLast24HoursSelected);


                    if (modelIsLast24HoursSelected != null) {
                        // read model.isLast24HoursSelected.getValue()
                        modelIsLast24HoursSelectedGetValue = modelIsLast24HoursSelected.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.isLast24HoursSelected.getValue())
                    modelIsLast24HoursSelectedGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelIsLast24HoursSelectedGetValue);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(model.isLast24HoursSelected.getValue())
                    modelIsLast24HoursSelectedGetValueBooleanTrueModelIsLast24HoursSelectedGetValueBooleanModelIsLast24HoursSelectedGetValueBooleanTrueBoolean = !modelIsLast24HoursSelectedGetValueBoolean;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.isLoading
                        modelIsLoading = model.isLoading();
                    }
                    updateLiveDataRegistration(1, modelIsLoading);


                    if (modelIsLoading != null) {
                        // read model.isLoading.getValue()
                        modelIsLoadingGetValue = modelIsLoading.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.isLoading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelIsLoadingGetValue);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(model.isLoading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelIsLoadingGetValueBooleanTrueAndroidxDatabindingViewDataBindingSafeUnboxModelIsLoadingGetValueBoolean = !androidxDatabindingViewDataBindingSafeUnboxModelIsLoadingGetValue;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.userSelfRank
                        modelUserSelfRank = model.getUserSelfRank();
                    }
                    updateLiveDataRegistration(2, modelUserSelfRank);


                    // This stays null when there is no model, no LiveData or no value yet, and the
                    // self-row adapters below receive that null.
                    if (modelUserSelfRank != null) {
                        // read model.userSelfRank.getValue()
                        modelUserSelfRankGetValue = modelUserSelfRank.getValue();
                    }
            }
        }
        // All six self-row adapters get the same rank item, and only when bit 0x4, the model bit
        // or the full bit is set.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.lordavex.who.ui.leaderboard.LeaderboardPopularUserBindingAdapterKt.bindProfilePicture(this.circularProfilePictureSelf, modelUserSelfRankGetValue);
            com.lordavex.who.ui.leaderboard.LeaderboardPopularUserBindingAdapterKt.bindCountryFlag(this.imageviewCountryUserSelf, modelUserSelfRankGetValue);
            com.lordavex.who.ui.leaderboard.LeaderboardPopularUserBindingAdapterKt.bindCount(this.textviewCoinAmountUserSelf, modelUserSelfRankGetValue);
            com.lordavex.who.ui.leaderboard.LeaderboardPopularUserBindingAdapterKt.bindCountryName(this.textviewCountryUserSelf, modelUserSelfRankGetValue);
            com.lordavex.who.ui.leaderboard.LeaderboardPopularUserBindingAdapterKt.bindDisplayName(this.textviewNameUserSelf, modelUserSelfRankGetValue);
            com.lordavex.who.ui.leaderboard.LeaderboardPopularUserBindingAdapterKt.bindRanking(this.textviewUserSelfRanking, modelUserSelfRankGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.lordavex.who.domain.bindingadapters.custom.CircularProfilePictureBindingAdaptersKt.bindPictureState(this.circularProfilePictureSelf, androidxDatabindingViewDataBindingSafeUnboxModelIsLoadingGetValue);
            // The progress bar gets the boxed value, which can be null, while the picture and
            // refresh state get the unboxed form, where null reads as false.
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.progressbarData, modelIsLoadingGetValue);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.setRefreshingState(this.swiperefreshlayout, androidxDatabindingViewDataBindingSafeUnboxModelIsLoadingGetValue);
            // The swipe layout's visibility uses the negation of loading. With loading true,
            // setVisibleIf gets true for progressbarData and false for swiperefreshlayout.
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.swiperefreshlayout, androidxDatabindingViewDataBindingSafeUnboxModelIsLoadingGetValueBooleanTrueAndroidxDatabindingViewDataBindingSafeUnboxModelIsLoadingGetValueBoolean);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // This runs only when bit 0x10 is set, which happens after invalidateAll or while the
            // flags still hold their all-ones initial value.
            com.lordavex.who.domain.bindingadapters.SwipeRefreshLayoutBindingAdaptersKt.setOnRefresh(this.swiperefreshlayout, mCallback42);
            this.textviewLast24hours.setOnClickListener(mCallback40);
            this.textviewThisweek.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both views take their value from the same single LiveData read, one value and its
            // negation. The two therefore always receive opposite values.
            com.lordavex.who.ui.leaderboard.LeaderboardPopularUserBindingAdapterKt.bindIntervalSelection(this.textviewLast24hours, modelIsLast24HoursSelectedGetValueBoolean);
            com.lordavex.who.ui.leaderboard.LeaderboardPopularUserBindingAdapterKt.bindIntervalSelection(this.textviewThisweek, modelIsLast24HoursSelectedGetValueBooleanTrueModelIsLast24HoursSelectedGetValueBooleanModelIsLast24HoursSelectedGetValueBooleanTrueBoolean);
        }
    }
    // callback impls
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {
        // model
        com.lordavex.who.ui.leaderboard.LeaderboardPopularUserViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // sourceId is not checked, since 3 is the only Function0 id. With no model the refresh
        // does nothing, and null is returned in place of Unit.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            model.getPopularUserLeaderboard();
        }
        return null;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is the last-24-hours view and 2 the this-week view. mModel is read at tap
        // time, so a model set after binding is the one called.
        switch(sourceId) {
            case 1: {
                com.lordavex.who.ui.leaderboard.LeaderboardPopularUserViewModel modelSetLast24HoursRanking = mModel;
                boolean modelSetLast24HoursRankingJavaLangObjectNull = false;
                // model != null
                modelSetLast24HoursRankingJavaLangObjectNull = (modelSetLast24HoursRanking) != (null);
                if (modelSetLast24HoursRankingJavaLangObjectNull) {
                    modelSetLast24HoursRanking.setLast24HoursRanking();
                }
                break;
            }
            case 2: {
                com.lordavex.who.ui.leaderboard.LeaderboardPopularUserViewModel modelSetThisWeekRanking = mModel;
                boolean modelSetThisWeekRankingJavaLangObjectNull = false;
                // model != null
                modelSetThisWeekRankingJavaLangObjectNull = (modelSetThisWeekRanking) != (null);
                if (modelSetThisWeekRankingJavaLangObjectNull) {
                    modelSetThisWeekRanking.setThisWeekRanking();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isLast24HoursSelected
        flag 1 (0x2L): model.isLoading
        flag 2 (0x4L): model.userSelfRank
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    */
}
