/*
 * Binds the footer layout with no variables or expressions. The constructor finds the root
 * ConstraintLayout and the four views that have ids through ViewDataBinding.mapBindings, then
 * hands them to the superclass. One dirty-flag word tracks whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, executeBindings only clears it, and
 * hasPendingBindings reports it. Every read and write of the flag happens under the instance lock.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public class ListitemPopularUsersAgeFilterFooterBindingImpl extends ListitemPopularUsersAgeFilterFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so the ids take slots 1 to 4 and the array size passed to mapBindings is 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sad_image_view, 1);
        sViewsWithIds.put(R.id.feed_seen_all_header, 2);
        sViewsWithIds.put(R.id.feed_seen_all_body, 3);
        sViewsWithIds.put(R.id.determine_age_range_button, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ListitemPopularUsersAgeFilterFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects all views in one pass before delegating, because the superclass constructor
        // needs them as arguments and Java allows no statements before this(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListitemPopularUsersAgeFilterFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: determineAgeRangeButton
        // is passed first but is read from slot 4.
        super(bindingComponent, root, 0
            , (WhoButton) bindings[4]
            , (WhoTextView) bindings[3]
            , (WhoTextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag on the root view before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings pass runs.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored, and the result is true for every id.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so no field
        // change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The initializer runs right after super(...) returns and before
     * the constructor body, so the constructor's later invalidateAll leaves the value at 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
