/*
 * Binds the viewer's stream-finished layout, which holds three included layouts, each with its own
 * binding. A LinearLayout holds the base part, and two FrameLayouts each hold one popular-user
 * live item. Identified views such as the banned-text container, ban-reasons list, separator and
 * suggested-streams container are handed to the base class as fields, with no variables driving
 * them. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * all three children. A change a child reports reaches onFieldChange and sets that child's bit in
 * mDirtyFlags under the instance lock.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutStreamFinishedViewerBindingImpl extends LayoutStreamFinishedViewerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Slot 1 is the LinearLayout that includes the base layout, which takes slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_stream_finished_base"},
            new int[] {2},
            new int[] {com.lordavex.who.R.layout.layout_stream_finished_base});
        // Slots 3 and 5 are FrameLayouts that each include the same popular-user item layout,
        // which takes slot 4 and slot 6 respectively. The two uses are told apart only by slot.
        sIncludes.setIncludes(3, 
            new String[] {"listitem_popular_user_live_tab"},
            new int[] {4},
            new int[] {com.lordavex.who.R.layout.listitem_popular_user_live_tab});
        sIncludes.setIncludes(5, 
            new String[] {"listitem_popular_user_live_tab"},
            new int[] {6},
            new int[] {com.lordavex.who.R.layout.listitem_popular_user_live_tab});
        sViewsWithIds = new android.util.SparseIntArray();
        // Identified views fill slots 7 to 13, giving 14 slots with the root at 0.
        sViewsWithIds.put(com.lordavex.who.R.id.imgAvatarBlurred, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.favouriteContainer, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.banned_text_container, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.rv_ban_reasons, 10);
        sViewsWithIds.put(com.lordavex.who.R.id.seperator_view, 11);
        sViewsWithIds.put(com.lordavex.who.R.id.suggestedStreamsContainer, 12);
        sViewsWithIds.put(com.lordavex.who.R.id.recommended_live_streams_header, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView5;

    public LayoutStreamFinishedViewerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutStreamFinishedViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local field ids observed, one per included binding, matching cases
        // 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[9]
            , (com.lordavex.who.databinding.ListitemPopularUserLiveTabBinding) bindings[4]
            , (com.lordavex.who.databinding.ListitemPopularUserLiveTabBinding) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.lordavex.who.databinding.LayoutStreamFinishedBaseBinding) bindings[2]
            );
        // Both popular-user bindings report their rebind requests to this binding instead of
        // scheduling their own.
        setContainedBinding(this.customPopularUserLiveFirst);
        setContainedBinding(this.customPopularUserLiveSecond);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the three including containers in slots 0, 1, 3 and 5 have their lookup
        // tags cleared once the walk is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        // The base part is linked to this binding the same way as the two popular-user items.
        setContainedBinding(this.topContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; 0x1, 0x2 and 0x4 belong to the base part, first
                // item and second item.
                mDirtyFlags = 0x8L;
        }
        // All three children are invalidated too, so the first rebind covers every included view.
        topContainer.invalidateAll();
        customPopularUserLiveFirst.invalidateAll();
        customPopularUserLiveSecond.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work makes this binding pending, even when its own flag word is
        // 0.
        if (topContainer.hasPendingBindings()) {
            return true;
        }
        if (customPopularUserLiveFirst.hasPendingBindings()) {
            return true;
        }
        if (customPopularUserLiveSecond.hasPendingBindings()) {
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
        topContainer.setLifecycleOwner(lifecycleOwner);
        // Each of the three included bindings gets the same owner as this one.
        customPopularUserLiveFirst.setLifecycleOwner(lifecycleOwner);
        customPopularUserLiveSecond.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 are topContainer, customPopularUserLiveFirst and
        // customPopularUserLiveSecond; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTopContainer((com.lordavex.who.databinding.LayoutStreamFinishedBaseBinding) object, fieldId);
            case 1 :
                return onChangeCustomPopularUserLiveFirst((com.lordavex.who.databinding.ListitemPopularUserLiveTabBinding) object, fieldId);
            case 2 :
                return onChangeCustomPopularUserLiveSecond((com.lordavex.who.databinding.ListitemPopularUserLiveTabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopContainer(com.lordavex.who.databinding.LayoutStreamFinishedBaseBinding TopContainer, int fieldId) {
        // Only a whole-object change, BR._all, marks the base part dirty; other field ids return
        // false.
        if (fieldId == com.lordavex.who.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomPopularUserLiveFirst(com.lordavex.who.databinding.ListitemPopularUserLiveTabBinding CustomPopularUserLiveFirst, int fieldId) {
        // Marks the first item dirty only on BR._all.
        if (fieldId == com.lordavex.who.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomPopularUserLiveSecond(com.lordavex.who.databinding.ListitemPopularUserLiveTabBinding CustomPopularUserLiveSecond, int fieldId) {
        // Marks the second item dirty only on BR._all.
        if (fieldId == com.lordavex.who.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only this binding's flags are reset; each child keeps its own.
            mDirtyFlags = 0;
        }
        // The children run in a fixed order: base part, first item, then second item.
        executeBindingsOn(topContainer);
        executeBindingsOn(customPopularUserLiveFirst);
        executeBindingsOn(customPopularUserLiveSecond);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topContainer
        flag 1 (0x2L): customPopularUserLiveFirst
        flag 2 (0x4L): customPopularUserLiveSecond
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
