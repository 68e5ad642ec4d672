/*
 * Concrete binding for the privileges list, built around one included unlimited-messages row. The
 * constructor resolves three slots, registers the nested binding as contained, and invalidates.
 * From then on, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to the nested binding, so driving the parent also drives the row. The parent has no
 * variables of its own; its bit 0x1 is set only when the nested binding reports a whole-object
 * change.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutVipPrivilagesBindingImpl extends LayoutVipPrivilagesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 is the include and 2 is the country row.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Declares that the view in slot 0 holds an include of layout_vip_new_unlimited_message,
        // whose binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_vip_new_unlimited_message"},
            new int[] {1},
            new int[] {com.lordavex.who.R.layout.layout_vip_new_unlimited_message});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.country_selection_linear_layout, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutVipPrivilagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutVipPrivilagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (com.lordavex.who.databinding.LayoutVipNewUnlimitedMessageBinding) bindings[1]
            );
        // Registers the child under local field 0; this is how a change in the child reaches case
        // 0 of onFieldChange.
        setContainedBinding(this.layoutVipNewUnlimitedMsg);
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
        // The child is reset too, so one invalidateAll rebinds both levels.
        layoutVipNewUnlimitedMsg.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when the parent's own flags are
        // 0.
        if (layoutVipNewUnlimitedMsg.hasPendingBindings()) {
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
        // Forwarded so the child runs under the same lifecycle owner as the parent.
        layoutVipNewUnlimitedMsg.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutVipNewUnlimitedMsg((com.lordavex.who.databinding.LayoutVipNewUnlimitedMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutVipNewUnlimitedMsg(com.lordavex.who.databinding.LayoutVipNewUnlimitedMessageBinding LayoutVipNewUnlimitedMsg, int fieldId) {
        // Only a fieldId equal to BR._all marks the parent dirty; any single property returns
        // false and leaves the flags alone.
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
        // Runs the child's pending bindings inside the parent's pass, after the parent's flags
        // were cleared under the lock.
        executeBindingsOn(layoutVipNewUnlimitedMsg);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutVipNewUnlimitedMsg
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
