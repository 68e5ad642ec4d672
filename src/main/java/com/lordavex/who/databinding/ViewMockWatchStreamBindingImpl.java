/*
 * Concrete binding for view_mock_watch_stream. The constructor finds the root ConstraintLayout and
 * the blurred profile image in one pass, hands the image to the parent and keeps the root
 * privately. A dirty-flag word guarded by the instance lock records whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it without touching any
 * view. setVariable routes only the streamer id to setStreamer, which just stores the model.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel;

public class ViewMockWatchStreamBindingImpl extends ViewMockWatchStreamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The image's resource id maps to slot 1 of the bindings array; the root takes slot 0,
        // which is why mapBindings is asked for 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view_blurred_profile, 1);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ViewMockWatchStreamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewMockWatchStreamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            );
        // mboundView0 is the root from slot 0; its tag is reset after mapBindings has used it to
        // locate the view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind or DataBindingUtil.getBinding on
        // that view returns this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // runs.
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
        // For id 23 a value that is not a LivestreamBriefUIModel throws ClassCastException; any
        // other id returns false so the caller knows the variable was not accepted.
        boolean variableSet = true;
        // 23 is the generated id of the "streamer" variable
        if (23 == variableId) {
            setStreamer((LivestreamBriefUIModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStreamer(@Nullable LivestreamBriefUIModel Streamer) {
        this.mStreamer = Streamer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a local field count of 0, so no observable is registered and there
        // is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the initializer runs right after the parent constructor, and
     * invalidateAll in the constructor body then replaces the value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
