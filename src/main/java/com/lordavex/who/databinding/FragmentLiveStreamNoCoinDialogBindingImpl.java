/*
 * Binds the no-coin live stream dialog layout to a LiveStreamNoCoinViewModel: it resolves the
 * inflated views, attaches two included popular-stream item bindings, and routes five click
 * callbacks to model actions. A bitmask in mDirtyFlags records what changed: the first include
 * (0x1), the model's state StateFlow (0x2), the second include (0x4), the model itself (0x8) and a
 * full-rebind bit (0x10). setModel, onFieldChange and invalidateAll set bits and request a rebind,
 * and executeBindings consumes the mask. On a state or model change it re-reads the state's
 * current value, toggles the suggestion views and sets the cost text. Click listeners are
 * installed only on a full rebind and dispatch through _internalCallbackOnClick by source id.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentLiveStreamNoCoinDialogBindingImpl extends FragmentLiveStreamNoCoinDialogBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 14 matches the number of binding slots; setIncludes on slot 6, the suggestions
        // LinearLayout, places the two listitem_popular_user_live_tab include bindings into slots
        // 8 and 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(6, 
            new String[] {"listitem_popular_user_live_tab", "listitem_popular_user_live_tab"},
            new int[] {8, 9},
            new int[] {R.layout.listitem_popular_user_live_tab,
                R.layout.listitem_popular_user_live_tab});
        // Views that have ids but no bound expressions get slots 10 to 13 so they can still be
        // handed to the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 10);
        sViewsWithIds.put(R.id.viewFirstStream, 11);
        sViewsWithIds.put(R.id.textViewSeparator, 12);
        sViewsWithIds.put(R.id.viewSecondStream, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    /**
     * Each callback field wraps this binding with its own source id: 74 is 1 (cancel), 75 is 2
     * (buy coins), 76 is 3 (first stream), 77 is 4 (second stream) and 78 is 5 (show all).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;

    public FragmentLiveStreamNoCoinDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 14-slot array using sIncludes and
        // sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentLiveStreamNoCoinDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields: 0 is the first include, 1 is model.state
        // and 2 is the second include, the same ids that onFieldChange switches on.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (com.lordavex.who.customviews.WhoButton) bindings[7]
            , (com.lordavex.who.databinding.ListitemPopularUserLiveTabBinding) bindings[8]
            , (com.lordavex.who.databinding.ListitemPopularUserLiveTabBinding) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            );
        // Tags are cleared on bound views because mapBindings uses layout tags to find them, and
        // they are not needed afterwards.
        this.buttonBuyCoin.setTag(null);
        this.buttonCancel.setTag(null);
        this.buttonShowAll.setTag(null);
        // Registering the include as a contained binding forwards rebind requests from the child
        // to this binding.
        setContainedBinding(this.customPopularUserLiveFirst);
        setContainedBinding(this.customPopularUserLiveSecond);
        this.linearLayoutSuggestedStreams.setTag(null);
        this.linearLayoutSuggestions.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewEnjoyStreams.setTag(null);
        this.textViewMatchCostDescription.setTag(null);
        // setRootTag stores this binding on the root view so it can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback77 = new com.lordavex.who.generated.callback.OnClickListener(this, 4);
        mCallback74 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback78 = new com.lordavex.who.generated.callback.OnClickListener(this, 5);
        mCallback76 = new com.lordavex.who.generated.callback.OnClickListener(this, 3);
        mCallback75 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so it replaces the all-ones initial value
                // with only the full-rebind bit. Because 0x10 is part of the 0x1a mask, a full
                // rebind also re-reads the model state.
                mDirtyFlags = 0x10L;
        }
        // The includes keep their own dirty flags, so they must be invalidated separately for
        // their views to be refreshed.
        customPopularUserLiveFirst.invalidateAll();
        customPopularUserLiveSecond.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending if this binding or either included binding has unprocessed bits.
        if (customPopularUserLiveFirst.hasPendingBindings()) {
            return true;
        }
        if (customPopularUserLiveSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 17 is the model. Any other id returns false so the caller knows the variable
        // is not part of this layout.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 falls inside the 0x1a mask, so the next pass re-reads the new model's state
            // and moves the StateFlow observation to it.
            mDirtyFlags |= 0x8L;
        }
        // Id 17 is announced as changed so that observers of this binding, as an Observable, are
        // notified of the new model.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed to both includes so they observe with the same owner; the
        // StateFlow registered in executeBindings depends on it for collection.
        customPopularUserLiveFirst.setLifecycleOwner(lifecycleOwner);
        customPopularUserLiveSecond.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler reacts only to fieldId 0, the whole-object change, and returns true to
        // request a rebind. Other property ids return false and trigger nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomPopularUserLiveFirst((com.lordavex.who.databinding.ListitemPopularUserLiveTabBinding) object, fieldId);
            case 1 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinState>) object, fieldId);
            case 2 :
                return onChangeCustomPopularUserLiveSecond((com.lordavex.who.databinding.ListitemPopularUserLiveTabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomPopularUserLiveFirst(com.lordavex.who.databinding.ListitemPopularUserLiveTabBinding CustomPopularUserLiveFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is not part of either mask tested in executeBindings; the include's own
                    // views are refreshed by executeBindingsOn at the end of each pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinState> ModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is part of the 0x1a mask, so each emission of a new state value re-reads
                    // isSuggestedStreamsAvailable and matchCostDescription.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomPopularUserLiveSecond(com.lordavex.who.databinding.ListitemPopularUserLiveTabBinding CustomPopularUserLiveSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change arriving during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelStateIsSuggestedStreamsAvailableGetValue = null;
        java.lang.String modelStateMatchCostDescription = null;
        boolean modelStateIsSuggestedStreamsAvailableGetValueUnboxed = false;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinState> modelState = null;
        com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinState modelStateGetValue = null;
        com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinViewModel model = mModel;

        // 0x1a is state, model and full rebind. Example: setModel leaves 0x8, and 0x8 & 0x1a is
        // 0x8, so the block runs; a change in the first include alone (0x1) gives 0 and skips it.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                // This moves observation at local id 1 to the current flow, or drops it when
                // modelState is null, so later emissions reach onChangeModelState.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, modelState);

                if (modelState != null) {
                    // read model.state.getValue()
                    modelStateGetValue = modelState.getValue();
                }

                // A null model, flow or value leaves the Boolean and the text null. safeUnbox then
                // turns the null Boolean into false, so the suggestion views are hidden and the
                // description text is cleared.
                if (modelStateGetValue != null) {
                    // read model.state.getValue().isSuggestedStreamsAvailable
                    modelStateIsSuggestedStreamsAvailableGetValue = modelStateGetValue.isSuggestedStreamsAvailable();
                    // read model.state.getValue().matchCostDescription
                    modelStateMatchCostDescription = modelStateGetValue.getMatchCostDescription();
                }

            // read safeUnbox(model.state.getValue().isSuggestedStreamsAvailable)
            modelStateIsSuggestedStreamsAvailableGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(modelStateIsSuggestedStreamsAvailableGetValue);
        }
        // 0x10 is set only by the initial all-ones value and by invalidateAll, so listeners are
        // not reattached on every state emission.
        if ((dirtyFlags & 0x10L) != 0) {

            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonBuyCoin, mCallback75);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonCancel, mCallback74);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonShowAll, mCallback78);
            // The roots of the included item bindings get plain setOnClickListener calls instead
            // of the bindClickListener adapter used for the buttons.
            this.customPopularUserLiveFirst.getRoot().setOnClickListener(mCallback76);
            this.customPopularUserLiveSecond.getRoot().setOnClickListener(mCallback77);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The show-all button, the suggested streams container and the heading text all share
            // the same visibility value.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.buttonShowAll, modelStateIsSuggestedStreamsAvailableGetValueUnboxed);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.linearLayoutSuggestedStreams, modelStateIsSuggestedStreamsAvailableGetValueUnboxed);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.textViewEnjoyStreams, modelStateIsSuggestedStreamsAvailableGetValueUnboxed);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMatchCostDescription, modelStateMatchCostDescription);
        }
        // The included bindings are executed after this binding's own views on every pass,
        // whatever bits were set.
        executeBindingsOn(customPopularUserLiveFirst);
        executeBindingsOn(customPopularUserLiveSecond);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Every case reads mModel at click time rather than capturing it, so a click that
            // arrives before a model is set is ignored. Source ids map to actions: 4 opens the
            // second suggested stream, 1 cancels, 5 shows all suggestions, 3 opens the first
            // stream and 2 navigates to purchase.
            case 4: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model
                com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinViewModel model = mModel;



                ModelJavaLangObjectNull = (model) != (null);
                if (ModelJavaLangObjectNull) {




                    model.navigateToSecondSuggestedStream();
                }
                break;
            }
            case 1: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model
                com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinViewModel model = mModel;



                ModelJavaLangObjectNull = (model) != (null);
                if (ModelJavaLangObjectNull) {




                    model.cancelDialog();
                }
                break;
            }
            case 5: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model
                com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinViewModel model = mModel;



                ModelJavaLangObjectNull = (model) != (null);
                if (ModelJavaLangObjectNull) {




                    model.showAllSuggestions();
                }
                break;
            }
            case 3: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model
                com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinViewModel model = mModel;



                ModelJavaLangObjectNull = (model) != (null);
                if (ModelJavaLangObjectNull) {




                    model.navigateToFirstSuggestedStream();
                }
                break;
            }
            case 2: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model
                com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinViewModel model = mModel;



                ModelJavaLangObjectNull = (model) != (null);
                if (ModelJavaLangObjectNull) {




                    model.navigateToPurchase();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customPopularUserLiveFirst
        flag 1 (0x2L): model.state
        flag 2 (0x4L): customPopularUserLiveSecond
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
