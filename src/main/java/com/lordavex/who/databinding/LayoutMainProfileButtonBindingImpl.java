/*
 * Connects the profile button views to a call-tab view model. The user profile LiveData drives the
 * picture, name and VIP badge, and the state flow decides whether the whole button is visible.
 * Each change is recorded as a bit in mDirtyFlags under the object's lock and a rebind is
 * requested. Later, executeBindings takes and clears those bits and updates only the views whose
 * sources changed. Observation of the LiveData and StateFlow is registered again on each relevant
 * rebind, so swapping the view model moves observation to the new sources.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class LayoutMainProfileButtonBindingImpl extends LayoutMainProfileButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 have no binding expressions and are looked up by id. Slots 1 to 3 and the
        // root carry binding expressions, and the constructor clears their tags after mapping.
        sViewsWithIds.put(R.id.userInfoLayout, 4);
        sViewsWithIds.put(R.id.iv_main_go_to_profile_button, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutMainProfileButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 6 slots: the root at slot 0, plus slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutMainProfileButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable sources. Slot 0 holds the user profile LiveData and
        // slot 1 the state flow, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        // Once mapping is done the tags are no longer needed; setRootTag then links the root view
        // to this binding.
        this.circularProfilePicture.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMainProfileButtonName.setTag(null);
        this.vipStateBadgeImage.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind fills all views even before any view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here. Bit 0x8 lies in both the 0xd and
                // 0xe masks that executeBindings tests, so every view is recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a recorded change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 is the only variable id this binding accepts; any other id returns false so the
        // caller knows nothing was applied.
        if (25 == variableId) {
            setViewModel((com.lordavex.who.ui.main.calltab.CallTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lordavex.who.ui.main.calltab.CallTabViewModel ViewModel) {
        // The field is set before the flag so the pending rebind reads the new model. Bit 0x4 lies
        // in both the 0xd and 0xe masks, so both the profile views and the visibility are
        // recomputed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration (0) or
        // updateStateFlowRegistration (1). Returning true signals that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserProfile((androidx.lifecycle.LiveData<com.lordavex.who.api.APIUserProfile>) object, fieldId);
            case 1 :
                return onChangeViewModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.main.calltab.CallTabViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserProfile(androidx.lifecycle.LiveData<com.lordavex.who.api.APIUserProfile> ViewModelUserProfile, int fieldId) {
        // Only fieldId 0, meaning the observed value itself changed, sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.main.calltab.CallTabViewState> ViewModelState, int fieldId) {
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
            // Copying and clearing under the lock means a change that arrives during the rebind
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ppImageUrl = null;
        com.lordavex.who.stream.model.APIVIPState vipState = null;
        java.lang.String viewModelUserProfilePpThumbnailUrl = null;
        java.lang.String viewModelUserProfileName = null;
        boolean viewModelStateShouldShowProfileButton = false;
        androidx.lifecycle.LiveData<com.lordavex.who.api.APIUserProfile> viewModelUserProfile = null;
        com.lordavex.who.api.APIUserProfile viewModelUserProfileGetValue = null;
        com.lordavex.who.ui.main.calltab.CallTabViewModel viewModel = mViewModel;
        com.lordavex.who.ui.main.calltab.CallTabViewState viewModelStateGetValue = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.main.calltab.CallTabViewState> viewModelState = null;

        // 0xf covers all four bits; if none is set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is bits 0, 2 and 3: the profile changed, a new view model was set, or everything
            // was invalidated. Example: if only the state flow emitted, dirtyFlags is 0x2, 0x2 &
            // 0xd is 0, and the profile is not read again.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.userProfile
                    viewModelUserProfile = viewModel.getUserProfile();
                }
                // This runs even when the value is null, so that removing the view model also
                // drops the old LiveData observation.
                updateLiveDataRegistration(0, viewModelUserProfile);


                if (viewModelUserProfile != null) {
                    // read viewModel.userProfile.getValue()
                    viewModelUserProfileGetValue = viewModelUserProfile.getValue();
                }


                // Without a profile value all four fields stay null and reach the adapters as
                // null.
                if (viewModelUserProfileGetValue != null) {
                    // read viewModel.userProfile.getValue().getPpImageUrl()
                    ppImageUrl = viewModelUserProfileGetValue.getPpImageUrl();
                    // read viewModel.userProfile.getValue().getVipState()
                    vipState = viewModelUserProfileGetValue.getVipState();
                    // read viewModel.userProfile.getValue().getPpThumbnailUrl()
                    viewModelUserProfilePpThumbnailUrl = viewModelUserProfileGetValue.getPpThumbnailUrl();
                    // read viewModel.userProfile.getValue().getName()
                    viewModelUserProfileName = viewModelUserProfileGetValue.getName();
                }
            }
            // 0xe is bits 1, 2 and 3: the state emitted, a new view model was set, or everything
            // was invalidated.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                // A missing state leaves the flag false, which hides the button.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().getShouldShowProfileButton()
                    viewModelStateShouldShowProfileButton = viewModelStateGetValue.getShouldShowProfileButton();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The trailing null Boolean leaves that adapter argument unset; the picture gets both
            // the full image URL and the thumbnail URL.
            com.lordavex.who.domain.bindingadapters.custom.CircularProfilePictureBindingAdaptersKt.bindProfilePicture(this.circularProfilePicture, ppImageUrl, viewModelUserProfilePpThumbnailUrl, (java.lang.Boolean) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMainProfileButtonName, viewModelUserProfileName);
            com.lordavex.who.domain.bindingadapters.ImageViewBindingAdaptersKt.setVipState(this.vipStateBadgeImage, vipState);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // This toggles the root layout, so the visibility applies to every child view at once.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.mboundView0, viewModelStateShouldShowProfileButton);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userProfile
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
