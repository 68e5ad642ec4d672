/*
 * Binds the favorites screen to a FavoriteUsersViewModel and wires two click handlers that report
 * sort-menu visibility to it. The constructor maps sixteen slots, hands all of them to the base
 * class, with slot 0 becoming mainContent, and creates both click wrappers once. Two dirty bits
 * are shared under synchronized(this): setModel sets 0x1 and invalidateAll sets 0x2.
 * executeBindings attaches the listeners only when 0x2 is set. The handlers read mModel at click
 * time, so swapping the model needs no new listeners.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Tapping the sort label asks the view model to show the sort menu; tapping the dimmed background
 * behind the menu asks it to hide the menu again.
 */
public class FragmentFavoriteusersBindingImpl extends FragmentFavoriteusersBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3–15 are found by id. Slots 1 and 2, the sort label and the menu background, have
        // no id entry and are found through their layout tags.
        sViewsWithIds.put(com.lordavex.who.R.id.app_bar, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.toolbar, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_title, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.guideline_toolbar_menu, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.swiperefreshlayout, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.recycleview, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.empty_linearlayout, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.empty_title_textview, 10);
        sViewsWithIds.put(com.lordavex.who.R.id.empty_subtitle_textview, 11);
        sViewsWithIds.put(com.lordavex.who.R.id.cl_favorite_sorting, 12);
        sViewsWithIds.put(com.lordavex.who.R.id.rv_favorites_sorting_dialog, 13);
        sViewsWithIds.put(com.lordavex.who.R.id.tv_favorites_sort_tooltip, 14);
        sViewsWithIds.put(com.lordavex.who.R.id.group_tooltip, 15);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentFavoriteusersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentFavoriteusersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[11]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[14]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Clears the lookup tags on the three tagged views.
        this.mainContent.setTag(null);
        this.tvToolbarFavoritesSort.setTag(null);
        this.viewSortingMenuBackground.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, so the next pass attaches the listeners even if no model has
                // been set yet.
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
        // Only variable id 17 is accepted and any other id returns false. The value is cast to
        // FavoriteUsersViewModel, so an object of another type throws ClassCastException.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.main.favorites.FavoriteUsersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.main.favorites.FavoriteUsersViewModel Model) {
        // The model is stored before the bit is set and the rebind requested, so the pass and
        // later clicks both see the new value.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers under the same id 17 that setVariable accepts.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, then acts on the
            // snapshot outside it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction plus setModel the snapshot is 0x3, and 0x3 & 0x2 is
        // non-zero, so both listeners are set. A later setModel alone gives 0x1, so the listeners
        // stay as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvToolbarFavoritesSort.setOnClickListener(mCallback1);
            this.viewSortingMenuBackground.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Copied to a local so that setModel(null) on another thread cannot land between
                // the null check and the call. With no model, the click does nothing.
                com.lordavex.who.ui.main.favorites.FavoriteUsersViewModel model = mModel;
                if (model != null) { model.emitSortMenuVisibilityChangeEvent(true); }
                break;
            }
            case 2: {
                com.lordavex.who.ui.main.favorites.FavoriteUsersViewModel model = mModel;
                if (model != null) { model.emitSortMenuVisibilityChangeEvent(false); }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
