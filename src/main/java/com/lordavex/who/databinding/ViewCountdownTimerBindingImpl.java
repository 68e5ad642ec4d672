/*
 * Concrete binding for the countdown timer layout. The public constructor collects the three
 * tagged group views with mapBindings, passes them to the parent in order, clears their tags,
 * records the binding on the root and calls invalidateAll. With no variables or observables, the
 * binding's only state is the dirty flag that executeBindings resets.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.customviews.countdown.CountdownDigitGroupView;

public class ViewCountdownTimerBindingImpl extends ViewCountdownTimerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * All bits set so a new binding reports pending work before invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public ViewCountdownTimerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three slots in tag order: 0 is hours, 1 is minutes and 2 is seconds, matching the casts
        // in the next constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private ViewCountdownTimerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (CountdownDigitGroupView) bindings[0]
            , (CountdownDigitGroupView) bindings[1]
            , (CountdownDigitGroupView) bindings[2]
            );
        // Drops the binding tags mapBindings relied on to locate the groups.
        this.countdownDigitGroupHours.setTag(null);
        this.countdownDigitGroupMinutes.setTag(null);
        this.countdownDigitGroupSeconds.setTag(null);
        // Associates this binding with the root views for later lookups.
        setRootTag(roots);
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
        boolean variableSet = true;
            // Every variable id is accepted, and no value is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field count is 0, so no observed change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        return;
    }
}
