/*
 * Concrete binding for the livestream bottom view. The layout has no variables or expressions, so
 * the real work happens at construction. A static SparseIntArray maps each view id to a slot in
 * the bindings array that mapBindings fills. The private constructor casts slots 1 to 9 into the
 * superclass fields and keeps slot 0 as the ConstraintLayout root. The dirty-flag methods only
 * track whether the one empty pass has run.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.callbutton.PrivateCallButton;

public class LayoutLivestreamBottomViewBindingImpl extends LayoutLivestreamBottomViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by resource id rather than by a binding tag, and each value is
        // that view's index in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.livestreamChat, 1);
        sViewsWithIds.put(R.id.livestreamChatText, 2);
        sViewsWithIds.put(R.id.guidelineCenter, 3);
        sViewsWithIds.put(R.id.button_private_call, 4);
        sViewsWithIds.put(R.id.button_private_call_isolated, 5);
        sViewsWithIds.put(R.id.livestreamEarnings, 6);
        sViewsWithIds.put(R.id.earningsTextView, 7);
        sViewsWithIds.put(R.id.coinGainedImage, 8);
        sViewsWithIds.put(R.id.tvEarnings, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts at all ones; invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutLivestreamBottomViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 10 slots: the root at 0 plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutLivestreamBottomViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.button_private_call maps to 4, so bindings[4] becomes buttonPrivateCall; a
        // view of the wrong type in the layout shows up as a ClassCastException here.
        super(bindingComponent, root, 0
            , (PrivateCallButton) bindings[4]
            , (PrivateCallButton) bindings[5]
            , (ImageView) bindings[8]
            , (WhoTextView) bindings[7]
            , (Guideline) bindings[3]
            , (LinearLayoutCompat) bindings[1]
            , (WhoTextView) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (WhoTextView) bindings[9]
            );
        // Slot 0 is the root itself, kept privately, with its tag cleared after mapping.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id while storing nothing, as the layout defines no variables.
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
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
