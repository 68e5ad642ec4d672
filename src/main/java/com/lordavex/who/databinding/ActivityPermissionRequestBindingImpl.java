/*
 * Concrete binding for the permission request screen. mapBindings fills eight slots: the root
 * ConstraintLayout at 0 and seven ids from sViewsWithIds at 1 to 7, including two guidelines, a
 * progress view and a PermissionRequestHostView. The constructor hands slots 1 to 7 to the parent
 * in its parameter order and keeps the root in mboundView0. With no variables, binding is only the
 * mDirtyFlags cycle: invalidateAll sets the flag under this object's lock and requests a rebind,
 * and executeBindings clears it.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPermissionRequestBindingImpl extends ActivityPermissionRequestBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.guideline_start, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.guideline_end, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.view_sign_up_progress, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_permission_warning, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_title, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_description, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.view_permission_request_host, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPermissionRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the highest slot, 7, plus one for the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPermissionRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in the parent's parameter order: guideline_end at slot 2 comes before
        // guideline_start at slot 1, and view_sign_up_progress at slot 3 is passed last as a plain
        // View.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.permission.PermissionRequestHostView) bindings[7]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x1 is the only flag.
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
        // Returns true for any id and keeps nothing, as this binding has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; with nothing bound, hasPendingBindings then stays false until
            // invalidateAll runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
