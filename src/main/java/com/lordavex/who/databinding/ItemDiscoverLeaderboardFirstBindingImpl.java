/*
 * Binds the first-place leaderboard item: a root LinearLayout holding an included placement-user
 * layout plus a profile picture frame, background and image. mapBindings returns a 5-slot array in
 * which slot 1 is the included layout's own binding. The constructor registers that binding as a
 * child, and invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward
 * to it. An all-fields change from the child sets dirty bit 0x1, while bit 0x2 marks a full
 * invalidation.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemDiscoverLeaderboardFirstBindingImpl extends ItemDiscoverLeaderboardFirstBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 5 matches the array size below. setIncludes(0, …) places the include directly inside
        // the root (slot 0) and sends its binding to slot 1, so the ids start at slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_discover_leaderboard_placement_user"},
            new int[] {1},
            new int[] {com.lordavex.who.R.layout.layout_discover_leaderboard_placement_user});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.profilePictureLayout, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.profilePictureBackground, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.profilePicture, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDiscoverLeaderboardFirstBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDiscoverLeaderboardFirstBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included binding is the one observed field, with
        // local id 0, which is why onFieldChange handles case 0.
        super(bindingComponent, root, 1
            , (com.lordavex.who.databinding.LayoutDiscoverLeaderboardPlacementUserBinding) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Registers this binding as the child's container, so the child's pending bindings are run
        // from this binding's executeBindings.
        setContainedBinding(this.layoutPlacementUser);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all flag; the child is invalidated separately because
                // its own flags are not tracked here.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the child counts too, so flushing this binding also covers the include.
        if (layoutPlacementUser.hasPendingBindings()) {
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
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        layoutPlacementUser.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPlacementUser((com.lordavex.who.databinding.LayoutDiscoverLeaderboardPlacementUserBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPlacementUser(com.lordavex.who.databinding.LayoutDiscoverLeaderboardPlacementUserBinding LayoutPlacementUser, int fieldId) {
        // Only an all-fields change (BR._all) marks this binding dirty; any other field id returns
        // false.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the child runs its own pending bindings; no view of this
        // layout is written directly.
        executeBindingsOn(layoutPlacementUser);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutPlacementUser
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
