/*
 * Concrete binding for the follower list screen that turns FollowerListViewModel state into view
 * visibility, text and a back-button click. Changes come in through setModel, and the two watched
 * objects, the followerListState LiveData and the params observable, reach it through
 * onFieldChange; each sets a bit in mDirtyFlags and schedules a rebind. executeBindings takes and
 * clears those bits, re-reads only the model parts whose bits are set, re-registers their
 * observers and calls the FollowerListBindingAdaptersKt adapters. Clicks on the back button go
 * through mCallback1 to _internalCallbackOnClick, which calls goToBack on the current model.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class ActivityFollowerListBindingImpl extends ActivityFollowerListBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 6 are not listed here; mapBindings places them from the numbered tags the
        // layout gives views that carry expressions, so the array needs 10 slots.
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView5;
    @NonNull
    private final com.lordavex.who.customviews.WhoTextView mboundView6;
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityFollowerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFollowerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two watched objects: slot 0 is followerListState
        // and slot 1 is params, the same ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            );
        // Clears the marker tags left on bound views once they have been mapped into fields.
        this.buttonBack.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.lordavex.who.customviews.WhoTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rvFollowerList.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both the 0xd and 0xe masks, so a full pass re-reads state and params
                // and also sets the back-button listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the same id setModel sends to notifyPropertyChanged; for any other id nothing is
        // set and false is returned.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.followerlist.FollowerListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.followerlist.FollowerListViewModel Model) {
        // The field is set before 0x4 is raised so the scheduled pass reads the new model; 0x4 is
        // in both masks, so state and params are re-read and their observers moved to the new
        // model's objects.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or updateRegistration in
        // executeBindings; returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFollowerListState((androidx.lifecycle.LiveData<com.lordavex.who.ui.followerlist.FollowerListState>) object, fieldId);
            case 1 :
                return onChangeModelParams((androidx.databinding.ObservableParcelable<com.lordavex.who.ui.followerlist.FollowerListActivityParams>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFollowerListState(androidx.lifecycle.LiveData<com.lordavex.who.ui.followerlist.FollowerListState> ModelFollowerListState, int fieldId) {
        // Only fieldId 0, meaning the whole value changed, sets the state flag; other property ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelParams(androidx.databinding.ObservableParcelable<com.lordavex.who.ui.followerlist.FollowerListActivityParams> ModelParams, int fieldId) {
        // Only a whole-value change of params sets 0x2, which triggers re-reading the type for the
        // title and empty-list message.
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
        // Flags are copied and cleared under the lock, so changes that arrive mid-pass set fresh
        // bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.lordavex.who.ui.followerlist.FollowerListState> modelFollowerListState = null;
        com.lordavex.who.ui.followerlist.FollowerListType modelParamsType = null;
        boolean modelFollowerListStateLoadedEnumIsLoa = false;
        com.lordavex.who.ui.followerlist.FollowerListViewModel model = mModel;
        boolean modelFollowerListStateEmptyEnumIsEmp = false;
        androidx.databinding.ObservableField<com.lordavex.who.ui.followerlist.FollowerListActivityParams> modelParams = null;
        com.lordavex.who.ui.followerlist.FollowerListActivityParams modelParamsGet = null;
        com.lordavex.who.ui.followerlist.FollowerListState modelFollowerListStateGetValue = null;
        boolean modelFollowerListStateInProgressEnumI = false;

        // 0xf covers all four flags; with none set, only the later checks run, and they also fail.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 together. For example, a LiveData change alone gives 0x1,
            // which passes here but fails 0xe, so only the visibility updates run.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.followerListState
                        modelFollowerListState = model.getFollowerListState();
                    }
                    // Registration also runs with a null model, so an observer on a previous
                    // model's LiveData is dropped rather than left attached.
                    updateLiveDataRegistration(0, modelFollowerListState);


                    // A null model or null state value leaves all three booleans false, so the
                    // progress bar, empty layout and list all receive false.
                    if (modelFollowerListState != null) {
                        // read model.followerListState.getValue()
                        modelFollowerListStateGetValue = modelFollowerListState.getValue();
                    }


                    // read model.followerListState.getValue() == FollowerListState.EMPTY
                    modelFollowerListStateEmptyEnumIsEmp = (modelFollowerListStateGetValue) == (com.lordavex.who.ui.followerlist.FollowerListState.EMPTY);
                    // read model.followerListState.getValue() == FollowerListState.IN_PROGRESS
                    modelFollowerListStateInProgressEnumI = (modelFollowerListStateGetValue) == (com.lordavex.who.ui.followerlist.FollowerListState.IN_PROGRESS);
                    // read model.followerListState.getValue() == FollowerListState.LOADED
                    modelFollowerListStateLoadedEnumIsLoa = (modelFollowerListStateGetValue) == (com.lordavex.who.ui.followerlist.FollowerListState.LOADED);
            }
            // 0xe is 0x2, 0x4 and 0x8 together: a params change, a new model or a full pass.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.params
                        modelParams = model.getParams();
                    }
                    updateRegistration(1, modelParams);


                    if (modelParams != null) {
                        // read model.params.get()
                        modelParamsGet = modelParams.get();
                    }


                    // A null model, params or params value leaves modelParamsType null, and that
                    // null is passed to both text adapters below.
                    if (modelParamsGet != null) {
                        // read model.params.get().type
                        modelParamsType = modelParamsGet.getType();
                    }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is set only on full passes, because mCallback1 never changes after
            // construction.
            this.buttonBack.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The three states are compared against the same value, so at most one of these views
            // gets true; any state other than the three gives all false.
            com.lordavex.who.ui.followerlist.FollowerListBindingAdaptersKt.setViewVisible(this.mboundView3, modelFollowerListStateInProgressEnumI);
            com.lordavex.who.ui.followerlist.FollowerListBindingAdaptersKt.setLayoutVisible(this.mboundView5, modelFollowerListStateEmptyEnumIsEmp);
            com.lordavex.who.ui.followerlist.FollowerListBindingAdaptersKt.setViewVisible(this.rvFollowerList, modelFollowerListStateLoadedEnumIsLoa);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The empty-list message and the toolbar title both come from the same params type.
            com.lordavex.who.ui.followerlist.FollowerListBindingAdaptersKt.setEmptyListMessage(this.mboundView6, modelParamsType);
            com.lordavex.who.ui.followerlist.FollowerListBindingAdaptersKt.setTypeTitle(this.toolbarTitle, modelParamsType);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.lordavex.who.ui.followerlist.FollowerListViewModel model = mModel;



        // sourceId is not checked because mCallback1 is the only callback; clicks before a model
        // is set do nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.goToBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.followerListState
        flag 1 (0x2L): model.params
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
