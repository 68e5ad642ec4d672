/*
 * Builds the oversize-media binding from an inflated view tree and holds no bound data.
 * mapBindings walks the tree once and returns an array with the root ConstraintLayout in slot 0
 * and the four views with ids in slots 1 to 4. Those views are cast and passed up to the
 * superclass fields. A long dirty flag, guarded by the instance lock, records whether a rebind was
 * requested. executeBindings has nothing to apply, so it simply resets the flag to 0.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public class ListitemPremiumMediaOversizeBindingImpl extends ListitemPremiumMediaOversizeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keyed by view id, valued by array slot. The counts must agree: four ids plus the root give
     * the array size of 5 used below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view_media_thumbnail, 1);
        sViewsWithIds.put(R.id.image_view_media_thumbnail, 2);
        sViewsWithIds.put(R.id.image_view_play_icon, 3);
        sViewsWithIds.put(R.id.text_view_media_size, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ListitemPremiumMediaOversizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views in the slots set above; the private constructor receives
        // that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListitemPremiumMediaOversizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slot order matches the parameter order, with cardViewMediaThumbnail at 1
        // through textViewMediaSize at 4.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (WhoTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root is not exposed as a public field, so it is kept privately. Its tag is cleared
        // before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets a single bit and requests a rebind; the lock keeps the write consistent with
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means the flag is nonzero. This holds from construction until the first
        // executeBindings call.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is tracked, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The initial all-ones value is overwritten to 0x1 by invalidateAll in the constructor body,
     * which runs after this initializer.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
