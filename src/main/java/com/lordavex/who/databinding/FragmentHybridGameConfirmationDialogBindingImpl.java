/*
 * Fills the hybrid game confirmation dialog's title, description and two button labels from string
 * resource ids held in a HybridGameConfirmationDialogParams. setModel sets a dirty bit and
 * requests a rebind, and executeBindings then resolves each id with the root view's context and
 * sets the text. The params object is not observed, so only setModel or invalidateAll refresh the
 * views, and there are no click bindings.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class FragmentHybridGameConfirmationDialogBindingImpl extends FragmentHybridGameConfirmationDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null because every view used here is found by binding tag.
        sViewsWithIds = null;
    }

    // 0x1: model, 0x2: full rebind
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Five slots: the root ConstraintLayout at 0 and the four bound views at 1 to 4.
     */
    public FragmentHybridGameConfirmationDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentHybridGameConfirmationDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the title, 2 the description, 3 the positive button and 4 the negative button.
        super(bindingComponent, root, 0, (com.lordavex.who.customviews.WhoButton) bindings[4], (com.lordavex.who.customviews.WhoButton) bindings[3], (com.lordavex.who.customviews.WhoTextView) bindings[2], (com.lordavex.who.customviews.WhoTextView) bindings[1]);
        this.btnConfirmationNegative.setTag(null);
        this.btnConfirmationPositive.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDialogDescription.setTag(null);
        this.tvDialogTitle.setTag(null);
        // Marks the root as belonging to this binding once the child tags are cleared.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit 0x2, which executeBindings treats like a model change.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Id 17 is the model variable; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setModel((com.lordavex.who.activities.gamecenter.game.confirmation.HybridGameConfirmationDialogParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1 and notifies property 17; the text changes in the scheduled executeBindings, not
     * here.
     */
    @Override
    public void setModel(@Nullable com.lordavex.who.activities.gamecenter.game.confirmation.HybridGameConfirmationDialogParams Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * No local fields are registered, so this always returns false and changes inside the params
     * never trigger a rebind by themselves.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * The flags are snapshotted and cleared under the lock, so a setModel during this pass
     * schedules another one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelNegativeTextResGetRootGetContextGetString = null;
        java.lang.String modelDescriptionResGetRootGetContextGetString = null;
        java.lang.String modelTitleResGetRootGetContextGetString = null;
        java.lang.String modelPositiveTextResGetRootGetContextGetString = null;
        com.lordavex.who.activities.gamecenter.game.confirmation.HybridGameConfirmationDialogParams Model = mModel;
        int modelDescriptionRes = 0;
        int modelPositiveTextRes = 0;
        int modelTitleRes = 0;
        int modelNegativeTextRes = 0;

        // Either bit (0x3) reads all four ids again; with a null model they keep their initial
        // value of 0 before being resolved.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Model != null) {
                    // read Model.descriptionRes
                    modelDescriptionRes = Model.getDescriptionRes();
                    // read Model.positiveTextRes
                    modelPositiveTextRes = Model.getPositiveTextRes();
                    // read Model.titleRes
                    modelTitleRes = Model.getTitleRes();
                    // read Model.negativeTextRes
                    modelNegativeTextRes = Model.getNegativeTextRes();
                }


                // read getRoot().getContext().getString(Model.negativeTextRes)
                modelNegativeTextResGetRootGetContextGetString = getRoot().getContext().getString(modelNegativeTextRes);
                // read getRoot().getContext().getString(Model.descriptionRes)
                modelDescriptionResGetRootGetContextGetString = getRoot().getContext().getString(modelDescriptionRes);
                // read getRoot().getContext().getString(Model.titleRes)
                modelTitleResGetRootGetContextGetString = getRoot().getContext().getString(modelTitleRes);
                // read getRoot().getContext().getString(Model.positiveTextRes)
                modelPositiveTextResGetRootGetContextGetString = getRoot().getContext().getString(modelPositiveTextRes);
        }
        // Same mask as the read block, so the four texts are always rewritten together, for
        // example after setModel leaves the flags at 0x1.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnConfirmationNegative, modelNegativeTextResGetRootGetContextGetString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnConfirmationPositive, modelPositiveTextResGetRootGetContextGetString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogDescription, modelDescriptionResGetRootGetContextGetString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogTitle, modelTitleResGetRootGetContextGetString);
        }
    }
}
