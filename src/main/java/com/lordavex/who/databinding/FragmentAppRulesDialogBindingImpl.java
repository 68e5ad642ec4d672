/*
 * Wires the app rules dialog layout to an AppRulesViewModel with a single click binding and no
 * observed fields. The constructor maps the view tree into a 14-slot array and hands the typed
 * views to the superclass. It then calls invalidateAll, whose 0x2 bit makes the first
 * executeBindings attach the click listener to the accept button. That listener calls
 * onUserAcceptRules on whatever model is set at click time, so replacing the model only sets bit
 * 0x1, which changes no view.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentAppRulesDialogBindingImpl extends FragmentAppRulesDialogBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 13 hold views that have IDs but no bindings; slot 0 is the root and slot 1 is
        // the accept button, the one bound view.
        sViewsWithIds.put(R.id.constraint_layout_rule_1, 2);
        sViewsWithIds.put(R.id.image_view_rule_1, 3);
        sViewsWithIds.put(R.id.text_view_rule_1_title, 4);
        sViewsWithIds.put(R.id.text_view_rule_1_desc, 5);
        sViewsWithIds.put(R.id.textview_rule_1, 6);
        sViewsWithIds.put(R.id.imageview_bunny_2, 7);
        sViewsWithIds.put(R.id.view_rule_2_divider, 8);
        sViewsWithIds.put(R.id.textview_rule_2, 9);
        sViewsWithIds.put(R.id.imageview_bunny_3, 10);
        sViewsWithIds.put(R.id.view_rule_3_divider, 11);
        sViewsWithIds.put(R.id.textview_rule_3, 12);
        sViewsWithIds.put(R.id.imageview_no_smoke_alcohol, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    public FragmentAppRulesDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover indices 0 through 13 used in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAppRulesDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, so onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            );
        this.buttonAcceptRules.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // This sets bit 0x2, the only bit executeBindings acts on, so the button listener is
        // attached on the first pass.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 (model) is accepted; any other id returns false.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.dialog.apprules.AppRulesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.dialog.apprules.AppRulesViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // executeBindings ignores bit 0x1, so this pass updates no views; the click handler
            // reads mModel at click time, so a new model takes effect anyway.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so this always returns false and never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 is tested, so the listener is attached once after invalidateAll and not
        // again after setModel.
        if ((dirtyFlags & 0x2L) != 0) {

            // The same listener instance is reused; it takes effect through the shared
            // _internalCallbackOnClick.
            this.buttonAcceptRules.setOnClickListener(mCallback32);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copying mModel to a local keeps the null check and the call on the same object.
        com.lordavex.who.ui.dialog.apprules.AppRulesViewModel model = mModel;


        // model != null
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            // A click while no model is set does nothing.
            model.onUserAcceptRules();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
