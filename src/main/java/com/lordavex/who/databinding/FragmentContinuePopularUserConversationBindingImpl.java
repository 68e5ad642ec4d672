/*
 * Concrete binding for the continue-popular-user-conversation layout: it finds each view once,
 * stores it in the fields of the abstract binding, and otherwise does nothing. With no variables
 * or expressions, the dirty-flag cycle only marks the binding stale and then clears it.
 * invalidateAll sets a flag and requests a rebind, and executeBindings later resets it; nothing
 * else reads or writes that state.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentContinuePopularUserConversationBindingImpl extends FragmentContinuePopularUserConversationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the array mapBindings fills; slot 0 is left for the
        // root FrameLayout, so fifteen ids plus the root need sixteen slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearlayout_remaining_time, 1);
        sViewsWithIds.put(R.id.textview_remaining_time_seconds, 2);
        sViewsWithIds.put(R.id.textview_spending_coin_desc, 3);
        sViewsWithIds.put(R.id.textview_popular_user_title, 4);
        sViewsWithIds.put(R.id.circular_profile_picture, 5);
        sViewsWithIds.put(R.id.textview_popular_user_name_age, 6);
        sViewsWithIds.put(R.id.imageview_popular_user_country, 7);
        sViewsWithIds.put(R.id.textview_popular_user_country, 8);
        sViewsWithIds.put(R.id.barrier_popular_user_country, 9);
        sViewsWithIds.put(R.id.textview_popular_user_coin_desc, 10);
        sViewsWithIds.put(R.id.barrier_header_bottom, 11);
        sViewsWithIds.put(R.id.textview_my_coin, 12);
        sViewsWithIds.put(R.id.textview_my_coin_amount, 13);
        sViewsWithIds.put(R.id.button_cancel, 14);
        sViewsWithIds.put(R.id.button_continue_coin_purchase, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentContinuePopularUserConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 16, using sViewsWithIds for
        // placement; sIncludes is null because the layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentContinuePopularUserConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, and each cast takes
        // the slot given to that view's id, for example barrier_header_bottom at 11 becomes
        // barrierHeaderBottom.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (com.lordavex.who.customviews.WhoButton) bindings[14]
            , (com.lordavex.who.customviews.WhoButton) bindings[15]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (com.lordavex.who.customviews.WhoTextView) bindings[13]
            , (com.lordavex.who.utilities.TextViewWithImages) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (com.lordavex.who.utilities.TextViewWithImages) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag after mapping frees it, since mapBindings has already placed the
        // view in slot 0.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later lookup from that view returns this same
        // object.
        setRootTag(root);
        // Marks the binding dirty and requests a first pass, so executeBindings runs at least once
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under the object's lock, because a rebind request may be
        // handled later or on another thread than the write.
        synchronized(this) {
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
}
