/*
 * Concrete binding for the purchase-message layout. The public constructor has mapBindings walk
 * the inflated view tree and gather the root plus sixteen views, found by id, into a 17-slot
 * array. The private constructor then passes those views to the superclass constructor. The layout
 * has no variables or observed fields, so a binding pass only clears the dirty state.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags and guard it with the
 * object's lock.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class ActivityPurchaseMessageBindingImpl extends ActivityPurchaseMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so
        // adding an id means using a free index and raising the 17 passed to mapBindings to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout_purchase_info, 1);
        sViewsWithIds.put(R.id.constraintlayout_purchase_message_default, 2);
        sViewsWithIds.put(R.id.image_view_coin_message, 3);
        sViewsWithIds.put(R.id.text_view_subscription_user_message_purchase_title, 4);
        sViewsWithIds.put(R.id.text_view_subscription_user_message_purchase_desc, 5);
        sViewsWithIds.put(R.id.constraintlayout_purchase_message_user_profile, 6);
        sViewsWithIds.put(R.id.circular_profile_picture, 7);
        sViewsWithIds.put(R.id.text_view_purchase_message_user_profile_title, 8);
        sViewsWithIds.put(R.id.text_view_purchase_message_user_profile_remaining_time, 9);
        sViewsWithIds.put(R.id.text_view_purchase_message_user_profile_desc, 10);
        sViewsWithIds.put(R.id.text_view_purchase_message_user_profile_desc_alt, 11);
        sViewsWithIds.put(R.id.constraint_layout_coin_items, 12);
        sViewsWithIds.put(R.id.recycler_view_message_purchase_items, 13);
        sViewsWithIds.put(R.id.constraint_layout_continue, 14);
        sViewsWithIds.put(R.id.button_purchase_continue, 15);
        sViewsWithIds.put(R.id.text_view_bottom_info, 16);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityPurchaseMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings sizes the array at 17, one slot for each index 0–16, and fills each slot
        // with the view whose id the table maps there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPurchaseMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of locally observed fields. The casts pick slots by index, so they
        // follow the superclass constructor's parameter order, not index order.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[15]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[7]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.lordavex.who.customviews.WhoTextView) bindings[16]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[11]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the root carried when mapBindings found it. setRootTag then ties the root
        // view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules the first rebind, so hasPendingBindings reports true until
        // that pass runs.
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
            // True from construction or invalidateAll until executeBindings zeroes the flags. The
            // flags are read under the same lock that writes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // No views depend on data, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, but instance initializers run before the constructor body, so
     * invalidateAll overwrites it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
