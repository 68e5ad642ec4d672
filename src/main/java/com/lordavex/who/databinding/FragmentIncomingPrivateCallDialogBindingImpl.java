/*
 * Builds the concrete binding for the incoming private call dialog by collecting its views from
 * the inflated hierarchy and handing them to the parent constructor. mapBindings walks the root
 * and fills a sixteen-slot array, using sViewsWithIds to map each view id to a slot; the root
 * always takes slot 0. The layout declares no variables or observables, so the only state is
 * mDirtyFlags. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentIncomingPrivateCallDialogBindingImpl extends FragmentIncomingPrivateCallDialogBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; fifteen ids plus the root
        // in slot 0 give the size of 16 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout_parent, 1);
        sViewsWithIds.put(R.id.textview_username, 2);
        sViewsWithIds.put(R.id.linearlayout_caller_country_info, 3);
        sViewsWithIds.put(R.id.imageview_caller_country, 4);
        sViewsWithIds.put(R.id.textview_caller_country_name, 5);
        sViewsWithIds.put(R.id.vipStateBadgeImage, 6);
        sViewsWithIds.put(R.id.circular_profile_picture, 7);
        sViewsWithIds.put(R.id.linearlayout_like_count, 8);
        sViewsWithIds.put(R.id.textview_popular_user_like_count, 9);
        sViewsWithIds.put(R.id.linearlayout_coin_gains, 10);
        sViewsWithIds.put(R.id.textview_gain_per_minute, 11);
        sViewsWithIds.put(R.id.textViewStreamEnd, 12);
        sViewsWithIds.put(R.id.linearlayout_call_buttons, 13);
        sViewsWithIds.put(R.id.button_decline_call, 14);
        sViewsWithIds.put(R.id.button_accept_call, 15);
    }
    /**
     * Starts with every bit set, so a binding reports pending work even before the constructor's
     * invalidateAll replaces the value with 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentIncomingPrivateCallDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the Object[16] that the private constructor unpacks slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentIncomingPrivateCallDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table above, not the parameter order: for example, button_accept_call
        // sits in slot 15 but is the first view argument, and each cast must match the view type
        // found in its slot.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[15]
            , (com.lordavex.who.customviews.WhoButton) bindings[14]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[11]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        // The tag is cleared before setRootTag(root) stores this binding on the root, which is how
        // later lookups on that view find the binding.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under this binding's monitor, the same lock that hasPendingBindings and
                // executeBindings use when reading or clearing the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing the value, because there is no variable to
            // hold it.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step, because no expressions are bound to these
            // views.
            mDirtyFlags = 0;
        }
    }
}
