/*
 * Concrete binding for the livestream profile overlay: it resolves 23 view slots, hands them to
 * the parent constructor and registers the reseller and agency badge includes as contained
 * bindings. No variables or expressions are bound here, so executeBindings only clears the mask
 * and runs the two included bindings. mDirtyFlags holds one bit per include (0x1 reseller, 0x2
 * agency) and 0x4 for a full rebind. invalidateAll, hasPendingBindings and setLifecycleOwner all
 * pass through to both includes.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentLivestreamProfileOverlayBindingImpl extends FragmentLivestreamProfileOverlayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 23 matches the slot count. setIncludes on slot 1, the inner LinearLayoutCompat,
        // places the reseller badge binding into slot 2 and the agency badge binding into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"layout_reseller_badge", "layout_agency_badge"},
            new int[] {2, 3},
            new int[] {R.layout.layout_reseller_badge,
                R.layout.layout_agency_badge});
        // Views with ids but no expressions take slots 4 to 22 so the parent constructor can
        // receive them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profileOverlayInfoContainer, 4);
        sViewsWithIds.put(R.id.profileOverlayUserName, 5);
        sViewsWithIds.put(R.id.vipStateBadgeImage, 6);
        sViewsWithIds.put(R.id.profileOverlayUserLocationContainer, 7);
        sViewsWithIds.put(R.id.profileOverlayLocation, 8);
        sViewsWithIds.put(R.id.profileOverlayUserBio, 9);
        sViewsWithIds.put(R.id.layoutActionButtons, 10);
        sViewsWithIds.put(R.id.layoutFollow, 11);
        sViewsWithIds.put(R.id.ivFollow, 12);
        sViewsWithIds.put(R.id.tvFollow, 13);
        sViewsWithIds.put(R.id.layoutMessage, 14);
        sViewsWithIds.put(R.id.profileOverlayFrame, 15);
        sViewsWithIds.put(R.id.profileOverlayPicture, 16);
        sViewsWithIds.put(R.id.profileOverlayAnimation, 17);
        sViewsWithIds.put(R.id.profileOverlayLiveContainer, 18);
        sViewsWithIds.put(R.id.profileOverlayLive, 19);
        sViewsWithIds.put(R.id.profileOverlayAdministrationContainer, 20);
        sViewsWithIds.put(R.id.profileOverlayReportContainer, 21);
        sViewsWithIds.put(R.id.lyt_account_deleted, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public FragmentLivestreamProfileOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 23-slot array from the root view, using sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentLivestreamProfileOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: 0 is resellerBadge and 1 is agencyBadge,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.lordavex.who.databinding.LayoutAgencyBadgeBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.databinding.LayoutResellerBadgeBinding) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        // Registering each include as contained forwards its rebind requests to this binding.
        setContainedBinding(this.agencyBadge);
        // Slots 0 and 1 hold the root ConstraintLayout and the include container, which are kept
        // only here because the parent class has no fields for them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.resellerBadge);
        setRootTag(root);
        // The final invalidateAll schedules the first binding pass once every field and include is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones initial value with only the full-rebind bit.
                mDirtyFlags = 0x4L;
        }
        // The includes keep their own dirty flags, so they are invalidated explicitly.
        resellerBadge.invalidateAll();
        agencyBadge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending if this binding or either badge include has unprocessed bits.
        if (resellerBadge.hasPendingBindings()) {
            return true;
        }
        if (agencyBadge.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        resellerBadge.setLifecycleOwner(lifecycleOwner);
        agencyBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, the whole-object change, sets a bit and returns true; any other property
        // id or local id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeResellerBadge((com.lordavex.who.databinding.LayoutResellerBadgeBinding) object, fieldId);
            case 1 :
                return onChangeAgencyBadge((com.lordavex.who.databinding.LayoutAgencyBadgeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResellerBadge(com.lordavex.who.databinding.LayoutResellerBadgeBinding ResellerBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgencyBadge(com.lordavex.who.databinding.LayoutAgencyBadgeBinding AgencyBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read because no expression in this layout depends on
        // them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Both badge bindings run on every pass, reseller first and then agency.
        executeBindingsOn(resellerBadge);
        executeBindingsOn(agencyBadge);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resellerBadge
        flag 1 (0x2L): agencyBadge
        flag 2 (0x4L): null
    flag mapping end*/
}
