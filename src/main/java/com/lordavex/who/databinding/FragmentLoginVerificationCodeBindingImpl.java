/*
 * Wires the views of the verification-code layout into the parent's fields; the layout has no
 * binding expressions, variables or listeners. A binding pass only clears mDirtyFlags, so its sole
 * effect is to end the pending state that invalidateAll sets.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentLoginVerificationCodeBindingImpl extends FragmentLoginVerificationCodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each of the fifteen non-root views is found through its layout id and lands in slots 1
        // to 15, with the root in slot 0.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.button_back, 3);
        sViewsWithIds.put(R.id.text_subtitle, 4);
        sViewsWithIds.put(R.id.phone_number_verification_reward_container, 5);
        sViewsWithIds.put(R.id.background, 6);
        sViewsWithIds.put(R.id.iv_phone_number_verification_reward, 7);
        sViewsWithIds.put(R.id.tv_phone_number_verification_reward_amount, 8);
        sViewsWithIds.put(R.id.tv_phone_number_verification_reward_desc, 9);
        sViewsWithIds.put(R.id.text_description, 10);
        sViewsWithIds.put(R.id.text_invalid_code, 11);
        sViewsWithIds.put(R.id.input_verification_code, 12);
        sViewsWithIds.put(R.id.button_verify, 13);
        sViewsWithIds.put(R.id.text_did_not_get_code, 14);
        sViewsWithIds.put(R.id.text_change, 15);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLoginVerificationCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array: the root plus the fifteen views mapped in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentLoginVerificationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; nothing here reacts to data changes.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (com.lordavex.who.customviews.WhoButton) bindings[13]
            , (com.lordavex.who.customviews.DigitPinEntryViewGroup) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[15]
            , (com.lordavex.who.utilities.TextViewWithImages) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[14]
            , (com.lordavex.who.customviews.WhoTextView) bindings[11]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tag mapBindings used to find the root layout.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending so hasPendingBindings returns true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; any nonzero mask means a pass is pending.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask under the lock is all a pass does; it makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
