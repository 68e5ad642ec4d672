/*
 * Concrete match limitation binding. It maps the views, wires a single cancel listener to the
 * model's dismissDialog, and keeps the warning text in step with the model's StateFlow. Three
 * dirty bits drive executeBindings: 0x1 for a new state value, 0x2 for a new model and 0x4 for a
 * full refresh. Any of these bits makes the pass re-read model.state, re-register the flow as
 * observed field 0 and re-set the warning text. The cancel listener is attached only on a full
 * refresh. State emissions arrive through onFieldChange, which sets 0x1 and returns true so the
 * base class rebinds.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.lordavex.who.R;
import com.lordavex.who.core.uicontainer.state.StateViewModel;

public class FragmentMatchLimitationDialogBindingImpl extends FragmentMatchLimitationDialogBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTimer, 3);
        // Only the timer icon and the countdown view are found by id, into slots 3 and 4. Slots 0
        // to 2 hold the root frame, the cancel image and the warning text.
        sViewsWithIds.put(R.id.countdown_timer, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrameLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener dismissCallback;

    public FragmentMatchLimitationDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMatchLimitationDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 holds the model's state flow, which executeBindings
        // registers.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.lordavex.who.customviews.countdown.CountdownTimerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            );
        this.cancelBtn.setTag(null);
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        this.warningTextView.setTag(null);
        setRootTag(root);
        // listeners
        dismissCallback = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Starts with a full refresh, so the first pass attaches the cancel listener and reads the
        // warning message.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the other pending bits, since 0x4 already triggers every
                // update those bits would.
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
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.dialog.matchlimitation.MatchLimitationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lordavex.who.ui.dialog.matchlimitation.MatchLimitationViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 is enough to re-read the state flow from the new model and replace the flow
            // registration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the state flow registered in executeBindings; no other local field
            // ids are observed.
            case 0 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.matchlimitation.MatchLimitationState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.matchlimitation.MatchLimitationState> ModelState, int fieldId) {
        // Only fieldId 0 marks the flow dirty. Returning true asks for a rebind; returning false
        // leaves the bindings as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.lordavex.who.ui.dialog.matchlimitation.MatchLimitationViewModel modelDismissDialog = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model != null
        modelJavaLangObjectNull = (modelDismissDialog) != (null);
        // The source id is ignored because dismissCallback, source 1, is the only listener. With
        // no model set, the click is dropped.
        if (modelJavaLangObjectNull) {




            modelDismissDialog.dismissDialog();
        }
    }

    // Binding Impl
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.dialog.matchlimitation.MatchLimitationState> modelState = null;
        java.lang.String modelStateWarningMessage = null;
        // Widened to StateViewModel, through which getState is read. A null model gives a null
        // flow and a null warning message.
        StateViewModel model = mModel;
        com.lordavex.who.ui.dialog.matchlimitation.MatchLimitationState modelStateGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                // Runs before the null checks below, so the registration is refreshed with
                // whatever flow the current model gives, including null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


                // Example: a new emission sets only 0x1. This path then reads the latest value and
                // its warningMessage, but the 0x4 block below is skipped and the listener stays as
                // it is.
                if (modelState != null) {
                    // read model.state.value
                    modelStateGetValue = modelState.getValue();
                }


                if (modelStateGetValue != null) {
                    // read model.state.value.warningMessage
                    modelStateWarningMessage = modelStateGetValue.getWarningMessage();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the full-refresh bit is needed here, because the listener reads mModel when
            // clicked rather than the model bound in this pass.
            this.cancelBtn.setOnClickListener(dismissCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Passes null when the model, its flow or the current state is absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warningTextView, modelStateWarningMessage);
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
