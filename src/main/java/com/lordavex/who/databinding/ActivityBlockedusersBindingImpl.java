/*
 * Keeps the blocked-users screen in step with its view model: when the model's state flow emits,
 * the empty-list panel, loading-more row and swipe-refresh layout are updated from the current
 * state value. Changes are recorded as bits in mDirtyFlags: 0x1 for the included ad layout, 0x2
 * for a state emission, 0x4 for a new model and 0x8 for a full invalidation. executeBindings takes
 * and clears these bits under the lock, then rebinds only the groups they select. The back button
 * and pull-to-refresh are wired once to callback objects that forward to goToBack or
 * initBlockedUsersList on whatever model is set at that moment.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import com.lordavex.who.ui.blockedusers.BlockedUsersViewModel;

public class ActivityBlockedusersBindingImpl extends ActivityBlockedusersBinding implements com.lordavex.who.generated.callback.Function0.Listener, com.lordavex.who.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen binding slots; the include entry places the ad-container layout at slot 5,
        // inside the empty-list panel at slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(3, 
            new String[] {"listitem_inbox_native_ad_container"},
            new int[] {5},
            new int[] {com.lordavex.who.R.layout.listitem_inbox_native_ad_container});
        // Views found by id get slots 6 to 13. Slots 0 to 4 (root, back button, refresh layout,
        // empty panel, progress row) are picked up by mapBindings without an id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.app_bar, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.toolbar, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.text_title, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.recycleview, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.guideline_empty_list, 10);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_empty, 11);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_empty_title, 12);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_empty_subtitle, 13);
    }
    /**
     * Built once in the constructor with this binding as the listener, so click and refresh events
     * arrive in _internalCallbackOnClick and _internalCallbackInvoke.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback2;

    /**
     * Starts at -1, with all bits set, and is overwritten by invalidateAll in the constructor;
     * every access is synchronized on this binding.
     */
    private long mDirtyFlags = -1;

    public ActivityBlockedusersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityBlockedusersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: id 0 for the included ad binding and id 1 for the model's
        // state flow, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.lordavex.who.databinding.ListitemInboxNativeAdContainerBinding) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[13]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        this.buttonBack.setTag(null);
        this.constraintLayoutEmptyList.setTag(null);
        // Registers the included ad binding as a child so that it follows this binding's
        // rebinding.
        setContainedBinding(this.layoutEmptyAdContainer);
        this.mainContent.setTag(null);
        this.progressView.setTag(null);
        this.swiperefreshlayout.setTag(null);
        setRootTag(root);
        mCallback1 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.lordavex.who.generated.callback.Function0(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets only 0x8, which the 0xe mask also covers, so the first
                // pass binds both the listeners and the state-derived views.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too; hasPendingBindings also checks it, so a pending
        // change in the child keeps this binding pending.
        layoutEmptyAdContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutEmptyAdContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the id this binding treats as its model; any other id is rejected by returning
        // false.
        if (17 == variableId) {
            setModel((BlockedUsersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable BlockedUsersViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 passes the 0xe mask but not the 0x8 test, so a new model refreshes the
            // state-derived views without rebinding the click and refresh listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * The lifecycle owner also governs this binding's state-flow collection; passing it on gives
     * the included layout the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutEmptyAdContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEmptyAdContainer((com.lordavex.who.databinding.ListitemInboxNativeAdContainerBinding) object, fieldId);
            case 1 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.blockedusers.BlockedUsersState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEmptyAdContainer(com.lordavex.who.databinding.ListitemInboxNativeAdContainerBinding LayoutEmptyAdContainer, int fieldId) {
        // Only a BR._all notification counts; other field ids return false, so no rebind is
        // requested.
        if (fieldId == com.lordavex.who.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.blockedusers.BlockedUsersState> ModelState, int fieldId) {
        if (fieldId == com.lordavex.who.BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.core.uicontainer.state.StateViewModel<com.lordavex.who.ui.blockedusers.BlockedUsersState> model = mModel;
        boolean modelIsRefreshing = false;
        boolean modelIsLoadingMore = false;
        java.lang.Integer modelColorScheme = null;
        boolean modelIsEmptyList = false;
        boolean modelIsRefreshEnabled = false;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.blockedusers.BlockedUsersState> modelState = null;
        com.lordavex.who.ui.blockedusers.BlockedUsersState blockedusersstateValue = null;

        // Any of 0x2, 0x4 or 0x8 recomputes the state values. For example, a change only in the ad
        // layout (0x1) gives 0x1 & 0xe = 0 and skips this block.
        if ((dirtyFlags & 0xeL) != 0) {



                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
            // Points local field 1 at the current state flow, or clears it when the model is null,
            // so that later emissions call onChangeModelState and set 0x2.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, modelState);


            if (modelState != null) {
                // read model.state.getValue()
                blockedusersstateValue = modelState.getValue();
            }


            // With no model or a null state value the defaults stand: the empty panel and progress
            // row are hidden, refreshing and refresh-enabled are false, and the color scheme is
            // null.
            if (blockedusersstateValue != null) {
                // read model.state.getValue().isEmptyList
                modelIsEmptyList = blockedusersstateValue.isEmptyList();
                // read model.state.getValue().isLoadingMore
                modelIsLoadingMore = blockedusersstateValue.isLoadingMore();
                // read model.state.getValue().colorScheme
                modelColorScheme = blockedusersstateValue.getColorScheme();
                // read model.state.getValue().isRefreshing
                modelIsRefreshing = blockedusersstateValue.isRefreshing();
                // read model.state.getValue().isRefreshEnabled
                modelIsRefreshEnabled = blockedusersstateValue.isRefreshEnabled();
            }
        }
        // Listeners are bound only on a full invalidation; the callback objects stay the same and
        // read the model when they fire, so a model change does not require rebinding them.
        if ((dirtyFlags & 0x8L) != 0) {

            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonBack, mCallback1);
            com.lordavex.who.domain.bindingadapters.SwipeRefreshLayoutBindingAdaptersKt.setOnRefresh(this.swiperefreshlayout, mCallback2);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.constraintLayoutEmptyList, modelIsEmptyList);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.progressView, modelIsLoadingMore);
            com.lordavex.who.domain.bindingadapters.SwipeRefreshLayoutBindingAdaptersKt.setColorSchemeColorRes(this.swiperefreshlayout, modelColorScheme);
            com.lordavex.who.ui.main.callhistory.adapter.CallHistoryBindingAdapterKt.setRefreshEnabled(this.swiperefreshlayout, modelIsRefreshEnabled);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.setRefreshingState(this.swiperefreshlayout, modelIsRefreshing);
        }
        // Runs the included ad binding after this binding's own updates, on every pass whatever
        // the flags.
        executeBindingsOn(layoutEmptyAdContainer);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lordavex.who.ui.blockedusers.BlockedUsersViewModel model = mModel;
        boolean modelJavaLangObjectNull = false;



        // A click before any model is set does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.goToBack();
        }
    }
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // localize variables for thread safety
        boolean modelJavaLangObjectNull = false;
        com.lordavex.who.ui.blockedusers.BlockedUsersViewModel model = mModel;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            // Pull-to-refresh reloads the list through the model; sourceId is not checked because
            // this is the only Function0 callback.
            model.initBlockedUsersList();
        }
        return null;
    }
}
