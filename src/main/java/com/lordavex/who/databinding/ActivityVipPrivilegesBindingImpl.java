/*
 * Binds the VIP privileges screen: it finds the toolbar, switch and container views plus one
 * included privileges layout, and keeps that included binding in step with its own rebind cycle.
 * The constructor maps the view tree into eleven slots and passes the typed views to the base
 * class. It then makes this binding the container of the included one. One dirty mask, guarded by
 * synchronized(this), is set by invalidateAll and by change notices from the include.
 * executeBindings clears the mask and runs the include's pending work.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVipPrivilegesBindingImpl extends ActivityVipPrivilegesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots match the size given to mapBindings. setIncludes(1, …) says the include
        // sits inside the view in slot 1, and its binding lands in slot 2, built from the named
        // layout resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"layout_vip_privilages"},
            new int[] {2},
            new int[] {com.lordavex.who.R.layout.layout_vip_privilages});
        // Views with ids go by id into slots 3 through 10, and slots 0 and 1 hold the root and the
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.appBarLayout, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.appBarLayoutContainer, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.frame_layout_toolbar, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.imageButtonBack, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.textViewToolBar, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.separator_v, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.watch_streams_incognito_container, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.online_status_last_seen_switch, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityVipPrivilegesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityVipPrivilegesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and field 0 is the included binding handled
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.view.View) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.databinding.LayoutVipPrivilagesBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the include to this binding so that its rebind requests are handed up here.
        setContainedBinding(this.vipPrivilegesLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. The include is invalidated too, and then one rebind
                // is scheduled.
                mDirtyFlags = 0x2L;
        }
        vipPrivilegesLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings runs it.
        if (vipPrivilegesLayout.hasPendingBindings()) {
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
        // Forwarded so that the included layout observes with the same owner.
        vipPrivilegesLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVipPrivilegesLayout((com.lordavex.who.databinding.LayoutVipPrivilagesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVipPrivilegesLayout(com.lordavex.who.databinding.LayoutVipPrivilagesBinding VipPrivilegesLayout, int fieldId) {
        // Only a whole-object change (_all) sets bit 0x1, and any other field id returns false
        // without touching the mask. Example: after the constructor the mask is 0x2, and an _all
        // notice makes it 0x3.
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
        // Runs the included binding's pending bindings now, inside this pass.
        executeBindingsOn(vipPrivilegesLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vipPrivilegesLayout
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
