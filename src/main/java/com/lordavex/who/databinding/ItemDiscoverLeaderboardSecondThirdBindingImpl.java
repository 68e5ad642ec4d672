/*
 * Binds the second- and third-place leaderboard item, whose root contains an included
 * placement-user layout. The included binding is registered as local field 0. A change reported by
 * that binding sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings clears both bits and
 * then runs the child's bindings, so both rebind together. Pending state, invalidation and the
 * lifecycle owner are all passed down to the included binding.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.lordavex.who.R;

public class ItemDiscoverLeaderboardSecondThirdBindingImpl extends ItemDiscoverLeaderboardSecondThirdBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots are needed: root 0, the included layout at 1, and the three id-mapped views
        // at 2 to 4. setIncludes(0, …) records that the include sits directly under the root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_discover_leaderboard_placement_user"},
            new int[] {1},
            new int[] {com.lordavex.who.R.layout.layout_discover_leaderboard_placement_user});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profilePictureLayout, 2);
        sViewsWithIds.put(R.id.profilePicture, 3);
        sViewsWithIds.put(R.id.profilePictureBackground, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDiscoverLeaderboardSecondThirdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 must match the IncludedLayouts size and the highest slot used, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDiscoverLeaderboardSecondThirdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observer slot for the included binding. The casts
        // follow the parent parameter order: slot 1, then 3, 4 and 2.
        super(bindingComponent, root, 1
            , (com.lordavex.who.databinding.LayoutDiscoverLeaderboardPlacementUserBinding) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Registering the child as a contained binding ties its rebinds to this binding.
        setContainedBinding(this.layoutPlacementUser);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, otherwise its own views would not be refreshed on a
        // full rebind.
        layoutPlacementUser.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This reports pending work when only the child is dirty, even though this binding's flags
        // are 0.
        if (layoutPlacementUser.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Any variable id is accepted, and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down keeps the included layout's lifecycle in step with this one.
        layoutPlacementUser.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed. Any other id returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPlacementUser((com.lordavex.who.databinding.LayoutDiscoverLeaderboardPlacementUserBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPlacementUser(LayoutDiscoverLeaderboardPlacementUserBinding LayoutPlacementUser, int fieldId) {
        // Only fieldId 0, which means the whole object changed, sets bit 0x1. Other field ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared before the child's bindings run. A change that arrives during the
        // child's rebind therefore sets a fresh bit rather than being lost.
        executeBindingsOn(layoutPlacementUser);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutPlacementUser
        flag 1 (0x2L): null
    flag mapping end*/
}
