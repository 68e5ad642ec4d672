/*
 * Concrete binding for the custom range slider layout. It keeps a reference to the root
 * ConstraintLayout and a dirty flag. Unlike tag-only bindings, it finds the slider and the label
 * through an id-to-slot table built once in the static block. The constructor fills the slots,
 * clears the root's tag and schedules a first rebind. With no variables to apply, executeBindings
 * just clears the flag.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.RangeSlider;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public class LayoutCustomRangeSliderBindingImpl extends LayoutCustomRangeSliderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The map sends R.id.tv_range to slot 1 and R.id.rangeSlider to slot 2. Slot 0 is left for
        // the root view, which is why mapBindings is given a count of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_range, 1);
        sViewsWithIds.put(R.id.rangeSlider, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public LayoutCustomRangeSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCustomRangeSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the slider first and the label second, so slot 2 is passed before
        // slot 1.
        super(bindingComponent, root, 0
            , (RangeSlider) bindings[2]
            , (WhoTextView) bindings[1]
            );
        // Slot 0 holds the root layout, which is the only view found by tag and so the only one
        // whose tag needs clearing.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is accepted and reported as set without storing anything, since this
        // binding declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
