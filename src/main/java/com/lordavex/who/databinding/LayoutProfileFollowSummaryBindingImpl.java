/*
 * Binds the profile follow summary to a profile view model through a single observed StateFlow.
 * Each emitted state supplies the follower and following counts and the inputs for the post count
 * text. Changes set bits in mDirtyFlags under the lock and request a rebind. executeBindings then
 * takes those bits, registers observation of the model's state flow again, reads its current value
 * and writes all three value texts together. The rows and title texts have no expressions and are
 * only exposed to callers.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

import java.util.ArrayList;

public class LayoutProfileFollowSummaryBindingImpl extends LayoutProfileFollowSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 9 are the rows and titles, found by id; slots 1 to 3 are the value texts, and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.ll_following, 4);
        sViewsWithIds.put(R.id.tvFollowingTitle, 5);
        sViewsWithIds.put(R.id.ll_follower, 6);
        sViewsWithIds.put(R.id.tvFollowerTitle, 7);
        sViewsWithIds.put(R.id.ll_post, 8);
        sViewsWithIds.put(R.id.tvPostTitle, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutProfileFollowSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 10 slots: the root plus the nine views exposed by the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutProfileFollowSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable source, slot 0, which holds the model's state flow.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFollowerValue.setTag(null);
        this.tvFollowingValue.setTag(null);
        this.tvPostValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so a full invalidation recomputes every value
                // text.
                mDirtyFlags = 0x4L;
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
        // 17 is the only variable id accepted; any other id returns false.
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
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 marks a new model, which falls inside 0x7, so the whole state chain is read
            // again from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.profile.ProfileState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.profile.ProfileState> ModelState, int fieldId) {
        // Only fieldId 0, meaning the flow's value changed, sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a change that arrives mid-rebind
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList modelUserProfilePpImages = null;
        com.lordavex.who.ui.profile.UserProfileData modelStateGetValueProfileData = null;
        ArrayList modelUserProfilePpImageUrls = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.profile.ProfileState> modelState = null;
        int modelUserProfileSelfFavoriteCount = 0;
        boolean modelStateGetValueProfileDataIsSelfProfile = false;
        com.lordavex.who.api.APIUserProfile modelUserProfile = null;
        com.lordavex.who.ui.profile.ProfileState modelStateGetValue = null;
        int modelUserProfileFavoriteCount = 0;
        com.lordavex.who.ui.profile.ProfileViewModel model = mModel;
        java.lang.Boolean modelStateGetValueProfileDataIsSelfProfile1 = null;

        // 0x7 covers all three bits, so any change reads the whole chain from model to counts.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                // This runs even with null, so that dropping the model also stops observing the
                // old flow.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);

                if (modelState != null) {
                    // read model.state.getValue()
                    modelStateGetValue = modelState.getValue();
                }


                // If any link in the chain is null, both counts stay 0 and both lists stay null.
                if (modelStateGetValue != null) {
                    // read model.state.getValue().getUserProfile()
                    modelUserProfile = modelStateGetValue.getUserProfile();
                    // read model.state.getValue().getProfileData()
                    modelStateGetValueProfileData = modelStateGetValue.getProfileData();
                }


                if (modelUserProfile != null) {
                    // read model.state.getValue().getUserProfile().getSelfFavoriteCount()
                    modelUserProfileSelfFavoriteCount = modelUserProfile.getSelfFavoriteCount();
                    // read model.state.getValue().getUserProfile().getPpImages()
                    modelUserProfilePpImages = modelUserProfile.getPpImages();
                    // read model.state.getValue().getUserProfile().getPpImageUrls()
                    modelUserProfilePpImageUrls = modelUserProfile.getPpImageUrls();
                    // read model.state.getValue().getUserProfile().getFavoriteCount()
                    modelUserProfileFavoriteCount = modelUserProfile.getFavoriteCount();
                }


                if (modelStateGetValueProfileData != null) {
                    // read model.state.getValue().getProfileData().getIsSelfProfile()
                    modelStateGetValueProfileDataIsSelfProfile1 = modelStateGetValueProfileData.isSelfProfile();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.state.getValue().getProfileData().getIsSelfProfile())
                modelStateGetValueProfileDataIsSelfProfile = androidx.databinding.ViewDataBinding.safeUnbox(modelStateGetValueProfileDataIsSelfProfile1);
        }
        // This uses the same mask as the read block, so every rebind writes all three value texts.
        if ((dirtyFlags & 0x7L) != 0) {

            // The follower value shows favoriteCount via setFormattedCount, while the following
            // value shows selfFavoriteCount via the separate setFormattedValue adapter.
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.setFormattedCount(this.tvFollowerValue, modelUserProfileFavoriteCount);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.setFormattedValue(this.tvFollowingValue, modelUserProfileSelfFavoriteCount);
            // The post text receives both image lists and the own-profile flag; without a user
            // profile both lists are null.
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.setCountText(this.tvPostValue, modelUserProfilePpImages, modelUserProfilePpImageUrls, modelStateGetValueProfileDataIsSelfProfile);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.state
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
