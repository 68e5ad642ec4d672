/*
 * Binds a payment-error screen with a background image, a FrameLayout and a text for free days, a
 * title, a description and an update button. mapBindings fills seven slots and the constructor
 * casts them into the superclass, where the slot 0 ConstraintLayout becomes constraintlayoutMain.
 * Construction then clears its tag, registers the binding and leaves one rebind pending for
 * executeBindings to clear.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySubscriptionPaymentErrorBindingImpl extends ActivitySubscriptionPaymentErrorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.imageview_background, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.framelayout_free_days, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_free_days, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_title, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_desc, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.button_subscription_update, 6);
    }

    public ActivitySubscriptionPaymentErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus ids 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionPaymentErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second argument is slot 0, the root. The others follow the superclass order (the
        // button from slot 6 is first), and each cast must match the layout's view type.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            );
        this.constraintlayoutMain.setTag(null);
        // Makes this binding retrievable from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True until executeBindings clears the flag set in the constructor.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observed fields, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
