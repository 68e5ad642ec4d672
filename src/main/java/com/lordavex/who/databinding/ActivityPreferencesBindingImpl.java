/*
 * Binds the preferences screen's views to a PreferencesViewModel and routes their clicks back into
 * it. The constructor maps the inflated tree into a 30-slot array, hands each view to the base
 * class, creates fourteen numbered click listeners and marks everything dirty. Setters and the
 * observed state flow set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits, reads model.state.value once, and pushes the user ID hint and the
 * visibility of the ID row, the gender ticks and the gender section onto the views. Clicks come
 * back through _internalCallbackOnClick, which looks at mModel only at the moment of the click.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import com.lordavex.who.R;

/**
 * Implements the click Listener interface so that one method, _internalCallbackOnClick, serves all
 * fourteen listeners, told apart by the number each was built with.
 */
public class ActivityPreferencesBindingImpl extends ActivityPreferencesBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so nothing beyond this layout's own views is mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id land in slots 20–29. Slots 0–19 hold the twenty views whose tags are
     * cleared in the constructor, with the root coordinator in slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.text_title, 21);
        sViewsWithIds.put(R.id.scrollView, 22);
        sViewsWithIds.put(R.id.textview_copy_id, 23);
        sViewsWithIds.put(R.id.constraintlayout_face_filter, 24);
        sViewsWithIds.put(R.id.switch_face_filter, 25);
        sViewsWithIds.put(R.id.constraint_layout_stream_preview, 26);
        sViewsWithIds.put(R.id.switch_stream_preview, 27);
        sViewsWithIds.put(R.id.textview_contact_us, 28);
        sViewsWithIds.put(R.id.fragment_container, 29);
    }

    /**
     * mapBindings walks root and fills an array of 30. That size must be the highest slot, 29,
     * plus one, so a new id mapped to slot 30 or above would need this count raised.
     */
    public ActivityPreferencesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityPreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the number of observed local fields. Only slot 0, the model's
        // state flow, is used. Each cast must match the view type in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.lordavex.who.customviews.WhoButton) bindings[19]
            , (com.lordavex.who.customviews.WhoButton) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.lordavex.who.customviews.WhoEditText) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[29]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[25]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[27]
            , (com.lordavex.who.customviews.WhoTextView) bindings[21]
            , (com.lordavex.who.customviews.WhoTextView) bindings[28]
            , (com.lordavex.who.customviews.WhoTextView) bindings[23]
            , (androidx.appcompat.widget.Toolbar) bindings[20]
            );
        // These twenty views were found through their tags during mapBindings. Once they are
        // stored in fields, the tags are cleared.
        this.buttonBack.setTag(null);
        this.buttonLogout.setTag(null);
        this.buttonRestore.setTag(null);
        this.constraintlayoutBlockedusers.setTag(null);
        this.constraintlayoutBoth.setTag(null);
        this.constraintlayoutCommunutyguidelines.setTag(null);
        this.constraintlayoutFemale.setTag(null);
        this.constraintlayoutHelpandsupport.setTag(null);
        this.constraintlayoutMale.setTag(null);
        this.constraintlayoutPrivacy.setTag(null);
        this.constraintlayoutSubscription.setTag(null);
        this.constraintlayoutTermsofusage.setTag(null);
        this.containerAccountSettings.setTag(null);
        this.edittextCopyId.setTag(null);
        this.imageviewTickBoth.setTag(null);
        this.imageviewTickFemale.setTag(null);
        this.imageviewTickMale.setTag(null);
        this.layoutGenderPreferenceOuterContainer.setTag(null);
        this.linearlayoutId.setTag(null);
        this.mainContent.setTag(null);
        // setRootTag links this binding to root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback116 = new com.lordavex.who.generated.callback.OnClickListener(this, 12);
        mCallback112 = new com.lordavex.who.generated.callback.OnClickListener(this, 8);
        mCallback108 = new com.lordavex.who.generated.callback.OnClickListener(this, 4);
        mCallback117 = new com.lordavex.who.generated.callback.OnClickListener(this, 13);
        mCallback105 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback113 = new com.lordavex.who.generated.callback.OnClickListener(this, 9);
        mCallback109 = new com.lordavex.who.generated.callback.OnClickListener(this, 5);
        mCallback106 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        mCallback118 = new com.lordavex.who.generated.callback.OnClickListener(this, 14);
        mCallback114 = new com.lordavex.who.generated.callback.OnClickListener(this, 10);
        mCallback110 = new com.lordavex.who.generated.callback.OnClickListener(this, 6);
        mCallback107 = new com.lordavex.who.generated.callback.OnClickListener(this, 3);
        mCallback115 = new com.lordavex.who.generated.callback.OnClickListener(this, 11);
        mCallback111 = new com.lordavex.who.generated.callback.OnClickListener(this, 7);
        // This comes after the listener fields are set, so no pass can bind a null listener. It
        // replaces the all-ones start value of mDirtyFlags with 0x10, so the first pass both
        // attaches listeners and reads the state.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so earlier bits are dropped. 0x10 alone still runs both blocks in
     * executeBindings, because 0x10 & 0x13 and 0x10 & 0x10 are both non-zero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is left in mDirtyFlags, which lasts until executeBindings takes
     * and zeroes them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id. An object of the wrong type throws ClassCastException from the
     * cast. An unknown id changes nothing and returns false, so the caller can tell it was not
     * handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17: model, 8: genericWebViewType, 7: genderInterest
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.preferences.PreferencesViewModel) variable);
        }
        else if (8 == variableId) {
            setGenericWebViewType((com.lordavex.who.domain.webview.GenericWebViewType) variable);
        }
        else if (7 == variableId) {
            setGenderInterest((com.lordavex.who.domain.user.GenderInterest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: setModel(m) sets 0x2. Since 0x2 & 0x13 = 0x2, the state block reruns against m.
     * Since 0x2 & 0x10 = 0, the listeners are not reattached.
     */
    @Override
    public void setModel(@Nullable com.lordavex.who.ui.preferences.PreferencesViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        // Rebinding is requested rather than done here, so views change only on a later
        // executeBindings pass.
        super.requestRebind();
    }
    /**
     * Stores the value, sets bit 0x4 and notifies id 8 before requesting a rebind.
     */
    @Override
    public void setGenericWebViewType(@Nullable com.lordavex.who.domain.webview.GenericWebViewType GenericWebViewType) {
        this.mGenericWebViewType = GenericWebViewType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Stores the value, sets bit 0x8 and notifies id 7 before requesting a rebind.
     */
    @Override
    public void setGenderInterest(@Nullable com.lordavex.who.domain.user.GenderInterest GenderInterest) {
        this.mGenderInterest = GenderInterest;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * The base class calls this when an observed local field reports a change. Slot 0 is the state
     * flow registered in executeBindings. Any other slot returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.preferences.PreferencesViewState>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class to schedule a rebind. Bit 0x1 then makes the next pass
     * read the new state value.
     */
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.preferences.PreferencesViewState> ModelState, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * mDirtyFlags is copied and zeroed under the lock. A setter or flow change during this pass
     * therefore sets fresh bits for the next pass instead of being lost. The rest of the pass
     * works on the copy without holding the lock.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model, its state or its value is null. The hint becomes
        // null, the ID row gets false, and all three gender ticks get false.
        java.lang.Boolean modelStateIsNotStreamerVersionGetValue2 = null;
        java.lang.Boolean modelStateIdLayoutVisibilityGetValue4 = null;
        boolean modelStateIdLayoutVisibilityGetValue4ViewVISIBLEViewGONE = false;
        java.lang.String modelStateUserSharedIDGetValue0 = null;
        com.lordavex.who.ui.preferences.PreferencesViewModel model = mModel;
        boolean genderInterestGENDERFEMALE = false;
        com.lordavex.who.domain.user.GenderInterest genderInterest = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.preferences.PreferencesViewState> modelState = null;
        boolean genderInterestGENDERMALE = false;
        com.lordavex.who.ui.preferences.PreferencesViewState modelStateGetValue1 = null;
        boolean genderInterestGENDERBOTH = false;

        // Mask 0x13 is model.state (0x1), model (0x2) and invalidate all (0x10). Any of them means
        // the state must be read again.
        if ((dirtyFlags & 0x13L) != 0) {



                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
            // This runs before the null check on modelState, so slot 0 is handed the current flow,
            // even a null one, each time the model or state changes. Later emissions then reach
            // onChangeModelState.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


            if (modelState != null) {
                // read model.state.value
                modelStateGetValue1 = modelState.getValue();
            }


            // All four fields come from one getValue() snapshot, so the hint, ticks and
            // visibilities written in this pass agree with each other.
            if (modelStateGetValue1 != null) {
                // read model.state.value.userSharedID
                modelStateUserSharedIDGetValue0 = modelStateGetValue1.getUserSharedID();
                // read model.state.value.isNotStreamerVersion
                modelStateIsNotStreamerVersionGetValue2 = modelStateGetValue1.isNotStreamerVersion();
                // read model.state.value.idLayoutVisibility
                modelStateIdLayoutVisibilityGetValue4 = modelStateGetValue1.getIdLayoutVisibility();
                // read model.state.value.genderInterest
                genderInterest = modelStateGetValue1.getGenderInterest();
            }


            // read safeUnbox(model.state.value.idLayoutVisibility)
            modelStateIdLayoutVisibilityGetValue4ViewVISIBLEViewGONE = safeUnbox(modelStateIdLayoutVisibilityGetValue4);
            // read model.state.value.genderInterest == GENDER_FEMALE
            genderInterestGENDERFEMALE = (genderInterest) == (com.lordavex.who.domain.user.GenderInterest.GENDER_FEMALE);
            // read model.state.value.genderInterest == GENDER_MALE
            genderInterestGENDERMALE = (genderInterest) == (com.lordavex.who.domain.user.GenderInterest.GENDER_MALE);
            // read model.state.value.genderInterest == GENDER_BOTH
            genderInterestGENDERBOTH = (genderInterest) == (com.lordavex.who.domain.user.GenderInterest.GENDER_BOTH);
        }

        // Listeners are attached only when 0x10 is set, that is after invalidateAll. A new model
        // does not reattach them, and this works because each click reads mModel when it happens.
        if ((dirtyFlags & 0x10L) != 0) {

            // Some rows go through ProfileBindingAdapterKt.bindClickListener and others through
            // plain setOnClickListener. Either way, each view gets its own listener.
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonBack, mCallback105);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonLogout, mCallback118);
            // buttonRestore (id 13) and constraintlayoutSubscription (id 11) both end in
            // emitRestorePurchaseEvent.
            this.buttonRestore.setOnClickListener(mCallback117);
            this.constraintlayoutBlockedusers.setOnClickListener(mCallback107);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.constraintlayoutBoth, mCallback110);
            this.constraintlayoutCommunutyguidelines.setOnClickListener(mCallback114);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.constraintlayoutFemale, mCallback109);
            this.constraintlayoutHelpandsupport.setOnClickListener(mCallback111);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.constraintlayoutMale, mCallback108);
            this.constraintlayoutPrivacy.setOnClickListener(mCallback112);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.constraintlayoutSubscription, mCallback115);
            this.constraintlayoutTermsofusage.setOnClickListener(mCallback113);
            this.containerAccountSettings.setOnClickListener(mCallback116);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.edittextCopyId, mCallback106);
        }
        // This block uses the same 0x13 mask as the read block, so views are written only in a
        // pass that computed fresh values. Otherwise the null and false defaults would be pushed.
        if ((dirtyFlags & 0x13L) != 0) {

            // The shared user ID is shown as the hint of edittextCopyId. Tapping that field (id 2)
            // calls copyUserId.
            this.edittextCopyId.setHint(modelStateUserSharedIDGetValue0);
            // Example: a genderInterest of GENDER_FEMALE gives false, true, false to the both,
            // female and male ticks. A null genderInterest gives false to all three.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.imageviewTickBoth, genderInterestGENDERBOTH);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.imageviewTickFemale, genderInterestGENDERFEMALE);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.imageviewTickMale, genderInterestGENDERMALE);
            // The boxed isNotStreamerVersion is passed as it is, null included, to setVisibleIf.
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.layoutGenderPreferenceOuterContainer, modelStateIsNotStreamerVersionGetValue2);
            // safeUnbox turns a null idLayoutVisibility into false, so with no state value the ID
            // row is passed false.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.linearlayoutId, modelStateIdLayoutVisibilityGetValue4ViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each OnClickListener was given in the constructor, from 1 to 14.
        switch(sourceId) {
            case 1: {
                // model
                com.lordavex.who.ui.preferences.PreferencesViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                // The model is read at click time, so a click before setModel, or while the model
                // is null, does nothing.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.emitGoToBackEvent();
                }
                break;
            }
            // Id 2 comes from edittextCopyId.
            case 2: {
                // model
                com.lordavex.who.ui.preferences.PreferencesViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.copyUserId();
                }
                break;
            }
            // Id 3 comes from the blocked users row.
            case 3: {
                // model
                com.lordavex.who.ui.preferences.PreferencesViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.emitNavigateToBlockedUsersEvent();
                }
                break;
            }
            // Ids 4 to 6 are the male, female and both rows. Each passes its own constant, which,
            // once the state updates, reappears as the matching tick.
            case 4: {
                // model
                com.lordavex.who.ui.preferences.PreferencesViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.updateGenderInterest(com.lordavex.who.domain.user.GenderInterest.GENDER_MALE);
                }
                break;
            }
            case 5: {
                // model
                com.lordavex.who.ui.preferences.PreferencesViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.updateGenderInterest(com.lordavex.who.domain.user.GenderInterest.GENDER_FEMALE);
                }
                break;
            }
            case 6: {
                // model
                com.lordavex.who.ui.preferences.PreferencesViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.updateGenderInterest(com.lordavex.who.domain.user.GenderInterest.GENDER_BOTH);
                }
                break;
            }
            // Id 7 comes from the help and support row.
            case 7: {
                // model
                com.lordavex.who.ui.preferences.PreferencesViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.emitNavigateToHelpAndSupport();
                }
                break;
            }
            // Ids 8 to 10 make the same call and differ only in the GenericWebViewType passed:
            // privacy policy, terms of use, community guidelines.
            case 8: {
                // model
                com.lordavex.who.ui.preferences.PreferencesViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.emitNavigateToGenericWebView(com.lordavex.who.domain.webview.GenericWebViewType.PRIVACY_POLICY);
                }
                break;
            }
            case 9: {
                // model
                com.lordavex.who.ui.preferences.PreferencesViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.emitNavigateToGenericWebView(com.lordavex.who.domain.webview.GenericWebViewType.TERMS_OF_USE);
                }
                break;
            }
            case 10: {
                // model
                com.lordavex.who.ui.preferences.PreferencesViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.emitNavigateToGenericWebView(com.lordavex.who.domain.webview.GenericWebViewType.COMMUNITY_GUIDELINE);
                }
                break;
            }
            // Id 11 comes from the subscription row.
            case 11: {
                // model
                com.lordavex.who.ui.preferences.PreferencesViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.emitRestorePurchaseEvent();
                }
                break;
            }
            // Id 12 comes from containerAccountSettings.
            case 12: {
                // model
                com.lordavex.who.ui.preferences.PreferencesViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.emitNavigateToAccountSettings();
                }
                break;
            }
            // Id 13 comes from buttonRestore.
            case 13: {
                // model
                com.lordavex.who.ui.preferences.PreferencesViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.emitRestorePurchaseEvent();
                }
                break;
            }
            // Id 14 comes from buttonLogout.
            case 14: {
                // model
                com.lordavex.who.ui.preferences.PreferencesViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.logout();
                }
                break;
            }
        }
    }
    // callbacks
    private final android.view.View.OnClickListener mCallback116;
    /**
     * The listeners are final and built once in the constructor. Each field's number minus 104 is
     * its sourceId; for example, mCallback112 is 8, the privacy row.
     */
    private final android.view.View.OnClickListener mCallback112;
    private final android.view.View.OnClickListener mCallback108;
    private final android.view.View.OnClickListener mCallback117;
    private final android.view.View.OnClickListener mCallback105;
    private final android.view.View.OnClickListener mCallback113;
    private final android.view.View.OnClickListener mCallback109;
    private final android.view.View.OnClickListener mCallback106;
    private final android.view.View.OnClickListener mCallback118;
    private final android.view.View.OnClickListener mCallback114;
    private final android.view.View.OnClickListener mCallback110;
    private final android.view.View.OnClickListener mCallback107;
    private final android.view.View.OnClickListener mCallback115;
    private final android.view.View.OnClickListener mCallback111;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.state
        flag 1 (0x2L): model
        flag 2 (0x4L): genericWebViewType
        flag 3 (0x8L): genderInterest
        flag 4 (0x10L): invalidate all
        flag mapping end*/
}
