/*
 * Binds the successful-result layout to the activity-wide ApplyStreamerViewModel and to an
 * ApplyStreamerSuccessfulViewModel. Setters and state-flow changes only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings then uses masks on those bits to choose which page title
 * and listener updates to run. Compared with the in-review binding, it keeps the root
 * ConstraintLayout in its own field and turns the title's logout icon off on every full
 * invalidation. Its start button calls onStartEarning on the page model; the help text calls
 * navigateToSupport on the activity view model.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import com.lordavex.who.R;

public class FragmentApplyStreamerSuccessfulBindingImpl extends FragmentApplyStreamerSuccessfulBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null here.
        sIncludes = null;
        // Views found only by id go to slots 4 to 7; slots 0 to 3 are the tagged views that the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_view_checked, 4);
        sViewsWithIds.put(R.id.text_view_title, 5);
        sViewsWithIds.put(R.id.text_view_description, 6);
        sViewsWithIds.put(R.id.text_view_help_description, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mTextViewHelpCallback;
    @Nullable
    private final android.view.View.OnClickListener mButtonStartVerificationCallback;

    public FragmentApplyStreamerSuccessfulBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 sizes the bindings array for slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentApplyStreamerSuccessfulBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the activity view model's state, at id 0. Each slot cast
        // must match that slot's view type in the layout.
        super(bindingComponent, root, 1
            , (com.lordavex.who.customviews.WhoButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.lordavex.who.ui.applystreamer.customviews.ApplyStreamerPageTitle) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            );
        this.buttonStartVerification.setTag(null);
        // The root ConstraintLayout has no field in the parent class, so it is held here so that
        // its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pageTitle.setTag(null);
        this.textViewHelp.setTag(null);
        setRootTag(root);
        // listeners
        mTextViewHelpCallback = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        mButtonStartVerificationCallback = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Resets the flags from their all-ones start to 0x8, so the first pass runs every block,
        // then schedules that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards other pending bits; 0x8 alone satisfies masks 0xd, 0x8 and
                // 0xc, so nothing is skipped.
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
        // 17 selects the page model and 1 the activity view model; false reports a variable id
        // that this layout lacks.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.applystreamer.applyresult.successful.ApplyStreamerSuccessfulViewModel) variable);
        }
        else if (1 == variableId) {
            setActivityViewModel((com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.applystreamer.applyresult.successful.ApplyStreamerSuccessfulViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 enters no mask of executeBindings; the model is read only when the start
            // button is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setActivityViewModel(@Nullable com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel ActivityViewModel) {
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            // Bit 0x4 matches masks 0xd and 0xc, which refreshes the title's chat icon, badge and
            // click listener for the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the StateFlow registered in executeBindings; other ids report
                // no change.
                return onChangeActivityViewModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.applystreamer.ApplyStreamerViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.applystreamer.ApplyStreamerViewState> ActivityViewModelState, int fieldId) {
        // Only fieldId 0 sets bit 0x1; returning true asks the base class to schedule a rebind.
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
            // Reading and clearing under the lock keeps any bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String uiConversationId = null;
        com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel activityViewModel = mActivityViewModel;
        java.lang.Integer uiUnseenCount = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.applystreamer.ApplyStreamerViewState> activityViewModelState = null;
        com.lordavex.who.ui.applystreamer.ApplyStreamerViewState uiStateValue = null;
        boolean uiConversationIdBoolean = false;

        // Example: a state emission leaves the flags at 0x1. Since 0x1 & 0xd is nonzero, the state
        // is re-read and the chat icon and badge are updated. Since 0x1 & 0x8 and 0x1 & 0xc are
        // zero, the listeners and the logout visibility stay as they were.
        if ((dirtyFlags & 0xdL) != 0) {



                if (activityViewModel != null) {
                    // read activityViewModel.state
                    activityViewModelState = activityViewModel.getState();
                }
                // Called even for a null flow, so that the observed field tracks the current view
                // model.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, activityViewModelState);


                if (activityViewModelState != null) {
                    // read activityViewModelState.getValue()
                    uiStateValue = activityViewModelState.getValue();
                }

                if (uiStateValue != null) {
                    // read uiStateValue.getConversationId()
                    uiConversationId = uiStateValue.getConversationId();
                    // read uiStateValue.getUnseenCount()
                    uiUnseenCount = uiStateValue.getUnseenCount();
                }

                // read uiConversationId != null
                uiConversationIdBoolean = (uiConversationId) != (null);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonStartVerification, mButtonStartVerificationCallback);
            // The logout icon is set to not visible once per full invalidation; nothing else in
            // this class changes it.
            com.lordavex.who.ui.applystreamer.ApplyStreamerBindingAdaptersKt.setLogoutIconVisibility(this.pageTitle, false);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.textViewHelp, mTextViewHelpCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.lordavex.who.ui.applystreamer.ApplyStreamerBindingAdaptersKt.setChatIconVisibility(this.pageTitle, uiConversationIdBoolean);
            com.lordavex.who.ui.applystreamer.ApplyStreamerBindingAdaptersKt.updateNotificationBadge(this.pageTitle, uiUnseenCount);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // This mask leaves out the state bit, so state emissions do not touch the title's
            // click listener.
            com.lordavex.who.ui.applystreamer.ApplyStreamerBindingAdaptersKt.setOnPageTitleClickListener(this.pageTitle, activityViewModel);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.applystreamer.applyresult.successful.ApplyStreamerSuccessfulViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                // Without a model, a click on the start button does nothing.
                if (modelJavaLangObjectNull) {




                    model.onStartEarning();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activityViewModel
                com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel activityViewModel = mActivityViewModel;
                // activityViewModel != null
                boolean activityViewModelJavaLangObjectNull = false;



                activityViewModelJavaLangObjectNull = (activityViewModel) != (null);
                // Without an activity view model, a click on the help text does nothing.
                if (activityViewModelJavaLangObjectNull) {




                    activityViewModel.navigateToSupport();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityViewModel.state
        flag 1 (0x2L): model
        flag 2 (0x4L): activityViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
