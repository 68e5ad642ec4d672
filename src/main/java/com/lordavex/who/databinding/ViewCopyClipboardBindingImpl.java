/*
 * Concrete binding for the copy-to-clipboard layout. Construction maps the three tagged views in
 * one pass, passes them to the parent in declaration order, strips their tags and records the
 * binding on the roots. It then marks itself dirty. Because nothing is bound, executeBindings only
 * resets the dirty flag that hasPendingBindings reads.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.customviews.WhoTextView;

public class ViewCopyClipboardBindingImpl extends ViewCopyClipboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * -1L sets all bits, so a fresh instance counts as having pending bindings. invalidateAll
     * later reduces this to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ViewCopyClipboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Array size 3: the layout tags the label as slot 0, the value as slot 1 and the icon as
        // slot 2. That is why the next constructor passes bindings[2] first.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private ViewCopyClipboardBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (AppCompatImageView) bindings[2]
            , (WhoTextView) bindings[0]
            , (WhoTextView) bindings[1]
            );
        // Removing the mapping tags leaves the views with no leftover binding markers.
        this.copyIcon.setTag(null);
        this.textViewClipboardLabel.setTag(null);
        this.textViewClipboardValue.setTag(null);
        // Stores this binding on the root views so a later bind on the same root can find it.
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
        // Reports any variable id as accepted without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is never a change
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        return;
    }
}
