/*
 * Concrete binding for the country selection screen that locates its views once, keeps a
 * dirty-flag word, and forwards work to the included app bar binding. The static block describes
 * the layout to mapBindings: slot 0 is the root, slot 1 the included app bar, and slots 2 to 5 the
 * views with ids. The constructor casts those slots into the base-class fields. Invalidation,
 * pending checks, lifecycle owner and execution all cascade into containerActivityAppBar, and a
 * whole-object change reported for it sets flag 0x1.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.BR;
import com.lordavex.who.R;

public class ActivityDiscoverCountySelectionBindingImpl extends ActivityDiscoverCountySelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in total; setIncludes records that the root at slot 0 contains one
        // app_bar_layout include whose binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_layout"},
            new int[] {1},
            new int[] {R.layout.app_bar_layout});
        // Maps each view id to its slot, so mapBindings stores, for example, the view with id
        // btnSave in slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchCountryView, 2);
        sViewsWithIds.put(R.id.rvDiscoverCountries, 3);
        sViewsWithIds.put(R.id.btnSave, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

    public ActivityDiscoverCountySelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a six-element array according to sIncludes and
        // sViewsWithIds; the private constructor then consumes that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDiscoverCountySelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; onFieldChange handles local field 0. Slot indexes must
        // agree with the static tables, for example slot 4 is btnSave and slot 2 is
        // searchCountryView.
        super(bindingComponent, root, 1
            , (com.lordavex.who.customviews.WhoButton) bindings[4]
            , (com.lordavex.who.databinding.AppBarLayoutBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            );
        // Registers the included binding with this one as a contained child.
        setContainedBinding(this.containerActivityAppBar);
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag attaches this binding to root.
        this.rootConstraintLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests an initial rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2, the flag mapped to null below, replaces earlier bits instead of
                // OR-ing them in; any nonzero value still counts as pending.
                mDirtyFlags = 0x2L;
        }
        containerActivityAppBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so the app bar is covered by this
        // check.
        if (containerActivityAppBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same owner so both follow one lifecycle.
        containerActivityAppBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is handled; it is cast to the app bar binding, and every
                // other id falls through to false.
                return onChangeContainerActivityAppBar((com.lordavex.who.databinding.AppBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainerActivityAppBar(com.lordavex.who.databinding.AppBarLayoutBinding ContainerActivityAppBar, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1 and returns true; other field ids are
        // ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the nested binding executes, so a change
            // that arrives during execution leaves fresh flags for the next pass.
            mDirtyFlags = 0;
        }
        // All binding work for this screen lives in the included app bar, so executing it is the
        // whole job.
        executeBindingsOn(containerActivityAppBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): containerActivityAppBar
        flag 1 (0x2L): null
    flag mapping end*/
}
