/*
 * Binds a SuggestedStreamUiModel to the live-tab row: setModel stores it, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings later copies the model's text, image URLs and visibility
 * flags onto six views. Construction maps seventeen views, five found by their binding tags and
 * eleven by id through sViewsWithIds, then invalidateAll sets bit 0x2 so the first pass runs even
 * before a model arrives. Dirty flags are read and cleared inside synchronized blocks, so a
 * setModel racing with a bind pass is picked up by the next pass rather than lost.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class ListitemPopularUserLiveTabBindingImpl extends ListitemPopularUserLiveTabBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to array slots 6 to 16; slots 1 to 5 are the expression-bound views located by
        // tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.containerView, 6);
        sViewsWithIds.put(R.id.linearlayout_live, 7);
        sViewsWithIds.put(R.id.linearlayout_fav_count, 8);
        sViewsWithIds.put(R.id.textview_user_fav_count, 9);
        sViewsWithIds.put(R.id.linearlayout_online_status_indicator, 10);
        sViewsWithIds.put(R.id.imageview_online_status_indicator, 11);
        sViewsWithIds.put(R.id.textview_online_status_indicator, 12);
        sViewsWithIds.put(R.id.linearlayout_country_info, 13);
        sViewsWithIds.put(R.id.imageview_popular_user_country, 14);
        sViewsWithIds.put(R.id.textview_popular_user_country, 15);
        sViewsWithIds.put(R.id.start_private_call_image_button, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListitemPopularUserLiveTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover the indices 0 through 16 used in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ListitemPopularUserLiveTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass constructor's order; for example slot 4 is
        // ageTextview and slot 1 is profilePictureImageview.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[16]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (com.lordavex.who.customviews.WhoTextView) bindings[15]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        // Tags are cleared only on the six views that receive values in executeBindings, once
        // their references are held.
        this.ageTextview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profilePictureImageview.setTag(null);
        this.textviewLiveViewCount.setTag(null);
        this.usernameTextview.setTag(null);
        this.verifiedImageview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, overwriting any pending model bit; either bit satisfies the
                // 0x3 mask in executeBindings, so a full pass still follows.
                mDirtyFlags = 0x2L;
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
        // 17 is the binding id of the "model" variable
        if (17 == variableId) {
            setModel((com.lordavex.who.model.ui.stream.SuggestedStreamUiModel) variable);
        }
        else {
            // Any other id is not a variable of this layout, so false is returned and nothing
            // changes.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.model.ui.stream.SuggestedStreamUiModel Model) {
        // The field is written before the flag, and executeBindings reads mModel only after taking
        // the flags, so the next pass sees the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 17, the model, then schedules a pass; repeated calls only
        // OR in the same bit, so pending work stays a single pass.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and zeroing it under the lock means flags set during this pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelIsVerifiedUser = null;
        com.lordavex.who.model.ui.stream.SuggestedStreamUiModel model = mModel;
        java.lang.Boolean modelShowUserData = null;
        java.lang.String modelAge = null;
        java.lang.String modelUsername = null;
        boolean safeUnboxModelIsVerifiedUser = false;
        java.lang.String modelLiveViewerCount = null;
        java.lang.String modelProfilePictureThumbnailUrl = null;
        java.lang.Boolean modelShowUserOnlineState = null;
        boolean safeUnboxModelShowUserData = false;
        java.lang.String modelProfilePhotoUrl = null;
        java.lang.Boolean modelShowAge = null;
        boolean safeUnboxModelShowAge = false;
        boolean safeUnboxModelShowUserOnlineState = false;

        // Worked case: after construction and one setModel the flags are 0x2 | 0x1 = 0x3, and 0x3
        // & 0x3 is non-zero, so the model is read; with flags 0 nothing runs.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every local stays null, so the texts become null and each
                // safeUnbox below yields false.
                if (model != null) {
                    // read model.isVerifiedUser
                    modelIsVerifiedUser = model.getVerificationVisibility();
                    // read model.username
                    modelUsername = model.getUserName();
                    // read model.showUserData
                    modelShowUserData = model.getRootVisibility();
                    // read model.age
                    modelAge = model.getAge();
                    // read model.liveViewerCount
                    modelLiveViewerCount = model.getLiveViewCount();
                    // read model.profilePictureThumbnailUrl
                    modelProfilePictureThumbnailUrl = model.getThumbnailUrl();
                    // read model.showUserOnlineState
                    modelShowUserOnlineState = model.getProfilePictureVisibility();
                    // read model.profilePhotoUrl
                    modelProfilePhotoUrl = model.getPpImageURL();
                    // read model.showAge
                    modelShowAge = model.getAgeVisibility();
                }

                // read safeUnbox(model.isVerifiedUser)
                safeUnboxModelIsVerifiedUser = androidx.databinding.ViewDataBinding.safeUnbox(modelIsVerifiedUser);
                // read safeUnbox(model.showUserData)
                safeUnboxModelShowUserData = androidx.databinding.ViewDataBinding.safeUnbox(modelShowUserData);
                // read safeUnbox(model.showUserOnlineState)
                safeUnboxModelShowUserOnlineState = androidx.databinding.ViewDataBinding.safeUnbox(modelShowUserOnlineState);
                // read safeUnbox(model.showAge)
                safeUnboxModelShowAge = androidx.databinding.ViewDataBinding.safeUnbox(modelShowAge);
        }
        // The same mask guards the writes, so views are touched only when something was marked
        // dirty.
        if ((dirtyFlags & 0x3L) != 0) {

            // Visibility values are plain booleans here: a null Boolean from the model was turned
            // into false above.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.ageTextview, safeUnboxModelShowAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageTextview, modelAge);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.mboundView0, safeUnboxModelShowUserData);
            // The profile image's visibility comes from getProfilePictureVisibility, which was
            // read into the showUserOnlineState local.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.profilePictureImageview, safeUnboxModelShowUserOnlineState);
            // Both image adapters run on the same view in this order, with the thumbnail URL first
            // and the getPpImageURL value last.
            com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinBindingAdapterKt.setResourceCachedImage(this.profilePictureImageview, modelProfilePictureThumbnailUrl);
            com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinBindingAdapterKt.setAllCachedImage(this.profilePictureImageview, modelProfilePhotoUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewLiveViewCount, modelLiveViewerCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameTextview, modelUsername);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.verifiedImageview, safeUnboxModelIsVerifiedUser);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
