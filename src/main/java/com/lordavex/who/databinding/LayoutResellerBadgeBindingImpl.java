/*
 * Keeps the reseller badge text view in step with a UserBadgeUiModel. setItem stores the model and
 * sets bit 0x1 in the dirty mask, and invalidateAll sets bit 0x2; either bit makes executeBindings
 * push the model's text resource and visibility to the view. The dirty mask is the only shared
 * state, and every read and write of it happens under the instance lock, so a change that arrives
 * during a pass sets a fresh bit for the next pass.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutResellerBadgeBindingImpl extends LayoutResellerBadgeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutResellerBadgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot is mapped: index 0, the text view, which is also the layout's root,
        // since no ids or includes are registered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutResellerBadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoTextView) bindings[0]
            );
        this.resellerTextview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones starting mask. After
                // construction only bit 0x2 is set until setItem adds 0x1.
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
        // Only id 14, the same id setItem reports to listeners, is accepted. Any other id leaves
        // the model unchanged and returns false.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is copied and cleared in one locked step. A setItem that lands after this
            // point sets 0x1 again and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean itemBadgeVisible = null;
        com.lordavex.who.model.UserBadgeUiModel item = mItem;
        java.lang.Integer itemBadgeText = null;
        boolean itemBadgeVisibleBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both reads are skipped, so setTextRes receives null and
                // safeUnbox turns the null Boolean into false, which hides the view.
                if (item != null) {
                    // read item.badgeVisible
                    itemBadgeVisible = item.isBadgeVisible();
                    // read item.badgeText
                    itemBadgeText = item.getBadgeText();
                }


                // read safeUnbox(item.badgeVisible)
                itemBadgeVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(itemBadgeVisible);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setTextRes(this.resellerTextview, itemBadgeText);
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.resellerTextview, itemBadgeVisibleBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
