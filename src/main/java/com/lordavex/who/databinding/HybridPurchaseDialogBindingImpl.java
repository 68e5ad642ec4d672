/*
 * Binds the hybrid purchase dialog layout to a fixed set of views and keeps a single dirty flag
 * that stands for the whole layout. The public constructor resolves the layout into a seven-slot
 * array by id. The private constructor casts those slots into the parent's view fields and then
 * schedules a first rebind. Because no variables or observed fields are handled, a rebind only
 * clears the flag and sets no view property.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class HybridPurchaseDialogBindingImpl extends HybridPurchaseDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id is given its slot in the bindings array. Slot 0 is reserved for the root, so the
        // six ids here fill slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hybridPurchaseHeader, 1);
        sViewsWithIds.put(R.id.hybridPurchaseTitle, 2);
        sViewsWithIds.put(R.id.hybridPurchaseClose, 3);
        sViewsWithIds.put(R.id.hybridWebView, 4);
        sViewsWithIds.put(R.id.hybridDialogProgress, 5);
        sViewsWithIds.put(R.id.hybridProgressBar, 6);
    }

    public HybridPurchaseDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 must cover the root slot plus the highest mapped slot, which is 6. A smaller
        // size would leave no room for the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HybridPurchaseDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The casts follow the parent
        // constructor's parameter order rather than slot order: for example, slot 5 is passed
        // second and slot 4 is passed last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (com.lordavex.who.hybrid.HybridWebView) bindings[4]
            );
        // The root's tag is cleared after mapping. setRootTag then lets the binding be found again
        // from the root view.
        this.hybridDialog.setTag(null);
        setRootTag(root);
        // The binding starts dirty, so the first frame runs executeBindings even though nothing
        // was set.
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

    /**
     * Every variable id is reported as accepted, and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the only work here. With no bound expressions, no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
