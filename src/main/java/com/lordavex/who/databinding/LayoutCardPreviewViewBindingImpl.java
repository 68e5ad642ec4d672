/*
 * Concrete binding for the card preview layout. The layout has no variables or observed fields, so
 * the binding only tracks whether a rebind is pending. The constructor resolves three tagged views
 * from the root array, passes them to the parent, clears their tags, records the root tag and
 * calls invalidateAll. That call sets the dirty flag and requests a rebind, and executeBindings
 * clears the flag again.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.domain.mediaplayer.view.MediaPlayerView;

public class LayoutCardPreviewViewBindingImpl extends LayoutCardPreviewViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * A non-zero starting value makes hasPendingBindings return true from the moment the object
     * exists.
     */
    private long mDirtyFlags = -1L;

    public LayoutCardPreviewViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The count of 3 sizes the slot array. With no id map, the views are found by their
        // binding tags alone.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCardPreviewViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is the image view, slot 1 the media player view and slot 2 the texture view. The
        // binding root is roots[0].
        super(bindingComponent, roots[0], 0
            , (AppCompatImageView) bindings[0]
            , (MediaPlayerView) bindings[1]
            , (TextureView) bindings[2]
            );
        this.imageViewCardPicture.setTag(null);
        this.mediaPlayerViewVideo.setTag(null);
        this.textureViewPreview.setTag(null);
        // Records this binding on the root views, after the per-view tags have been cleared.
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
