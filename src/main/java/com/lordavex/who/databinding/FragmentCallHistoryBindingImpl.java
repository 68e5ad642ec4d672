/*
 * Keeps the call-history views in step with a CallHistoryViewModel. setViewModel and StateFlow
 * emissions set bits in mDirtyFlags and request a rebind; executeBindings later reads those bits
 * to decide which flows to re-read and which views to update. The flows tabState, state and
 * loadingState are registered as local fields 0, 1 and 2, and onFieldChange routes each emission
 * to a handler that sets that field's bit. Bits 0x8 (new view model) and 0x10 (invalidateAll)
 * force every branch, while a single flow's bit refreshes only the views that depend on that flow.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import com.lordavex.who.R;

public class FragmentCallHistoryBindingImpl extends FragmentCallHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views looked up by id get entries here. Slots 1 to 4 (tab layout, progress bar,
        // swipe-refresh layout, placeholder) are not listed; mapBindings fills them from the tags
        // on the views that carry binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.textViewTitle, 7);
        sViewsWithIds.put(R.id.call_history_list_pager, 8);
        sViewsWithIds.put(R.id.noHistoryImage, 9);
        sViewsWithIds.put(R.id.noHistoryInfo, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    public FragmentCallHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the root at 0, the four expression-bound views at 1 to 4 and the six
        // id-only views at 5 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCallHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three observable-field slots, matching the three StateFlows registered in
        // executeBindings.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        // Each expression-bound view has its mapping tag cleared once it is captured, the same as
        // the root.
        this.placeholderContainer.setTag(null);
        this.swiperefreshlayout.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x10 bit. Every branch mask in executeBindings includes 0x10, so a
                // full refresh follows.
                mDirtyFlags = 0x10L;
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
        // 25 is the variable id used for viewModel, the same id passed to notifyPropertyChanged.
        // Any other id is reported back as not handled.
        if (25 == variableId) {
            setViewModel((com.lordavex.who.ui.main.callhistory.CallHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lordavex.who.ui.main.callhistory.CallHistoryViewModel ViewModel) {
        // The model is stored before 0x8 is raised, so the rebind reads the new instance. Because
        // 0x8 is in all three branch masks, the new model's flows are looked up and registered
        // again, replacing the old ones.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of this binding that variable 25 changed, then schedules a rebind
        // through the parent.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateStateFlowRegistration. An id outside 0
        // to 2 records no change and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTabState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.main.callhistory.model.CallHistoryTabSelection>) object, fieldId);
            case 1 :
                return onChangeViewModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.main.callhistory.CallHistoryViewState>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingState((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTabState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.main.callhistory.model.CallHistoryTabSelection> ViewModelTabState, int fieldId) {
        // Only fieldId 0, the whole-value change reported for a flow emission, marks the tab bit.
        // Returning true tells the parent a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.main.callhistory.CallHistoryViewState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelLoadingState, int fieldId) {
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
        // The flags are copied and cleared under the lock. A bit raised while views are being
        // updated therefore survives for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.ui.main.callhistory.CallHistoryViewModel viewModel = mViewModel;
        // These defaults apply when the view model, a flow or its value is null. Views end up
        // hidden, disabled or unclickable, and the tab style gets index 0 with not selected.
        boolean viewModelTabStateIsSelected = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingState = false;
        boolean viewModelStateRvEnabled = false;
        int viewModelTabStateIndex = 0;
        boolean viewModelStateEmptyListPlaceHolderVisibility = false;
        boolean viewModelStateRefreshing = false;
        boolean viewModelStateTabLayoutClickable = false;
        com.lordavex.who.ui.main.callhistory.model.CallHistoryTabSelection viewModelTabState = null;
        com.lordavex.who.ui.main.callhistory.CallHistoryViewState viewModelState = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.main.callhistory.model.CallHistoryTabSelection> viewModelTabState__all = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelLoadingState__all = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.main.callhistory.CallHistoryViewState> viewModelState__all = null;
        java.lang.Boolean viewModelLoadingStateJavaLangObject = null;

        // 0x1f is the union of every bit, so any pending change enters the read phase.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines tabState (0x1), viewModel (0x8) and invalidateAll (0x10). For example,
            // a tab emission leaves dirtyFlags at 0x1: 0x1 & 0x19 is nonzero while 0x1 & 0x1a and
            // 0x1 & 0x1c are zero, so only this flow is re-read.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.tabState
                    viewModelTabState__all = null;
                if (viewModel != null) {
                    // read viewModel.tabState._all
                    viewModelTabState__all = viewModel.getTabState();
                }
                // Registers the flow at slot 0, or drops the earlier registration when the flow is
                // null, so a replaced or cleared view model stops driving this binding.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelTabState__all);


                if (viewModelTabState__all != null) {
                    // read viewModel.tabState._all.getValue()
                    viewModelTabState = viewModelTabState__all.getValue();
                }

                if (viewModelTabState != null) {
                    // read viewModel.tabState.index
                    viewModelTabStateIndex = viewModelTabState.getIndex();
                    // read viewModel.tabState.isSelected
                    viewModelTabStateIsSelected = viewModelTabState.isSelected();
                }
            }
            // 0x1a pairs the state bit 0x2 with 0x8 and 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.state
                    viewModelState__all = null;
                if (viewModel != null) {
                    // read viewModel.state._all
                    viewModelState__all = viewModel.getState();
                }
                // Slot 1 ties emissions of state to onChangeViewModelState.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelState__all);


                if (viewModelState__all != null) {
                    // read viewModel.state._all.getValue()
                    viewModelState = viewModelState__all.getValue();
                }

                if (viewModelState != null) {
                    // read viewModel.state.emptyListPlaceHolderVisibility
                    viewModelStateEmptyListPlaceHolderVisibility = viewModelState.getEmptyListPlaceHolderVisibility();
                    // read viewModel.state.tabLayoutClickable
                    viewModelStateTabLayoutClickable = viewModelState.isTabLayoutClickable();
                    // read viewModel.state.refreshing
                    viewModelStateRefreshing = viewModelState.isRefreshing();
                    // read viewModel.state.rvEnabled
                    viewModelStateRvEnabled = viewModelState.isRvEnabled();
                }
            }
            // 0x1c pairs the loading bit 0x4 with 0x8 and 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.loadingState
                    viewModelLoadingState__all = null;
                if (viewModel != null) {
                    // read viewModel.loadingState._all
                    viewModelLoadingState__all = viewModel.getLoadingState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelLoadingState__all);


                if (viewModelLoadingState__all != null) {
                    // read viewModel.loadingState._all.getValue()
                    viewModelLoadingStateJavaLangObject = viewModelLoadingState__all.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingState._all.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingStateJavaLangObject);
            }
        }
        // The write phase reuses the same masks, so each view is touched only when the value it
        // shows could have changed.
        if ((dirtyFlags & 0x1cL) != 0) {

            // mboundView2 is the progress bar from slot 2. It has no public field, so only this
            // binding drives it.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingState);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.placeholderContainer, viewModelStateEmptyListPlaceHolderVisibility);
            // Both adapters receive the same SwipeRefreshLayout, one with rvEnabled and one with
            // refreshing, and both values come from one state snapshot.
            com.lordavex.who.ui.main.callhistory.adapter.CallHistoryBindingAdapterKt.setRefreshEnabled(this.swiperefreshlayout, viewModelStateRvEnabled);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.setRefreshingState(this.swiperefreshlayout, viewModelStateRefreshing);
            this.tabLayout.setClickable(viewModelStateTabLayoutClickable);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // index and isSelected come from the same tabState value, so the styling reflects a
            // single snapshot.
            com.lordavex.who.ui.main.callhistory.adapter.CallHistoryBindingAdapterKt.styleTabText(this.tabLayout, viewModelTabStateIndex, viewModelTabStateIsSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tabState
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel.loadingState
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
