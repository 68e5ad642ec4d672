/*
 * Connects the views of the unsuccessful-application screen to a fragment and an activity view
 * model. A dirty bitmask records which inputs changed: 0x1 for a new state-flow value, 0x2 for the
 * fragment, 0x4 for the view model and 0x8 for a full invalidation, so executeBindings redoes only
 * the work those bits select. The constructor fills view slots, creates two click callbacks and
 * invalidates everything so the first pass sets every binding. Clicks come back through
 * _internalCallbackOnClick with source id 1 or 2 and go to whichever fragment or view model is
 * stored at that moment.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentApplyStreamerUnsuccessfulBindingImpl extends FragmentApplyStreamerUnsuccessfulBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts exist here, so this stays null and mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are found only by id; slots 0 to
     * 3 are views whose tags are cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding pass reads it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_view_checked, 4);
        sViewsWithIds.put(R.id.text_view_title, 5);
        sViewsWithIds.put(R.id.text_view_description, 6);
        sViewsWithIds.put(R.id.info_box, 7);
        sViewsWithIds.put(R.id.copy_clipboard_view, 8);
        sViewsWithIds.put(R.id.text_view_help_description, 9);
    }

    public FragmentApplyStreamerUnsuccessfulBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 must cover the highest slot used, which is 9 for
        // text_view_help_description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentApplyStreamerUnsuccessfulBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the view model's state flow
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (com.lordavex.who.customviews.WhoButton) bindings[2]
            , (com.lordavex.who.customviews.clipboard.SharedIdCopyClipboardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (com.lordavex.who.ui.applystreamer.customviews.ApplyStreamerPageTitle) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            );
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // uses once the slots are filled.
        this.buttonStartVerification.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pageTitle.setTag(null);
        this.textViewHelp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        mCallback41 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Runs after the callbacks exist, because the first binding pass attaches them to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 rather than OR-ing is enough because each mask in executeBindings
                // (0xd and 0xc) includes 0x8, so a full pass runs every block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the fragment bit 0x2 that no binding block tests, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6 and 1 match the ids these setters pass to notifyPropertyChanged. Any other id
        // returns false without storing anything; a value of the wrong type for a matched id
        // throws ClassCastException from the cast.
        if (6 == variableId) {
            setFragment((com.lordavex.who.ui.applystreamer.applyresult.unsuccessful.ApplyStreamerUnsuccessfulFragment) variable);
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
    public void setFragment(@Nullable com.lordavex.who.ui.applystreamer.applyresult.unsuccessful.ApplyStreamerUnsuccessfulFragment Fragment) {
        // The fragment is read only when a click arrives, so its bit 0x2 selects no block in
        // executeBindings; the rebind still runs but changes no view for it.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setActivityViewModel(@Nullable com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel ActivityViewModel) {
        // Bit 0x4 makes the next pass reread the state flow, re-register the observer and
        // re-attach the page-title click handler.
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the state flow, is observed; any other id reports no change and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.applystreamer.ApplyStreamerViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.applystreamer.ApplyStreamerViewState> ActivityViewModelState, int fieldId) {
        // Only a whole-object change sets bit 0x1 and returns true, which triggers a rebind. Any
        // other field id is ignored.
        if (fieldId == com.lordavex.who.BR._all) {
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
        // Copying and clearing the flags under the lock means a change arriving mid-pass sets
        // fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer activityViewModelStateUnseenCount = null;
        com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel activityViewModel = mActivityViewModel;
        java.lang.Object activityViewModelStateConversationId = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.applystreamer.ApplyStreamerViewState> activityViewModelState = null;
        com.lordavex.who.ui.applystreamer.ApplyStreamerViewState tmpActivityViewModelStateGetValue = null;
        java.lang.Integer activityViewModelStateUnseenCountBoxInt = null;
        boolean activityViewModelStateConversationIdNotNull = false;

        // 0xd covers a state emission (0x1), a new view model (0x4) or a full invalidation (0x8).
        // For example, after only setFragment the flags are 0x2 and 0x2 & 0xd is 0, so this block
        // is skipped.
        if ((dirtyFlags & 0xdL) != 0) {

                // With a null view model the flow stays null, registration drops any earlier
                // observation, and the result is a false chat flag and a null unseen count.
                if (activityViewModel != null) {
                    // read activityViewModel.state
                    activityViewModelState = activityViewModel.getState();
                }
                // observe the state flow so new values trigger a rebind
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, activityViewModelState);

                // read activityViewModel.state.value
                tmpActivityViewModelStateGetValue = ((activityViewModelState != null) ? activityViewModelState.getValue() : null);

                // A flow that has no value yet leaves conversationId and unseenCount null, which
                // hides the chat icon and passes a null badge count.
                if (tmpActivityViewModelStateGetValue != null) {
                    // read activityViewModel.state.value.conversationId
                    activityViewModelStateConversationId = tmpActivityViewModelStateGetValue.getConversationId();
                    // read activityViewModel.state.value.unseenCount
                    activityViewModelStateUnseenCount = tmpActivityViewModelStateGetValue.getUnseenCount();
                }


                // read activityViewModel.state.value.conversationId != null
                activityViewModelStateConversationIdNotNull = (activityViewModelStateConversationId) != (null);
                // read activityViewModel.state.value.unseenCount
                activityViewModelStateUnseenCountBoxInt = (activityViewModelStateUnseenCount);
        }

        // The two callback objects are final and never replaced, so they only need attaching on a
        // full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonStartVerification, mCallback41);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.textViewHelp, mCallback42);
        }
        // Uses the same mask as the read block above, so the page title is only updated with
        // values computed in that block.
        if ((dirtyFlags & 0xdL) != 0) {

            com.lordavex.who.ui.applystreamer.ApplyStreamerBindingAdaptersKt.setChatIconVisibility(this.pageTitle, activityViewModelStateConversationIdNotNull);
            com.lordavex.who.ui.applystreamer.ApplyStreamerBindingAdaptersKt.updateNotificationBadge(this.pageTitle, activityViewModelStateUnseenCountBoxInt);
        }
        // 0xc means a new view model or a full pass; a state emission alone (0x1 & 0xc is 0)
        // leaves the title's click handler as it was.
        if ((dirtyFlags & 0xcL) != 0) {

            com.lordavex.who.ui.applystreamer.ApplyStreamerBindingAdaptersKt.setOnPageTitleClickListener(this.pageTitle, activityViewModel);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is the start-verification button. Reading mFragment into a local first
            // means the null check and the call use the same reference, and a click with no
            // fragment set does nothing.
            case 1: {
                // localize variables for thread safety
                com.lordavex.who.ui.applystreamer.applyresult.unsuccessful.ApplyStreamerUnsuccessfulFragment fragment = mFragment;

                    if (fragment != null) {
                        // read fragment.onReVerifyId()
                        fragment.onReVerifyId();
                    }
                    break;
            }
            // Source 2 is the help text. It goes to the view model's navigateToSupport and is
            // ignored when no view model is set.
            case 2: {
                // localize variables for thread safety
                com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel activityViewModel = mActivityViewModel;

                    if (activityViewModel != null) {
                        // read activityViewModel.navigateToSupport()
                        activityViewModel.navigateToSupport();
                    }
                    break;
                }
        }
    }
}
