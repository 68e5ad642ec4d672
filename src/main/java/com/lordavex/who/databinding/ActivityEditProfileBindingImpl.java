/*
 * Binds the edit-profile screen's views to an EditProfileViewModel held in mModel, using one long
 * of dirty bits to track which parts of the screen need refreshing. setModel, invalidateAll and
 * the six flow-change handlers set bits under a lock on this object and then ask for a rebind.
 * executeBindings takes and clears the bits, reads only the flows whose bits are set, registers
 * each flow in its slot 0–5 so later emissions come back through onFieldChange, and pushes the
 * values into the views. Typed text goes the other way: five InverseBindingListeners write field
 * text into the matching MutableStateFlow. Four click listeners reach the model through
 * _internalCallbackOnClick, keyed by source id 1–4.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.lordavex.who.R;

/**
 * Implementing Listener lets each of the four OnClickListener objects built in the constructor
 * call back into _internalCallbackOnClick with its own source id.
 */
public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that the bindings array needs but that carry no binding expression, keyed by
        // their view id. Toolbar goes to slot 12, text_title to 13 and scrollView to 14, which
        // fills the top of the 15-slot array built in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.text_title, 13);
        sViewsWithIds.put(R.id.scrollView, 14);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback152;
    @Nullable
    private final android.view.View.OnClickListener mCallback153;
    @Nullable
    private final android.view.View.OnClickListener mCallback154;
    @Nullable
    private final android.view.View.OnClickListener mCallback155;

    /**
     * mapBindings walks the inflated tree and gathers 15 views (slots 0–14) into an array. The
     * private constructor then casts each slot to its view type.
     */
    public ActivityEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed here is the local field count. It must match the six flow slots 0–5 that
        // executeBindings registers and onFieldChange switches on. The casts follow the superclass
        // parameter order, so slot 0 is the root CoordinatorLayout, and changing either order
        // misassigns views.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[2]
            , (com.lordavex.who.customviews.WhoEditText) bindings[4]
            , (com.lordavex.who.customviews.WhoEditText) bindings[6]
            , (com.lordavex.who.customviews.WhoEditText) bindings[11]
            , (com.lordavex.who.customviews.WhoEditText) bindings[9]
            , (com.lordavex.who.customviews.WhoEditText) bindings[3]
            , (com.lordavex.who.customviews.WhoEditText) bindings[8]
            , (com.lordavex.who.customviews.WhoEditText) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (com.lordavex.who.customviews.WhoTextView) bindings[13]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            );
        // Clears the tags that mapBindings used to locate these views. The three views looked up
        // by id in sViewsWithIds are not in this list.
        this.buttonBack.setTag(null);
        this.circularProfilePicture.setTag(null);
        this.edittextBio.setTag(null);
        this.edittextBirthday.setTag(null);
        this.edittextCopyId.setTag(null);
        this.edittextEducation.setTag(null);
        this.edittextName.setTag(null);
        this.edittextWorkcompany.setTag(null);
        this.edittextWorktitle.setTag(null);
        this.mainContent.setTag(null);
        this.textviewBioRemaining.setTag(null);
        this.textviewCopyId.setTag(null);
        // Attaches this binding to the root view so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback152 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback153 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        mCallback154 = new com.lordavex.who.generated.callback.OnClickListener(this, 3);
        mCallback155 = new com.lordavex.who.generated.callback.OnClickListener(this, 4);
        // Starts from the invalidate-all bit alone, so the first pass attaches listeners and text
        // watchers and reads every flow.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 already forces every section. Each section
                // mask in executeBindings (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0, 0x80) contains bit
                // 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the writers use. Any bit still set means a pass
        // has not yet run since the last change.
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
        // Id 17 is the only variable this binding accepts, and it is the same id that setModel
        // passes to notifyPropertyChanged. Any other id stores nothing and returns false, so the
        // caller can tell that the variable does not belong to this layout.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.profile.editprofile.EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.profile.editprofile.EditProfileViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x40 is part of every flow section mask (for example 0xc1 = 0x80 | 0x40 | 0x1),
            // so a new model causes all six flows to be re-read and re-registered. It is not in
            // the 0x80-only section, so listeners and text watchers are not attached again.
            mDirtyFlags |= 0x40L;
        }
        // Tells property observers that id 17 changed, then schedules executeBindings. The dirty
        // bit is set first so the pass that follows sees it.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings gave to
        // updateStateFlowRegistration. Each case casts to the flow type registered in that slot,
        // so slots, cases and flag bits must stay in step. An unknown slot returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModelJobTitleTextFlow((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelCompanyTextFlow((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.profile.ProfileState>) object, fieldId);
            case 3 :
                return onChangeModelNameTextFlow((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelEducationTextFlow((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelBioTextFlow((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelJobTitleTextFlow(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ModelJobTitleTextFlow, int fieldId) {
        // Only fieldId 0 marks the job-title bit 0x1 and reports a change. Any other fieldId is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCompanyTextFlow(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ModelCompanyTextFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives every view that depends on the profile state: the picture, birthday text,
     * copy-id hint and visibility, and the bio character count.
     */
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.profile.ProfileState> ModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNameTextFlow(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ModelNameTextFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEducationTextFlow(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ModelEducationTextFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBioTextFlow(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ModelBioTextFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and zeroes them in one locked step. A change that arrives while this
            // pass runs then sets fresh bits and triggers another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelBioTextFlowValue = null;
        java.lang.String bioRemainingText = null;
        java.lang.String modelNameTextFlowValue = null;
        com.lordavex.who.api.APIUserProfile userProfile = null;
        java.lang.String userProfileGetSharedId = null;
        java.lang.String modelJobTitleTextFlowValue = null;
        java.lang.String copyUserIdHint = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.profile.ProfileState> modelState = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> modelNameTextFlow = null;
        java.lang.String userProfileGetPpThumbnailUrl = null;
        java.lang.String birthdayText = null;
        boolean userProfileJavaLangObjectUserProfile = false;
        com.lordavex.who.ui.profile.editprofile.EditProfileViewModel model = mModel;
        android.net.Uri profilePictureUri = null;
        com.lordavex.who.ui.profile.EditProfileData editProfileDataModelStateValue = null;
        com.lordavex.who.ui.profile.ProfileState stateValueModelState = null;
        java.lang.String userProfileGetPpImageUrl = null;
        java.lang.String modelCompanyTextFlowValue = null;
        java.lang.String modelEducationTextFlowValue = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> modelEducationTextFlow = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> modelCompanyTextFlow = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> modelBioTextFlow1 = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> modelJobTitleTextFlow = null;

        // Mask 0xff covers bits 0–7. If none of them is set, no flow is read, and the view updates
        // below fall through as well.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 is invalidate-all 0x80, model 0x40 and job title 0x1. With a null model,
            // the flow and its value stay null and the job-title field is set to null text.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (model != null) {
                        // read model.jobTitleTextFlow
                        modelJobTitleTextFlow = model.getJobTitleTextFlow();
                    }
                    // Registers the current job-title flow in slot 0 so its later emissions call
                    // onFieldChange with localFieldId 0. This happens even when the flow is null.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelJobTitleTextFlow);
                    if (modelJobTitleTextFlow != null) {
                        // read model.jobTitleTextFlow.value
                        modelJobTitleTextFlowValue = modelJobTitleTextFlow.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (model != null) {
                        // read model.companyTextFlow
                        modelCompanyTextFlow = model.getCompanyTextFlow();
                    }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, modelCompanyTextFlow);
                    if (modelCompanyTextFlow != null) {
                        // read model.companyTextFlow.value
                        modelCompanyTextFlowValue = modelCompanyTextFlow.getValue();
                    }
            }
            // Mask 0xc4 covers the state flow. ProfileState, then editProfileData and userProfile,
            // are read as a chain, and a null at any link leaves every value after it null for the
            // view updates below.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (model != null) {
                        // read model.state
                        modelState = model.getState();
                    }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, modelState);


                    if (modelState != null) {
                        // read model.state.value
                        stateValueModelState = modelState.getValue();
                    }


                    // editProfileData supplies the picture URI, the bio characters-remaining text
                    // and the birthday text. userProfile supplies the two picture URLs and the
                    // shared id.
                    if (stateValueModelState != null) {
                        // read model.state.value.editProfileData
                        editProfileDataModelStateValue = stateValueModelState.getEditProfileData();
                        // read model.state.value.userProfile
                        userProfile = stateValueModelState.getUserProfile();
                    }


                    if (editProfileDataModelStateValue != null) {
                        profilePictureUri = editProfileDataModelStateValue.getProfileImageUri();
                        bioRemainingText = editProfileDataModelStateValue.getBioCharsRemaining();
                        birthdayText = editProfileDataModelStateValue.getAge();
                    }


                    // When userProfile is null, sharedId stays null and the flag computed next is
                    // false, so the copy-id views are later hidden.
                    if (userProfile != null) {
                        // read model.state.value.userProfile.ppImageUrl
                        userProfileGetPpImageUrl = userProfile.getPpImageUrl();
                        // read model.state.value.userProfile.sharedId
                        userProfileGetSharedId = userProfile.getSharedId();
                        // read model.state.value.userProfile.ppThumbnailUrl
                        userProfileGetPpThumbnailUrl = userProfile.getPpThumbnailUrl();
                    }
                // read model.state.value.userProfile.sharedId != null
                userProfileJavaLangObjectUserProfile = (userProfileGetSharedId) != (null);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(userProfileJavaLangObjectUserProfile) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            // Mask 0xc8 is invalidate-all, model and the name bit 0x8.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (model != null) {
                        // read model.nameTextFlow
                        modelNameTextFlow = model.getNameTextFlow();
                    }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, modelNameTextFlow);
                    if (modelNameTextFlow != null) {
                        // read model.nameTextFlow.value
                        modelNameTextFlowValue = modelNameTextFlow.getValue();
                    }
            }
            // Mask 0xd0 is invalidate-all, model and the education bit 0x10.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (model != null) {
                        // read model.educationTextFlow
                        modelEducationTextFlow = model.getEducationTextFlow();
                    }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, modelEducationTextFlow);
                    if (modelEducationTextFlow != null) {
                        // read model.educationTextFlow.value
                        modelEducationTextFlowValue = modelEducationTextFlow.getValue();
                    }
            }
            // Mask 0xe0 is invalidate-all, model and the bio bit 0x20.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (model != null) {
                        // read model.bioTextFlow
                        modelBioTextFlow1 = model.getBioTextFlow();
                    }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, modelBioTextFlow1);
                    if (modelBioTextFlow1 != null) {
                        // read model.bioTextFlow.value
                        modelBioTextFlowValue = modelBioTextFlow1.getValue();
                    }
            }
        }
        // The hint is the shared id itself when one is present, otherwise the share_your_id string
        // from the copy-id field's resources. For example, with sharedId null the hint is that
        // resource string and both copy-id views get setVisible(false).
        if ((dirtyFlags & 0xc4L) != 0) {

                if(userProfileJavaLangObjectUserProfile) {
                    // read model.state.value.userProfile.sharedId
                    copyUserIdHint = userProfileGetSharedId;
                }
                else {
                    // read @string/share_your_id
                    copyUserIdHint = this.edittextCopyId.getResources().getString(R.string.share_your_id);
                }
        }
        // Runs only when invalidate-all is set. Click listeners and text watchers are therefore
        // attached on the first pass and after invalidateAll, but not when only the model or a
        // flow changes. The watchers call the inverse listeners defined below.
        if ((dirtyFlags & 0x80L) != 0) {

                com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonBack, mCallback152);
                com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.circularProfilePicture, mCallback153);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextBio, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edittextBioandroidTextAttrChanged);
                com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.edittextBirthday, mCallback154);
                com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.edittextCopyId, mCallback155);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextEducation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edittextEducationandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edittextNameandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextWorkcompany, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edittextWorkcompanyandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextWorktitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edittextWorktitleandroidTextAttrChanged);
        }
        // Every view fed from the state flow is refreshed together whenever bit 0x4, the model or
        // invalidate-all is set.
        if ((dirtyFlags & 0xc4L) != 0) {

                // Receives the thumbnail URL, full image URL and local URI together; any of them
                // may be null.
                com.lordavex.who.domain.bindingadapters.custom.CircularProfilePictureBindingAdaptersKt.bindProfilePictureUri(this.circularProfilePicture, userProfileGetPpThumbnailUrl, userProfileGetPpImageUrl, profilePictureUri);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextBirthday, birthdayText);
                this.edittextCopyId.setHint(copyUserIdHint);
                com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.edittextCopyId, userProfileJavaLangObjectUserProfile);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewBioRemaining, bioRemainingText);
                com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.textviewCopyId, userProfileJavaLangObjectUserProfile);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                // TextViewBindingAdapter.setText leaves the field alone when its text already
                // matches. That stops the round trip (watcher writes the flow, the flow rebinds,
                // setText fires the watcher again) from looping or moving the cursor.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextBio, modelBioTextFlowValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextEducation, modelEducationTextFlowValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextName, modelNameTextFlowValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextWorkcompany, modelCompanyTextFlowValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextWorktitle, modelJobTitleTextFlowValue);
        }
    }
    /**
     * Whenever the bio field's text changes, its current text is written into model.bioTextFlow.
     * That emission sets bit 0x20 and triggers a rebind that puts the same text back. Nothing is
     * written while the model or its flow is null.
     */
    private InverseBindingListener edittextBioandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.bioTextFlow.value
            // is model.bioTextFlow.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edittextBio);
            // localize variables for thread safety
            // model.bioTextFlow != null
            boolean modelBioTextFlowJavaLangObjectNull = false;
            // model.bioTextFlow
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> modelBioTextFlow = null;
            // model
            com.lordavex.who.ui.profile.editprofile.EditProfileViewModel model = mModel;

            // mModel is read once into a local, so a concurrent setModel cannot swap it between
            // the null check and the call.
            if (model != null) {
                // read model.bioTextFlow
                modelBioTextFlow = model.getBioTextFlow();

                modelBioTextFlowJavaLangObjectNull = (modelBioTextFlow) != (null);
                if (modelBioTextFlowJavaLangObjectNull) {
                    modelBioTextFlow.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back as the bio listener, for the education field into educationTextFlow, which
     * then marks bit 0x10.
     */
    private InverseBindingListener edittextEducationandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.educationTextFlow.value
            // is model.educationTextFlow.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edittextEducation);
            // localize variables for thread safety
            // model.educationTextFlow != null
            boolean modelEducationTextFlowJavaLangObjectNull = false;
            // model.educationTextFlow
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> modelEducationTextFlow = null;
            // model
            com.lordavex.who.ui.profile.editprofile.EditProfileViewModel model = mModel;

            if (model != null) {
                // read model.educationTextFlow
                modelEducationTextFlow = model.getEducationTextFlow();

                modelEducationTextFlowJavaLangObjectNull = (modelEducationTextFlow) != (null);
                if (modelEducationTextFlowJavaLangObjectNull) {
                    modelEducationTextFlow.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for the name field into nameTextFlow, which then marks bit 0x8.
     */
    private InverseBindingListener edittextNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.nameTextFlow.value
            // is model.nameTextFlow.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edittextName);
            // localize variables for thread safety
            // model.nameTextFlow != null
            boolean modelNameTextFlowJavaLangObjectNull = false;
            // model.nameTextFlow
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> modelNameTextFlow = null;
            // model
            com.lordavex.who.ui.profile.editprofile.EditProfileViewModel model = mModel;

            if (model != null) {
                // read model.nameTextFlow
                modelNameTextFlow = model.getNameTextFlow();

                modelNameTextFlowJavaLangObjectNull = (modelNameTextFlow) != (null);
                if (modelNameTextFlowJavaLangObjectNull) {
                    modelNameTextFlow.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for the company field into companyTextFlow, which then marks bit 0x2.
     */
    private InverseBindingListener edittextWorkcompanyandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.companyTextFlow.value
            // is model.companyTextFlow.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edittextWorkcompany);
            // localize variables for thread safety
            // model.companyTextFlow != null
            boolean modelCompanyTextFlowJavaLangObjectNull = false;
            // model.companyTextFlow
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> modelCompanyTextFlow = null;
            // model
            com.lordavex.who.ui.profile.editprofile.EditProfileViewModel model = mModel;

            if (model != null) {
                // read model.companyTextFlow
                modelCompanyTextFlow = model.getCompanyTextFlow();

                modelCompanyTextFlowJavaLangObjectNull = (modelCompanyTextFlow) != (null);
                if (modelCompanyTextFlowJavaLangObjectNull) {
                    modelCompanyTextFlow.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for the job-title field into jobTitleTextFlow, which then marks bit 0x1.
     */
    private InverseBindingListener edittextWorktitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.jobTitleTextFlow.value
            // is model.jobTitleTextFlow.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edittextWorktitle);
            // localize variables for thread safety
            // model.jobTitleTextFlow
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> modelJobTitleTextFlow = null;
            // model.jobTitleTextFlow != null
            boolean modelJobTitleTextFlowJavaLangObjectNull = false;
            // model
            com.lordavex.who.ui.profile.editprofile.EditProfileViewModel model = mModel;

            if (model != null) {
                // read model.jobTitleTextFlow
                modelJobTitleTextFlow = model.getJobTitleTextFlow();

                modelJobTitleTextFlowJavaLangObjectNull = (modelJobTitleTextFlow) != (null);
                if (modelJobTitleTextFlowJavaLangObjectNull) {
                    modelJobTitleTextFlow.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the listener in the constructor. Each case copies mModel
        // into a local and calls it only when it is non-null, so a click before setModel does
        // nothing. Ids outside 1–4 fall through silently.
        switch(sourceId) {
            // Source 4 is the copy-id field.
            case 4: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.profile.editprofile.EditProfileViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onCopyUserID();
                }
                break;
            }
            // Source 1 is the back button.
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.profile.editprofile.EditProfileViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onBackPressed();
                }
                break;
            }
            // Source 3 is the birthday field.
            case 3: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.profile.editprofile.EditProfileViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onSelectBirthday();
                }
                break;
            }
            // Source 2 is the profile picture.
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.lordavex.who.ui.profile.editprofile.EditProfileViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onSelectPhotoSource();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.jobTitleTextFlow
        flag 1 (0x2L): model.companyTextFlow
        flag 2 (0x4L): model.state
        flag 3 (0x8L): model.nameTextFlow
        flag 4 (0x10L): model.educationTextFlow
        flag 5 (0x20L): model.bioTextFlow
        flag 6 (0x40L): model
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): model.state.value.userProfile.sharedId == null
        flag 9 (0x200L): model.state.value.userProfile.sharedId != null
    flag mapping end*/
}
