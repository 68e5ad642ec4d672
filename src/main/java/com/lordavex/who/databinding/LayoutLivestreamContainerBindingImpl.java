/*
 * Binds the livestream container layout: it finds its views by index, hands them to the typed
 * fields of LayoutLivestreamContainerBinding, and wires in the included bottom-view binding. The
 * constructor fills a 14-slot array through mapBindings, guided by sIncludes and sViewsWithIds,
 * then passes the slots to the base class in its parameter order. A bitmask in mDirtyFlags records
 * pending work: 0x1 when the included binding reports a change, 0x2 for a full invalidation.
 * executeBindings clears the mask and then runs the included binding's own pending bindings.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class LayoutLivestreamContainerBindingImpl extends LayoutLivestreamContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 14 must match the count passed to mapBindings; setIncludes(0, …) says the root
        // view at index 0 holds the included bottom-view layout, whose binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_livestream_bottom_view"},
            new int[] {1},
            new int[] {R.layout.layout_livestream_bottom_view});
        // Each view id gets a fixed slot from 2 to 13, and the constructor reads those same slots,
        // so changing an index here needs the matching cast below changed too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lottieAnimationView, 2);
        sViewsWithIds.put(R.id.livestreamTopMenu, 3);
        sViewsWithIds.put(R.id.special_offer_crazy_sale_button, 4);
        sViewsWithIds.put(R.id.guidelineMessagesVertical, 5);
        sViewsWithIds.put(R.id.livestreamMessagesRvContainer, 6);
        sViewsWithIds.put(R.id.livestreamMessagesRv, 7);
        sViewsWithIds.put(R.id.livestreamMessageBoxContainer, 8);
        sViewsWithIds.put(R.id.livestreamMessageText, 9);
        sViewsWithIds.put(R.id.livestreamMessageSend, 10);
        sViewsWithIds.put(R.id.livestreamSendGift, 11);
        sViewsWithIds.put(R.id.livestreamHamburgerMenu, 12);
        sViewsWithIds.put(R.id.livestreamStreamerStartPrivateLivestream, 13);
    }
    /**
     * Starting at -1L sets every bit, so the binding counts as pending even before invalidateAll
     * narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutLivestreamContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutLivestreamContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observed slot, local field 0, for the included
        // bottom-view binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.lordavex.who.databinding.LayoutLivestreamBottomViewBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (com.lordavex.who.customviews.WhoEditText) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.lordavex.who.customviews.NestedScrollableHost) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (com.lordavex.who.customviews.LiveStreamTopViewLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.lordavex.who.customviews.SpecialOfferCrazySaleButton) bindings[4]
            );
        // Registering the include makes its change notifications arrive in onFieldChange as local
        // field 0.
        setContainedBinding(this.livestreamBottomMenu);
        // The root ConstraintLayout in slot 0 is the foreground container; clearing its tag
        // removes the marker that mapBindings read.
        this.livestreamForegroundContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 belongs to no field and stands for "rebind everything"; the included
                // binding is invalidated too, so both bind on the next pass.
                mDirtyFlags = 0x2L;
        }
        livestreamBottomMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this mask is non-zero or the included binding still has its
            // own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (livestreamBottomMenu.hasPendingBindings()) {
            return true;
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
            case 0 :
                return onChangeLivestreamBottomMenu((com.lordavex.who.databinding.LayoutLivestreamBottomViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLivestreamBottomMenu(com.lordavex.who.databinding.LayoutLivestreamBottomViewBinding LivestreamBottomMenu, int fieldId) {
        // Only fieldId 0, the whole-object change id, sets flag 0x1 and returns true to request a
        // rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner on keeps the included binding's observers tied to the same
        // lifecycle.
        livestreamBottomMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask before rebinding means a change that arrives during
            // executeBindingsOn is kept for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(livestreamBottomMenu);
    }
    /* flag mapping
        flag 0 (0x1L): livestreamBottomMenu
        flag 1 (0x2L): null
    flag mapping end*/
}
