/*
 * Binds the broadcaster's stream-finished layout. A LinearLayout in that layout includes two
 * sub-layouts, a base part and a summary part, each with its own binding. This binding has no
 * variables, so most of its work is forwarding: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to both children. A change a child reports
 * arrives through onFieldChange and sets that child's bit in mDirtyFlags under the instance lock.
 * The bit layout is listed in the flag mapping at the end.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutStreamFinishedBroadcasterBindingImpl extends LayoutStreamFinishedBroadcasterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Slot 1 is the including LinearLayout, and its includes land in slots 2 and 3 in the
        // order named: base at 2, summary at 3. With the blurred avatar at 4, the array needs five
        // slots.
        sIncludes.setIncludes(1, 
            new String[] {"layout_stream_finished_base", "layout_stream_finished_summary"},
            new int[] {2, 3},
            new int[] {com.lordavex.who.R.layout.layout_stream_finished_base, com.lordavex.who.R.layout.layout_stream_finished_summary});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.imgAvatarBlurred, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public LayoutStreamFinishedBroadcasterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutStreamFinishedBroadcasterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local field ids this binding observes, one per included binding,
        // matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lordavex.who.databinding.LayoutStreamFinishedSummaryBinding) bindings[3]
            , (com.lordavex.who.databinding.LayoutStreamFinishedBaseBinding) bindings[2]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.streamFinishBroadcasterRootView.setTag(null);
        // Marks each child as contained by this binding, so a rebind that a child requests is
        // routed here instead of being scheduled on its own.
        setContainedBinding(this.streamSummaryContainer);
        setContainedBinding(this.topContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; 0x1 and 0x2 belong to the base and summary
                // children.
                mDirtyFlags = 0x4L;
        }
        // Both children are invalidated as well, so the first rebind also covers their views.
        topContainer.invalidateAll();
        streamSummaryContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work counts as pending if either child still has some, even when this binding's own flag
        // word is 0.
        if (topContainer.hasPendingBindings()) {
            return true;
        }
        if (streamSummaryContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Keeps no variables: every id is reported as set and the value is dropped.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to both included bindings, so they share this binding's lifecycle owner.
        topContainer.setLifecycleOwner(lifecycleOwner);
        streamSummaryContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is topContainer and 1 is streamSummaryContainer; any other id
                // returns false.
                return onChangeTopContainer((com.lordavex.who.databinding.LayoutStreamFinishedBaseBinding) object, fieldId);
            case 1 :
                return onChangeStreamSummaryContainer((com.lordavex.who.databinding.LayoutStreamFinishedSummaryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopContainer(com.lordavex.who.databinding.LayoutStreamFinishedBaseBinding TopContainer, int fieldId) {
        // Only a whole-object change, reported as BR._all, marks the child dirty. Any
        // single-property change returns false and sets nothing.
        if (fieldId == com.lordavex.who.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStreamSummaryContainer(com.lordavex.who.databinding.LayoutStreamFinishedSummaryBinding StreamSummaryContainer, int fieldId) {
        // A summary change sets 0x2, which the parent's hasPendingBindings then reports.
        if (fieldId == com.lordavex.who.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only this binding's flags are cleared here; each child keeps its own flags for its
            // own run.
            mDirtyFlags = 0;
        }
        // The base part runs before the summary part.
        executeBindingsOn(topContainer);
        executeBindingsOn(streamSummaryContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topContainer
        flag 1 (0x2L): streamSummaryContainer
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
