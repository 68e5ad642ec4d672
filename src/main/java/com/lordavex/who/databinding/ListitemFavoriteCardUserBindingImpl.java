/*
 * Concrete binding for the favorite-card item: a ConstraintLayout root, an image button, and an
 * included popular-user story tab whose own binding is nested here. The nested binding is
 * registered as contained. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to it, so callers drive the whole card from this object. The
 * card has no variables; bit 0x1 tracks a whole change in the tab binding, and invalidateAll sets
 * bit 0x2.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListitemFavoriteCardUserBindingImpl extends ListitemFavoriteCardUserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 is the included tab and 2 is image_button_more.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"listitem_popular_user_story_tab"},
            new int[] {1},
            new int[] {com.lordavex.who.R.layout.listitem_popular_user_story_tab});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.image_button_more, 2);
    }

    public ListitemFavoriteCardUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListitemFavoriteCardUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the slot used to watch the included binding.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (com.lordavex.who.databinding.ListitemPopularUserStoryTabBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Links the tab binding to local field 0, so its changes come back through case 0 of
        // onFieldChange.
        setContainedBinding(this.listitemPopularUserStoryTab);
        this.mainContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The card's flags become 0x2, and the tab is invalidated too, before one rebind
                // is requested.
                mDirtyFlags = 0x2L;
        }
        listitemPopularUserStoryTab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A tab with pending work keeps this binding pending, even when the card's own flags are
        // zero.
        if (listitemPopularUserStoryTab.hasPendingBindings()) {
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
        listitemPopularUserStoryTab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListitemPopularUserStoryTab((com.lordavex.who.databinding.ListitemPopularUserStoryTabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListitemPopularUserStoryTab(com.lordavex.who.databinding.ListitemPopularUserStoryTabBinding ListitemPopularUserStoryTab, int fieldId) {
        // Only a fieldId equal to BR._all sets 0x1; a single named property of the tab returns
        // false and changes nothing here.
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
        // The tab's bindings run inside this pass, after the card's flags were reset under the
        // lock.
        executeBindingsOn(listitemPopularUserStoryTab);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listitemPopularUserStoryTab
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
