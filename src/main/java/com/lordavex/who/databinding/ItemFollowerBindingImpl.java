/*
 * Resolves the item_follower views into ItemFollowerBinding's fields and forwards binding work to
 * the two included badge bindings. The constructor has mapBindings fill a nine-slot array, links
 * both badges as contained bindings, and calls invalidateAll, which marks everything dirty and
 * asks for a rebind. Whole-object changes reported for a badge arrive through onFieldChange and
 * set a bit in mDirtyFlags. executeBindings clears the bits and then runs the pending bindings of
 * both badges, because the layout has no variables of its own to bind.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemFollowerBindingImpl extends ItemFollowerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 the linear layout, 2 and 3 the included badges, 4 to 8 the
        // views found by id. setIncludes(1, ...) places both includes inside the view at slot 1,
        // with layout_reseller_badge at slot 2 and layout_agency_badge at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_reseller_badge", "layout_agency_badge"},
            new int[] {2, 3},
            new int[] {com.lordavex.who.R.layout.layout_reseller_badge,
                    com.lordavex.who.R.layout.layout_agency_badge});
        // Views located by id rather than by marker tag, each mapped to its slot in the bindings
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.iv_profile_picture, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.tv_viewer_name, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.iv_viewer_vip, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.iv_verified, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.iv_favorite_viewer, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ItemFollowerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemFollowerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for the reseller and agency
        // badges, matching the cases in onFieldChange. The casts read the array slots laid out in
        // the static block.
        super(bindingComponent, root, 2
            , (com.lordavex.who.databinding.LayoutAgencyBadgeBinding) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.lordavex.who.databinding.LayoutResellerBadgeBinding) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            );
        // Makes this binding the container of the agency badge, so a rebind the badge requests is
        // routed up to this binding.
        setContainedBinding(this.agencyBadge);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view, leaving the view's tag
        // free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.resellerBadge);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches both badge bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets bit 2 (0x4), the flag meaning everything changed, and replaces any bits already
        // set; a pending 0x1 becomes 0x4.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so the next executeBindings finds work for them when
        // it runs their pending bindings.
        resellerBadge.invalidateAll();
        agencyBadge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either badge is dirty. Only mDirtyFlags is read
        // under the lock; the badges are asked afterwards.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // The layout declares no variables, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to both included badges so that everything in this item observes
        // under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        resellerBadge.setLifecycleOwner(lifecycleOwner);
        agencyBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot: 0 is the reseller badge and 1 the agency badge. Any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeResellerBadge((com.lordavex.who.databinding.LayoutResellerBadgeBinding) object, fieldId);
            case 1 :
                return onChangeAgencyBadge((com.lordavex.who.databinding.LayoutAgencyBadgeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResellerBadge(com.lordavex.who.databinding.LayoutResellerBadgeBinding ResellerBadge, int fieldId) {
        // fieldId 0 means the whole child changed. It sets bit 0x1, so flags of 0x4 become 0x5,
        // and the return value true reports that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgencyBadge(com.lordavex.who.databinding.LayoutAgencyBadgeBinding AgencyBadge, int fieldId) {
        // Same rule for the agency badge with bit 0x2; flags of 0 become 0x2.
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
        // Flags are cleared under the lock before the children run, so a change reported during
        // execution sets a fresh bit and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Executes the reseller badge first, then the agency badge, so both included layouts are
        // bound in the same pass as this one.
        executeBindingsOn(resellerBadge);
        executeBindingsOn(agencyBadge);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ResellerBadge
        flag 1 (0x2L): AgencyBadge
        flag 2 (0x4L): null
    flag mapping end*/
}
