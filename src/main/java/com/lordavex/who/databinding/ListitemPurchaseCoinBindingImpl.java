/*
 * Concrete binding for the coin purchase item, which includes layout_image_view_coin as a nested
 * binding. The constructor maps ten slots, links the nested binding as a contained binding, and
 * keeps the plain FrameLayouts from slots 0 and 1. Every lifecycle call is also applied to
 * layoutImageViewCoin: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings.
 * This keeps the parent and nested binding in step. The dirty mask has two bits: 0x1 for a change
 * reported by the nested binding and 0x2 for a full invalidation.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListitemPurchaseCoinBindingImpl extends ListitemPurchaseCoinBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The length of 10 matches the slot count. setIncludes records that the include sits
        // inside the view in slot 1 and that its binding goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_image_view_coin"},
            new int[] {2},
            new int[] {com.lordavex.who.R.layout.layout_image_view_coin});
        // Plain ids take slots 3 to 9, after the root (0), the FrameLayout holding the include (1)
        // and the included binding (2).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.card_view_coin_item, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.constraint_layout_coin_item, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.linear_layout_coin_item, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.textView_coin_amount, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_special_offer_coin, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_coin_price, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_special_offer, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ListitemPurchaseCoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: root, include holder, nested binding and seven plain views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListitemPurchaseCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field. onFieldChange treats field 0 as the nested coin
        // binding.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.lordavex.who.databinding.LayoutImageViewCoinBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            );
        // Makes the nested binding pass its rebind requests up to this one, so both are rebound in
        // the same pass.
        setContainedBinding(this.layoutImageViewCoin);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is the FrameLayout that wraps the included coin layout. Its mapping tag is
        // cleared like the root's.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's own invalidation bit. Bit 0x1 is left for changes reported
                // by the nested binding.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the nested binding as well lets a full refresh reach its views.
        layoutImageViewCoin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this mask or the nested binding has any.
        if (layoutImageViewCoin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner is handed to the nested binding, so both observe under one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutImageViewCoin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the nested coin binding; any other id falls through to false.
            case 0 :
                return onChangeLayoutImageViewCoin((com.lordavex.who.databinding.LayoutImageViewCoinBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutImageViewCoin(com.lordavex.who.databinding.LayoutImageViewCoinBinding LayoutImageViewCoin, int fieldId) {
        // Only BR._all, meaning the whole nested binding changed, sets bit 0x1 and returns true.
        // Any other field id leaves the mask unchanged and returns false.
        if (fieldId == com.lordavex.who.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Both bits are cleared before the nested binding is run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending bindings within this pass, since its own rebind
        // requests are routed through this binding.
        executeBindingsOn(layoutImageViewCoin);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutImageViewCoin
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
