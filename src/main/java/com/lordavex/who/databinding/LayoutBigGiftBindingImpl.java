/*
 * Concrete binding for the big-gift layout. It holds no variables and observes no fields, so a
 * dirty flag is its only state. The constructor maps the tagged views into slots, hands them to
 * the parent class, clears their tags and schedules a first rebind. executeBindings then only
 * resets the flag. hasPendingBindings reports true from construction until that rebind has run.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.customviews.PngGiftView;
import com.lordavex.who.customviews.alphamovie.AlphaMovieView;

public class LayoutBigGiftBindingImpl extends LayoutBigGiftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts at -1, which is non-zero, so the binding counts as pending even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutBigGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills a 3-slot array from the views under roots. Both sIncludes and
        // sViewsWithIds are null, so nothing is looked up by id.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private LayoutBigGiftBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 holds the Lottie view, slot 1 the alpha movie view and slot 2 the PNG gift view.
        // The binding treats roots[0] as its root.
        super(bindingComponent, roots[0], 0
            , (AlphaMovieView) bindings[1]
            , (LottieAnimationView) bindings[0]
            , (PngGiftView) bindings[2]
            );
        this.alphaMovieView.setTag(null);
        this.bigGiftAnimation.setTag(null);
        this.viewPngGift.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under the lock on this, because requestRebind can lead to
        // executeBindings running on another thread.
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
