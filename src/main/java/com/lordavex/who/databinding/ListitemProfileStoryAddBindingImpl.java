/*
 * Finds the views of listitem_profile_story_add and tracks whether a rebind is pending, even
 * though there is nothing to write into the views. The constructor scans the tree once through
 * mapBindings, hands the found views to the parent class, tags the root and calls invalidateAll.
 * invalidateAll sets a dirty flag and asks the library to schedule executeBindings, which only
 * clears that flag again. mDirtyFlags is the only shared state and is read and written inside
 * synchronized(this).
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class ListitemProfileStoryAddBindingImpl extends ListitemProfileStoryAddBinding {

    /**
     * Null because the layout embeds no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps each view id to its index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_picture_container, 1);
        sViewsWithIds.put(R.id.profile_picture_cardview, 2);
        sViewsWithIds.put(R.id.online_status_indicator_container, 3);
        sViewsWithIds.put(R.id.imageview_online_status_indicator_container, 4);
    }

    public ListitemProfileStoryAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 holds the root view, and indices 1 to 4 are filled by the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListitemProfileStoryAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the number of observed fields because nothing here is observed. The casts
        // must match the indices from sViewsWithIds, for example index 4 for the indicator
        // ImageView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (CardView) bindings[3]
            , (CardView) bindings[2]
            , (FrameLayout) bindings[1]
            );
        // Clears the root's tag before setRootTag stores this binding on root, so a later bind on
        // the same view can find the existing binding.
        this.mainContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass rather than running it here, so hasPendingBindings
        // reports true until executeBindings has run.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding registers no observable fields whose changes could
        // need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes a bound value, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set, so the binding counts as pending before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
