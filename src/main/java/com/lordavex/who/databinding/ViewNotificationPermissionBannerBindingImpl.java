/*
 * Concrete binding for view_notification_permission_banner, built from an array of root views
 * rather than a single root. mapBindings fills five slots from view tags alone, since no
 * id-to-slot table is supplied. The constructor hands those slots to the parent in field order.
 * executeBindings only clears the dirty flag, because no variable or observable value feeds any
 * view.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public class ViewNotificationPermissionBannerBindingImpl extends ViewNotificationPermissionBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, every view the binding exposes must be found through its tag.
        sViewsWithIds = null;
    }

    public ViewNotificationPermissionBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // roots must hold at least one view: roots[0] becomes the binding root, and mapBindings
        // searches the entries for the five tagged views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private ViewNotificationPermissionBannerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot numbers differ from field order: slot 4 is the close image, 0 the bell, 3 the
        // status button, 2 the description and 1 the name.
        super(bindingComponent, roots[0], 0
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[0]
            , (WhoButton) bindings[3]
            , (WhoTextView) bindings[2]
            , (WhoTextView) bindings[1]
            );
        // Resets each view's tag after mapBindings has used it to locate the view.
        this.imageViewClose.setTag(null);
        this.imageViewPermissionBell.setTag(null);
        this.imageViewPermissionStatus.setTag(null);
        this.textViewPermissionDescription.setTag(null);
        this.textViewPermissionName.setTag(null);
        // Stores this binding on every root so that binding lookups on any of them return this
        // instance.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings clears
                // it.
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
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Replaced by invalidateAll before the constructor returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
