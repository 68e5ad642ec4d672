/*
 * Concrete binding for activity_notifications. The constructor maps the inflated tree into an
 * 8-slot array: slots 0 and 1 are found by their binding tags, slots 2–7 by id. It feeds those
 * views to the superclass, builds one click callback and calls invalidateAll. Bits in mDirtyFlags
 * decide what executeBindings does on each rebind: 0x2 attaches the back-button listener, while
 * 0x1 from setModel touches no view. A back-button click reaches _internalCallbackOnClick, which
 * calls goToBack on whatever model is current.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class ActivityNotificationsBindingImpl extends ActivityNotificationsBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No nested layouts, so mapBindings has nothing to include.
        sIncludes = null;
        // Maps view id to array slot for views found by id; slots 0 and 1 are missing because they
        // are found by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.list_notifications, 5);
        sViewsWithIds.put(R.id.textEmptyList, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback121;

    public ActivityNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size, covering slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these two views, now that they are held in
        // fields.
        this.buttonBack.setTag(null);
        this.mainContent.setTag(null);
        // Tags the root with this binding, so a later lookup of the binding for this view finds
        // this object.
        setRootTag(root);
        // listeners
        mCallback121 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        // Forces a first pass in which executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending 0x1 is dropped. That loses nothing, because
                // 0x1 changes no view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any flag bit is set; there are no nested bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 is the one setModel also passes to notifyPropertyChanged. Any other id returns
        // false, telling the caller this layout has no such variable.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.notifications.NotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.notifications.NotificationsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps bits already pending, such as 0x2 before the first rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: with a local field count of 0 no observable fields are tracked, so this
        // always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a setModel arriving after this point marks new
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 has work: once invalidateAll sets it, the listener is attached. A pass with
        // only 0x1 set does nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonBack.setOnClickListener(mCallback121);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at click time, so the latest setModel value is used. sourceId is
        // ignored because there is only one callback.
        com.lordavex.who.ui.notifications.NotificationsViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // With no model set, a click does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.goToBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
