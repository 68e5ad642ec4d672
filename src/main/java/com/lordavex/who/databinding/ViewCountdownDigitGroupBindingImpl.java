/*
 * Concrete binding for the digit group layout. It finds five views in one mapBindings pass: three
 * through binding tags, and the two digit views through the view ids listed in sViewsWithIds. The
 * three tagged views have their tags cleared. The root is tagged with the binding and a rebind is
 * requested. The layout has no variables or observed fields, so only the dirty flag changes over
 * the binding's life.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.countdown.CountdownDigitView;

public class ViewCountdownDigitGroupBindingImpl extends ViewCountdownDigitGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots for views that carry no binding tag. The first digit goes
        // to slot 3 and the second to slot 4, after the tagged slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_first_digit, 3);
        sViewsWithIds.put(R.id.view_second_digit, 4);
    }
    /**
     * Starting at -1L makes hasPendingBindings true until the first rebind clears it.
     */
    private long mDirtyFlags = -1L;

    public ViewCountdownDigitGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Size 5 covers the three tagged slots plus the two id-mapped slots. Slot 1 is the
        // separator and slot 2 the group name.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private ViewCountdownDigitGroupBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (LinearLayoutCompat) bindings[0]
            , (WhoTextView) bindings[2]
            , (WhoTextView) bindings[1]
            , (CountdownDigitView) bindings[3]
            , (CountdownDigitView) bindings[4]
            );
        // Only the tagged views are cleared. The two digit views were found by id and carry no
        // binding tag.
        this.layoutDigits.setTag(null);
        this.textGroupName.setTag(null);
        this.textSeparator.setTag(null);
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
            // Any variable id is reported as set, and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind only resets the flags, as there are no bound expressions.
            mDirtyFlags = 0;
        }
        return;
    }
}
