/*
 * Keeps the birth date field in step with the view model's state flow. Setting the model, or a new
 * value emitted by the observed StateFlow, marks a dirty bit and requests a rebind.
 * executeBindings then reads model.state, registers that flow in local slot 0, and writes the
 * state's formatted birth date into editTextBirthDate. There are three bits, 0x1 for a state
 * change, 0x2 for a new model and 0x4 for invalidateAll, and any of them triggers the same full
 * update; the button, warning text and root are only held as references.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavex.who.R;
import com.lordavex.who.ui.signup.birthday.VerifyBirthdayState;
import com.lordavex.who.ui.signup.birthday.VerifyBirthdayViewModel;

import kotlinx.coroutines.flow.StateFlow;

public class ActivityVerifyBirthdayBindingImpl extends ActivityVerifyBirthdayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The edit text has no entry here yet is read from slot 1, so mapBindings places it by its
        // binding tag rather than by id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_age_warning, 2);
        sViewsWithIds.put(R.id.button_continue, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityVerifyBirthdayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, edit text, warning text and button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyBirthdayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the model's state flow.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[3]
            , (AppCompatEditText) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings read from the views carrying expressions;
        // setRootTag then ties this binding to the root.
        this.editTextBirthDate.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies within the 0x7 mask that executeBindings tests, so the next pass
                // re-reads the model and state even if neither changed.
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
        // 17 is the only id this binding accepts, and it goes to the model; any other id returns
        // false so the caller knows the variable was not taken.
        if (17 == variableId) {
            setModel((VerifyBirthdayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable VerifyBirthdayViewModel Model) {
        // The field is written before the dirty bit is set, so the pass that follows reads the new
        // model; listeners on this binding are notified before the rebind is scheduled.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, matching the registration made in executeBindings.
        switch (localFieldId) { 
            case 0 :
                return onChangeModelState((StateFlow<VerifyBirthdayState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(StateFlow<VerifyBirthdayState> ModelState, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which lets the base class request a
        // rebind; any other id returns false and leaves the flags unchanged.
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
            // Taking a snapshot and clearing under the lock means a change that arrives during
            // this pass sets a fresh bit and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VerifyBirthdayState modelStateGetValue = null;
        String modelStateBirthDate = null;
        StateFlow<VerifyBirthdayState> modelState = null;
        VerifyBirthdayViewModel model = mModel;

        // For example, after setModel alone dirtyFlags is 0x2, and 0x2 & 0x7 is nonzero, so the
        // state is re-read.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
                // Registration runs even when the flow is null, which drops the previous
                // subscription so an old model's state stops triggering rebinds.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);

                if (modelState != null) {
                    // read model.state.getValue()
                    modelStateGetValue = modelState.getValue();
                }

                // A null model, flow or state value leaves modelStateBirthDate null, and that null
                // is what setText receives.
                if (modelStateGetValue != null) {
                    modelStateBirthDate = modelStateGetValue.getFormattedBirthDate();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The adapter skips the write when the new text matches the current text, so an
            // unchanged date does not reset the field while it is being edited.
            TextViewBindingAdapter.setText(this.editTextBirthDate, modelStateBirthDate);
        }
    }
}
