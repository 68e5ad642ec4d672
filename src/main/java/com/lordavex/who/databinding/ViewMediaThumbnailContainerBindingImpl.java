/*
 * Data-binding implementation for a media-thumbnail container layout that declares no variables,
 * so it only wires up views and never evaluates expressions. The public constructor runs
 * mapBindings over the root views into a 19-slot array. The private constructor casts each slot to
 * its widget field, resets the tags that mapping relied on, tags the root, and marks itself dirty.
 * Dirty state is one long flag guarded by the instance lock: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reads it, and executeBindings just clears it.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewMediaThumbnailContainerBindingImpl extends ViewMediaThumbnailContainerBinding  {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding tag to their slots in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-mapped views take slots 10 through 18, after the ten tagged views in slots 0 through
        // 9.
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_gift, 10);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_coin, 11);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_gift_cost, 12);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_photos, 13);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_photo_count, 14);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_video, 15);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_video_count, 16);
        sViewsWithIds.put(com.lordavex.who.R.id.group_photo_count, 17);
        sViewsWithIds.put(com.lordavex.who.R.id.group_video_count, 18);
    }

    public ViewMediaThumbnailContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // 19 is the array size: ten tagged views plus nine id-mapped ones, so slot 18 is the last
        // index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ViewMediaThumbnailContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The 0 is the count of observable local fields. Each cast must match the view type in its
        // slot; for example, slots 17 and 18 are the two Group views from the id map.
        super(bindingComponent, root[0], 0
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (com.lordavex.who.customviews.WhoTextView) bindings[14]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[16]
            );
        // These ten views are the tagged ones in slots 0 through 9, and their tags are reset to
        // null once mapping has read them.
        this.guidelineMiddleHorizontal.setTag(null);
        this.guidelineMiddleVertical.setTag(null);
        this.imageViewFirstThumbnail.setTag(null);
        this.imageViewFourthThumbnail.setTag(null);
        this.imageViewLock.setTag(null);
        this.imageViewSecondThumbnail.setTag(null);
        this.imageViewThirdThumbnail.setTag(null);
        this.layoutGiftInfoContainer.setTag(null);
        this.layoutPhotoAndVideoCountContainer.setTag(null);
        this.textViewPremium.setTag(null);
        // Tags each root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Starts dirty so that the first binding pass runs, even though that pass only clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is flag 0 in the mapping at the end of the class, the only flag defined.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value, since the layout defines no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so no observable field change is ever handled and the method
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the whole binding
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
