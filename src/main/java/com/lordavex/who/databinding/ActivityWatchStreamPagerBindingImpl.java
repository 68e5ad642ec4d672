/*
 * Binds the watch-stream pager screen's layout to typed view fields and keeps only a bare
 * pending-rebind state. The public constructor has the data binding library scan the root's view
 * tree into a six-slot array. The private constructor then hands those views to the superclass,
 * tags the root and marks everything dirty. The layout declares no variables or observed fields,
 * so a rebind does nothing but clear the dirty flag.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.virtualpager.VirtualViewPager;

public class ActivityWatchStreamPagerBindingImpl extends ActivityWatchStreamPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root view
        // itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.virtual_pager_watch_stream, 1);
        sViewsWithIds.put(R.id.lottie_swipe_stream, 2);
        sViewsWithIds.put(R.id.tv_swipe_tutorial, 3);
        sViewsWithIds.put(R.id.guideline_text_start, 4);
        sViewsWithIds.put(R.id.guideline_text_end, 5);
    }

    public ActivityWatchStreamPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the root plus the five ids above, so every index cast below falls inside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWatchStreamPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order, so the end guideline (slot
        // 5) comes before the start guideline (slot 4); mixing them up would silently swap the two
        // guidelines.
        super(bindingComponent, root, 0
            , (Guideline) bindings[5]
            , (Guideline) bindings[4]
            , (LottieAnimationView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (WhoTextView) bindings[3]
            , (VirtualViewPager) bindings[1]
            );
        this.rootView.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables to track separately.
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
            // There are no expressions to push to views; clearing the flags is what makes
            // hasPendingBindings report false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
