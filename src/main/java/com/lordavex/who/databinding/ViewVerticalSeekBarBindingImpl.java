/*
 * Builds the concrete binding from an inflated tree: mapBindings fills a four-slot array, with
 * tagged views at indices 0 to 2 and the seek bar at index 3, found by its id, and the private
 * constructor casts those slots into the base-class fields. No variables or observable fields are
 * bound, so setVariable, onFieldChange and executeBindings do no view work. The only state is
 * mDirtyFlags, read and written while synchronized on this. invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public class ViewVerticalSeekBarBindingImpl extends ViewVerticalSeekBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The seek bar carries no binding tag, so it is located by id and stored at index 3.
        sViewsWithIds.put(R.id.seekBar, 3);
    }

    public ViewVerticalSeekBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 4 is the size of the bindings array, one slot per view field; any index in sViewsWithIds
        // must stay below it.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ViewVerticalSeekBarBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Index order must match mapBindings: 3 is the seek bar, 1 and 2 are the text views, and 0
        // is the wrapper. 0 local fields because nothing observable is tracked.
        super(bindingComponent, roots[0], 0
            , (VerticalSeekBar) bindings[3]
            , (WhoTextView) bindings[1]
            , (WhoTextView) bindings[2]
            , (VerticalSeekBarWrapper) bindings[0]
            );
        // The binding tags used to find these views are cleared once the views are mapped.
        this.textProgress.setTag(null);
        this.textViewReset.setTag(null);
        this.wrapperSeekbar.setTag(null);
        // Stores this binding on the root views so that a later lookup for the same view finds
        // this instance.
        setRootTag(roots);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set, so this is true until the first
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is reported as accepted, and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this does, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
