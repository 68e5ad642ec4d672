/*
 * Concrete binding for list_item_premium_media_gift_message. Its constructor has mapBindings walk
 * the inflated tree into a 27-slot array, casts each slot to its declared view type and passes
 * them to the base class. It keeps the root FrameLayout privately and then marks the binding
 * dirty. There are no variables or observed fields, so the remaining methods only track the dirty
 * flag that tells the framework whether executeBindings still has to run.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.PremiumGiftAddresseeShapeableImageView;
import com.lordavex.who.customviews.PremiumGiftMineShapeableImageView;
import com.lordavex.who.customviews.WhoTextView;

public class ListItemPremiumMediaGiftMessageBindingImpl extends ListItemPremiumMediaGiftMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids get slots 1 to 26. Slot 0 belongs to the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_gift_message_addressee, 1);
        sViewsWithIds.put(R.id.container_addressee_message_outer, 2);
        sViewsWithIds.put(R.id.container_addressee_message_inner, 3);
        sViewsWithIds.put(R.id.image_view_profile_picture_addressee, 4);
        sViewsWithIds.put(R.id.text_view_info_addressee, 5);
        sViewsWithIds.put(R.id.image_view_coin_addressee, 6);
        sViewsWithIds.put(R.id.text_view_cost_addressee, 7);
        sViewsWithIds.put(R.id.image_view_gift_addressee, 8);
        sViewsWithIds.put(R.id.tv_event_bonus_addressee, 9);
        sViewsWithIds.put(R.id.iv_coin_bonus_addressee, 10);
        sViewsWithIds.put(R.id.ic_green_arrow_up, 11);
        sViewsWithIds.put(R.id.tv_bonus_coin_amount_addressee, 12);
        sViewsWithIds.put(R.id.premium_media_bonus_addressee, 13);
        sViewsWithIds.put(R.id.container_message_view_state, 14);
        sViewsWithIds.put(R.id.image_view_locked_state_addressee, 15);
        sViewsWithIds.put(R.id.text_view_status_addressee, 16);
        sViewsWithIds.put(R.id.text_view_hour_addressee, 17);
        sViewsWithIds.put(R.id.layout_gift_message_mine, 18);
        sViewsWithIds.put(R.id.image_view_profile_picture_mine, 19);
        sViewsWithIds.put(R.id.text_view_info_mine, 20);
        sViewsWithIds.put(R.id.image_view_coin_mine, 21);
        sViewsWithIds.put(R.id.text_view_cost_mine, 22);
        sViewsWithIds.put(R.id.image_view_gift_mine, 23);
        sViewsWithIds.put(R.id.image_view_locked_state_mine, 24);
        sViewsWithIds.put(R.id.text_view_status_mine, 25);
        sViewsWithIds.put(R.id.textview_hour_mine, 26);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ListItemPremiumMediaGiftMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the root plus the 26 ids registered above, so this count must grow with the
        // map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ListItemPremiumMediaGiftMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[14]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[21]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[23]
            , (AppCompatImageView) bindings[15]
            , (AppCompatImageView) bindings[24]
            , (PremiumGiftAddresseeShapeableImageView) bindings[4]
            , (PremiumGiftMineShapeableImageView) bindings[19]
            , (AppCompatImageView) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[18]
            , (Group) bindings[13]
            , (WhoTextView) bindings[7]
            , (WhoTextView) bindings[22]
            , (WhoTextView) bindings[17]
            , (WhoTextView) bindings[5]
            , (WhoTextView) bindings[20]
            , (WhoTextView) bindings[16]
            , (WhoTextView) bindings[25]
            , (WhoTextView) bindings[26]
            , (WhoTextView) bindings[12]
            , (WhoTextView) bindings[9]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then records this binding on the root so
        // the view can be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings resets it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variableId and keeps nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind here.
        return false;
    }
}
