/*
 * Connects the in-review layout's views to two view models: an activity-wide
 * ApplyStreamerViewModel and a page-level ApplyStreamerInReviewViewModel. The setters and the
 * StateFlow change hook do not touch views; they only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later copies and clears those bits under the lock and pushes only the
 * affected values into the page title and the click listeners. Two click callbacks are built once
 * in the constructor and report back through _internalCallbackOnClick with source id 1 or 2. That
 * method reads the current view model at click time and does nothing if it is null.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import com.lordavex.who.R;

public class FragmentApplyStreamerInReviewBindingImpl extends FragmentApplyStreamerInReviewBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts; mapBindings receives it unchanged.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the views reached only by id to slots 4 to 9 of the bindings array; slots 0 to 3
        // are the tagged views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_view_checked, 4);
        sViewsWithIds.put(R.id.text_view_title, 5);
        sViewsWithIds.put(R.id.text_view_description, 6);
        sViewsWithIds.put(R.id.text_view_review_status, 7);
        sViewsWithIds.put(R.id.copy_clipboard_view, 8);
        sViewsWithIds.put(R.id.text_view_help_description, 9);
    }

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mButtonStartVerificationCallback;
    @Nullable
    private final android.view.View.OnClickListener mTextViewHelpCallback;

    public FragmentApplyStreamerInReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 sizes the bindings array, one slot for each view at indices 0 through 9; adding a
        // view to sViewsWithIds needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentApplyStreamerInReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the activity view model's state, at
        // local field id 0, which onFieldChange handles. Each cast must match the view type in
        // that slot of the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.lordavex.who.customviews.WhoButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lordavex.who.customviews.clipboard.SharedIdCopyClipboardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.lordavex.who.ui.applystreamer.customviews.ApplyStreamerPageTitle) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            );
        // Clears the layout tags that located these views during mapBindings.
        this.buttonStartVerification.setTag(null);
        this.constraintLayoutContainer.setTag(null);
        this.pageTitle.setTag(null);
        this.textViewHelp.setTag(null);
        setRootTag(root);
        // listeners
        mButtonStartVerificationCallback = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mTextViewHelpCallback = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones start value of mDirtyFlags with 0x8, the bit that every block of
        // executeBindings accepts, then schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so other pending bits are dropped; no update is
                // lost, because 0x8 alone passes masks 0xd, 0x8 and 0xc.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 17 carries the page view model and id 1 carries the activity view model; any
        // other id returns false, so the caller can tell that this layout has no such variable.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.applystreamer.applyresult.inreview.ApplyStreamerInReviewViewModel) variable);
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
    public void setModel(@Nullable com.lordavex.who.ui.applystreamer.applyresult.inreview.ApplyStreamerInReviewViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 appears in no mask of executeBindings, so a new model updates no view; the
            // click handler reads mModel only when the button is pressed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setActivityViewModel(@Nullable com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel ActivityViewModel) {
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            // Bit 0x4 passes masks 0xd and 0xc, so a new activity view model causes its state to
            // be re-read and the page title click listener to be set again. The 0x8-only click
            // bindings are left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the StateFlow registered in executeBindings; changes on any other local
        // field id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.applystreamer.ApplyStreamerViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.applystreamer.ApplyStreamerViewState> ActivityViewModelState, int fieldId) {
        // Only fieldId 0 marks bit 0x1; returning true tells the base binding that the change
        // needs a rebind.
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
            // The flags are copied and cleared in one locked step. A setter that runs during this
            // pass therefore sets bits for the next pass, and those bits are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object uiConversationId = null;
        com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel activityViewModel = mActivityViewModel;
        java.lang.Integer uiUnseenCount = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.applystreamer.ApplyStreamerViewState> activityViewModelState = null;
        com.lordavex.who.ui.applystreamer.ApplyStreamerViewState uiStateValue = null;
        boolean uiConversationIdBoolean = false;

        // Mask 0xd covers the state flow (0x1), the activity view model (0x4) and full
        // invalidation (0x8). Example: after setActivityViewModel alone the flags are 0x4, so this
        // block and the 0xc block run and the 0x8 block is skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (activityViewModel != null) {
                    // read activityViewModel.state
                    activityViewModelState = activityViewModel.getState();
                }
                // This runs even when the state is null, so the observation at local field 0
                // always follows the current view model. With no view model, both the conversation
                // id and the unseen count stay null.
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

            // Runs only on full invalidation. The callbacks are final and look up their view model
            // at click time, so they need no rebinding when the view models change.
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonStartVerification, mButtonStartVerificationCallback);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.textViewHelp, mTextViewHelpCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.lordavex.who.ui.applystreamer.ApplyStreamerBindingAdaptersKt.setChatIconVisibility(this.pageTitle, uiConversationIdBoolean);
            com.lordavex.who.ui.applystreamer.ApplyStreamerBindingAdaptersKt.updateNotificationBadge(this.pageTitle, uiUnseenCount);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Mask 0xc leaves out the state bit, so a new state value does not reinstall the title
            // listener; only a new activity view model or a full invalidation does.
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
                com.lordavex.who.ui.applystreamer.applyresult.inreview.ApplyStreamerInReviewViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                // A click before setModel, or after the model is set to null, does nothing.
                if (modelJavaLangObjectNull) {




                    model.refreshPage();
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
                // A help click with no activity view model set does nothing.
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
