/*
 * Creates the add-profile-photo binding from a view tree, with no variables or expressions.
 * mapBindings returns a three-slot array: the root ConstraintLayout in slot 0, the container card
 * in slot 1 and the image in slot 2. The two views go to the superclass fields, and the root is
 * kept privately. A lock-guarded dirty flag records whether a rebind is pending. invalidateAll
 * sets it and requests a rebind, and executeBindings resets it.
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

import com.google.android.material.card.MaterialCardView;
import com.lordavex.who.R;

public class ListitemProfilePhotoAddBindingImpl extends ListitemProfilePhotoAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two ids occupy slots 1 and 2 after the root in slot 0, so mapBindings is asked for 3 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerView, 1);
        sViewsWithIds.put(R.id.profile_picture_imageview, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ListitemProfilePhotoAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 must cover the highest slot used, 2, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListitemProfilePhotoAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card from slot 1 and the image from slot 2 are passed in the superclass parameter
        // order.
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[1]
            , (AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes the flag under the same lock that hasPendingBindings and executeBindings
                // use, then asks for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run and executeBindings has not yet cleared the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The result is true for every variableId; nothing is kept.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so false is returned for every change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, a rebind only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    /**
     * Initialised to all ones. This initializer runs before the constructor body, so the
     * constructor's invalidateAll call sets the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
