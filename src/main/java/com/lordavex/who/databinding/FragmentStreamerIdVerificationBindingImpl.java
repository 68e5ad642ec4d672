/*
 * Concrete binding for the streamer ID verification screen. It maps the inflated hierarchy into
 * the view fields, records pending work as bits in mDirtyFlags, and in executeBindings pushes the
 * view model's state into the page title. The chat icon's visibility comes from whether a
 * conversation id exists, and the notification badge from the unseen count. Clicks go through two
 * listener objects created once with source ids 1 and 2; each click comes back to
 * _internalCallbackOnClick, which reads the current fragment or view model at click time. Setters,
 * state emissions and invalidateAll set bits and request a rebind, and each pass runs only the
 * groups whose mask matches.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class FragmentStreamerIdVerificationBindingImpl extends FragmentStreamerIdVerificationBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views get slots 4 to 9. Slots 0 to 3 hold the root, page title, start button and
        // help text, which are the views the constructor untags.
        sViewsWithIds.put(R.id.image_view_verify_icon, 4);
        sViewsWithIds.put(R.id.text_view_verify_title, 5);
        sViewsWithIds.put(R.id.text_view_verify_subtitle, 6);
        sViewsWithIds.put(R.id.info_box, 7);
        sViewsWithIds.put(R.id.copy_clipboard_view, 8);
        sViewsWithIds.put(R.id.text_view_help_description, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentStreamerIdVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentStreamerIdVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: the view model's state flow, watched as local field 0.
        super(bindingComponent, root, 1
            , (com.lordavex.who.customviews.WhoButton) bindings[2]
            , (com.lordavex.who.customviews.clipboard.SharedIdCopyClipboardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (com.lordavex.who.ui.applystreamer.customviews.ApplyStreamerPageTitle) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            );
        this.buttonStartVerification.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pageTitle.setTag(null);
        this.textViewHelp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        // Must come after the listeners are created, because the first pass binds mCallback1 and
        // mCallback2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough to run every group in executeBindings, because it is part of
                // each mask tested there: 0x8, 0xd and 0xc.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the fragment's variable id and 1 the view model's, matching the ids the setters
        // notify; other ids return false.
        if (6 == variableId) {
            setFragment((com.lordavex.who.ui.applystreamer.idverification.verification.StreamerIdVerificationFragment) variable);
        }
        else if (1 == variableId) {
            setActivityViewModel((com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivityViewModel(@Nullable com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel ActivityViewModel) {
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            // 0x4 is in masks 0xd and 0xc. A new view model therefore re-reads state and rebinds
            // the page title click listener, but not the two click callbacks.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.lordavex.who.ui.applystreamer.idverification.verification.StreamerIdVerificationFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x2 is in none of the masks executeBindings tests. The fragment is read only when a
            // click arrives, so replacing it changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.applystreamer.ApplyStreamerViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.applystreamer.ApplyStreamerViewState> ActivityViewModelState, int fieldId) {
        // Only field id 0 counts as a new flow value; anything else returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                // 0x1 appears only in mask 0xd, so a new state updates the chat icon and badge but
                // leaves the listeners alone.
                mDirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so bits set during the pass start another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityViewModelStateConversationId = null;
        com.lordavex.who.ui.applystreamer.ApplyStreamerViewState activityViewModelStateValue = null;
        boolean activityViewModelStateConversationIdNotNull = false;
        com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel activityViewModel = mActivityViewModel;
        java.lang.Integer activityViewModelStateUnseenCount = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.applystreamer.ApplyStreamerViewState> activityViewModelState = null;

        // 0xd is state (0x1) plus view model (0x4) plus full invalidation (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (activityViewModel != null) {
                    // read activityViewModel.state
                    activityViewModelState = activityViewModel.getState();
                }
                // Runs even with null, so the previous flow is dropped when the view model is
                // cleared or replaced.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, activityViewModelState);


                if (activityViewModelState != null) {
                    // read activityViewModel.state.value
                    activityViewModelStateValue = activityViewModelState.getValue();
                }


                // If the view model, flow or value is null, conversationId and unseenCount stay
                // null, so the chat icon flag is false and the badge gets null.
                if (activityViewModelStateValue != null) {
                    // read activityViewModel.state.value.conversationId
                    activityViewModelStateConversationId = activityViewModelStateValue.getConversationId();
                    // read activityViewModel.state.value.unseenCount
                    activityViewModelStateUnseenCount = activityViewModelStateValue.getUnseenCount();
                }


            // read !(activityViewModel.state.value.conversationId == null)
            activityViewModelStateConversationIdNotNull = !(activityViewModelStateConversationId == null);
        }
        // Click listeners are bound only when 0x8 is set, as in the first pass after construction.
        if ((dirtyFlags & 0x8L) != 0) {

            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonStartVerification, mCallback1);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.textViewHelp, mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: a state with a conversation id and unseenCount 3 passes true to the chat
            // icon and 3 to the badge adapter.
            com.lordavex.who.ui.applystreamer.ApplyStreamerBindingAdaptersKt.setChatIconVisibility(this.pageTitle, activityViewModelStateConversationIdNotNull);
            com.lordavex.who.ui.applystreamer.ApplyStreamerBindingAdaptersKt.updateNotificationBadge(this.pageTitle, activityViewModelStateUnseenCount);
        }
        // 0xc is view model (0x4) plus full invalidation (0x8). State emissions alone don't rebind
        // this listener, since it takes the view model itself, not its state.
        if ((dirtyFlags & 0xcL) != 0) {

            com.lordavex.who.ui.applystreamer.ApplyStreamerBindingAdaptersKt.setOnPageTitleClickListener(this.pageTitle, activityViewModel);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Fields are read when the click arrives rather than when binding runs, so the latest
        // fragment or view model receives it.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.lordavex.who.ui.applystreamer.idverification.verification.StreamerIdVerificationFragment fragment = mFragment;



                // A click on the start button before setFragment has run is ignored.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.startIdVerification();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activityViewModel
                com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel activityViewModel = mActivityViewModel;
                // activityViewModel != null
                boolean activityViewModelJavaLangObjectNull = false;



                // The help text opens support through the view model when one is set; otherwise
                // the click does nothing.
                activityViewModelJavaLangObjectNull = (activityViewModel) != (null);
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
        flag 1 (0x2L): fragment
        flag 2 (0x4L): activityViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
