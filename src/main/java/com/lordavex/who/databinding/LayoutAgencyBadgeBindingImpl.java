/*
 * Binds a UserBadgeUiModel to the agency badge text view. setItem stores the item, sets dirty bit
 * 0x1 and requests a rebind, and executeBindings later shows or hides the text view according to
 * the item's badge-visible flag. Bit 0x2 is the full refresh set by invalidateAll. Nothing is
 * observed, so there is no other source of change.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutAgencyBadgeBindingImpl extends LayoutAgencyBadgeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutAgencyBadgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one view, the root text view, so mapBindings fills a one-slot array and
        // no id table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutAgencyBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because the item is read but never observed.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoTextView) bindings[0]
            );
        this.agencyTextview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted; any other id returns false.
        if (14 == variableId) {
            setItem((com.lordavex.who.model.UserBadgeUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.lordavex.who.model.UserBadgeUiModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean itemBadgeVisibleJavaLangObjectNull = null;
        com.lordavex.who.model.UserBadgeUiModel item = mItem;
        boolean itemBadgeVisible = false;

        // 0x3 covers both a new item and a full refresh. A null item or a null isBadgeVisible
        // result unboxes to false and hides the badge, while an item reporting true makes it
        // visible.
        if ((dirtyFlags & 0x3L) != 0) {


            if (item != null) {
                // read item.isBadgeVisible()
                itemBadgeVisibleJavaLangObjectNull = item.isBadgeVisible();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(item.isBadgeVisible())
            itemBadgeVisible = androidx.databinding.ViewDataBinding.safeUnbox(itemBadgeVisibleJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.agencyTextview, itemBadgeVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
