/*
 * Concrete binding for the password changed dialog layout, which has a single root view.
 * mapBindings fills a four-slot array, with the root at index 0 and the title, description and
 * button found by their R.id values through sViewsWithIds; the constructor passes these to the
 * parent, clears the root's tag, records itself on the root and marks itself dirty. Nothing is
 * bound from data, so executeBindings only resets the dirty flag.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class ViewSuccessPasswordChangedDialogBindingImpl extends ViewSuccessPasswordChangedDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: text_title to 1, text_description
        // to 2 and button_ok to 3. mapBindings finds these views by id rather than by a binding
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.text_description, 2);
        sViewsWithIds.put(R.id.button_ok, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * All bits set at start, so hasPendingBindings is true until executeBindings runs once.
     */
    private long mDirtyFlags = -1L;
    public ViewSuccessPasswordChangedDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Takes one root view; the 4 sizes the bindings array, covering the root plus the three
        // ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewSuccessPasswordChangedDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] is the button, [2] the description and [1] the title, matching the slots put
        // into sViewsWithIds; a change to either side must be made in both.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root carries a binding tag to clear, since the other three views were located
        // by id.
        this.mboundView0.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding can return it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is held here, so the value is dropped and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so clearing the flag is all that marks the bindings
        // as done.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
