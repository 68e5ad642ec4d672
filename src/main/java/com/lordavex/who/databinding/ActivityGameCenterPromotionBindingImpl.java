/*
 * Concrete binding for the promotion screen. Because sViewsWithIds is null, mapBindings fills its
 * three slots from binding tags: root at 0, close image at 1 and try button at 2. It stores a
 * model through setModel and setVariable, but executeBindings writes nothing to the views. Flags
 * live in mDirtyFlags under this object's lock, and executeBindings clears them.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of activity_game_center_promotion: the close and try views are looked up by their
 * binding tags; the screen sets their click listeners itself, so no expression is bound.
 */
public class ActivityGameCenterPromotionBindingImpl extends ActivityGameCenterPromotionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGameCenterPromotionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGameCenterPromotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.lordavex.who.customviews.WhoButton) bindings[2]
            );
        // Each tagged view has its mapping tag cleared once its slot is filled; setRootTag then
        // ties the root to this binding.
        this.closeImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and leaves the model bit 0x1 clear; any non-zero value still
                // makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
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
        // Variable id 17 is routed to setModel with an unchecked cast that throws
        // ClassCastException for an object of another type, while null passes; every other id
        // returns false.
        if (17 == variableId) {
            setModel((com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionViewModel Model) {
        // Stores the reference only: no flag is set and no rebind is requested, and since
        // executeBindings reads nothing, a new model does not change the views.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag, including the model bit, without reading mModel.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
