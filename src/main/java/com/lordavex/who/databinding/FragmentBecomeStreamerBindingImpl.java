/*
 * Connects the become-streamer screen's views to a screen model and the activity view model. A
 * dirty bitmask tracks the changes: 0x1 for a new state-flow value, 0x2 for the model, 0x4 for the
 * view model and 0x8 for a full invalidation. executeBindings reads and clears the mask, observes
 * the view model's state flow and updates the page title and click handlers for the bits that are
 * set. Button and help-text clicks return through _internalCallbackOnClick with source ids 1 and
 * 2, which call the screen model or the view model held at click time.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentBecomeStreamerBindingImpl extends FragmentBecomeStreamerBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 4 to 7 are views found only by id. Slots 0 to 3 hold the root, title, button and help
     * text, whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Every bit is set at first, but invalidateAll in the constructor overwrites it with 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_player_view_example_streamers, 4);
        sViewsWithIds.put(R.id.text_view_header, 5);
        sViewsWithIds.put(R.id.text_view_sub_header, 6);
        sViewsWithIds.put(R.id.text_view_help_description, 7);
    }

    public FragmentBecomeStreamerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots cover indices 0 to 7; a slot at 8 or above would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBecomeStreamerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observed local field: slot 0, the state flow watched in executeBindings.
        super(bindingComponent, root, 1
            , (com.lordavex.who.customviews.WhoButton) bindings[2]
            , (com.lordavex.who.domain.mediaplayer.view.MediaPlayerView) bindings[4]
            , (com.lordavex.who.ui.applystreamer.customviews.ApplyStreamerPageTitle) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            );
        // Clears the tags mapBindings used to locate these views, now that they are held in
        // fields.
        this.buttonBecomeStreamer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pageTitle.setTag(null);
        this.textViewHelp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback44 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        mCallback43 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Must follow the callback setup, because the first full pass attaches both callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough: 0x8 is part of both masks tested in
                // executeBindings, so every block runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the model bit 0x2, which selects no binding block.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 and 1 match the property ids the two setters notify. Any other id returns false, and
        // a value of the wrong type throws ClassCastException.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.applystreamer.onboarding.BecomePopularViewModel) variable);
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
    public void setModel(@Nullable com.lordavex.who.ui.applystreamer.onboarding.BecomePopularViewModel Model) {
        // The model is used only by the button click, so bit 0x2 triggers a rebind that updates no
        // view.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setActivityViewModel(@Nullable com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel ActivityViewModel) {
        // Bit 0x4 selects both the state-reading block and the page-title click handler in the
        // next pass.
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model's state flow, is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.applystreamer.ApplyStreamerViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.applystreamer.ApplyStreamerViewState> ActivityViewModelState, int fieldId) {
        // A whole-object change sets 0x1 and returns true so a rebind follows; other field ids
        // cause nothing.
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
        // The snapshot and reset happen together under the lock, so a setter running during the
        // pass sets bits for a later pass.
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

        // 0xd covers a new state value, a new view model or a full pass. For example, after
        // setModel alone the flags are 0x2, and 0x2 & 0xd is 0, so the flow is not reread.
        if ((dirtyFlags & 0xdL) != 0) {

                if (activityViewModel != null) {
                    // read activityViewModel.state
                    activityViewModelState = activityViewModel.getState();
                }
                // observe the state flow so new values trigger a rebind
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, activityViewModelState);

                // read activityViewModel.state.value
                tmpActivityViewModelStateGetValue = ((activityViewModelState != null) ? activityViewModelState.getValue() : null);

                // With no state value, conversationId stays null, the chat-icon flag is false and
                // the badge receives a null count.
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

        // The callbacks are final fields, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonBecomeStreamer, mCallback43);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.textViewHelp, mCallback44);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.lordavex.who.ui.applystreamer.ApplyStreamerBindingAdaptersKt.setChatIconVisibility(this.pageTitle, activityViewModelStateConversationIdNotNull);
            com.lordavex.who.ui.applystreamer.ApplyStreamerBindingAdaptersKt.updateNotificationBadge(this.pageTitle, activityViewModelStateUnseenCountBoxInt);
        }
        // 0xc covers only a new view model or a full pass. A state emission (0x1) leaves the
        // title's click handler unchanged.
        if ((dirtyFlags & 0xcL) != 0) {

            com.lordavex.who.ui.applystreamer.ApplyStreamerBindingAdaptersKt.setOnPageTitleClickListener(this.pageTitle, activityViewModel);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // The model is copied to a local so the null check and the call see one reference; a
            // click with no model set is ignored.
            case 1: {
                // localize variables for thread safety
                com.lordavex.who.ui.applystreamer.onboarding.BecomePopularViewModel model = mModel;

                    if (model != null) {
                        // read model.becomePopular()
                        model.becomePopular();
                    }
                    break;
            }
            // Help-text clicks go to navigateToSupport and do nothing while no view model is set.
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
