/*
 * Concrete binding for the native ad container layout. It locates its two views once in the
 * constructor, then runs rebind cycles that update nothing. A single dirty bit records whether a
 * rebind is pending. invalidateAll sets that bit and schedules a rebind, executeBindings clears
 * it, and hasPendingBindings reports it. The bit starts as all ones before construction finishes,
 * and the constructor then narrows it to 1 through invalidateAll.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public class ListitemInboxNativeAdContainerBindingImpl extends ListitemInboxNativeAdContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This puts the indicator's id in slot 1 of the bindings array. Slot 0 holds the root,
        // which is found by its binding tag, so mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.text_view_ad_indicator, 1);
    }

    public ListitemInboxNativeAdContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views in slot order. The
        // private constructor then casts them into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListitemInboxNativeAdContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (WhoTextView) bindings[1]
            );
        // This clears the tag that the mapper used to find the root, which leaves the view's tag
        // free for other use.
        this.adContainer.setTag(null);
        // Records this binding on the root view, so a later bind call on the same view returns
        // this object instead of building a new one.
        setRootTag(root);
        // This sets the dirty bit and requests a rebind, so one binding pass is scheduled right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used. Any nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read consistent with writes from invalidateAll and executeBindings
        // on other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored, and every variable id is reported as set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0. No change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This only resets the dirty flag, because there are no view values to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
