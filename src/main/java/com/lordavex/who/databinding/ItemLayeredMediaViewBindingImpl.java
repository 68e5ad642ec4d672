/*
 * Binds the item_layered_media_view layout, which has more than one root view, so the public
 * constructor takes an array of roots. mapBindings walks every root into a six-slot array. Slots 0
 * to 2 hold the tagged card, the video player image and the count layout, and slots 3 to 5 hold
 * the views located by id. The constructor gives the first root to the base class, clears the
 * marker tags, stores the binding on the roots and calls invalidateAll. executeBindings only
 * resets the single dirty flag.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemLayeredMediaViewBindingImpl extends ItemLayeredMediaViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views located by id; note that videos map to slot 4 and photos to slot 5.
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_preview_image, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_number_of_videos, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_number_of_photos, 5);
    }

    public ItemLayeredMediaViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View[] roots) {
        // Passes the whole roots array to mapBindings so views under each root are found, not just
        // under the first.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private ItemLayeredMediaViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 5 (text_view_number_of_photos) goes to textViewNumberOfPhotos and slot 4 to
        // textViewNumberOfVideos, following the id map rather than the parameter order.
        super(bindingComponent, roots[0], 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            );
        // Clears the marker tags of the three tagged views, freeing their tags once they are
        // mapped.
        this.cardViewPreviewContainer.setTag(null);
        this.imageViewVideoPlayer.setTag(null);
        this.layoutNumberOfMedias.setTag(null);
        // The array form stores this binding on each root, so it can be found from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; hasPendingBindings reports true until executeBindings sets
                // it back to 0.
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
        // No variables exist here; any id yields true and nothing is stored.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
