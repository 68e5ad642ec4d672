/*
 * Binds the popular-users tab so that a model's loading StateFlow drives a progress bar, while the
 * list view is only exposed as a field. setModel or invalidateAll sets a dirty bit and requests a
 * rebind. executeBindings then reads the model's flow, registers it as observable field 0, and
 * passes its current value to setVisible on the progress bar. Each later emission of the flow
 * comes back through onFieldChange, which sets bit 0x1 and triggers the same pass.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import com.lordavex.who.R;
import com.lordavex.who.core.extension.ViewExtensionsKt;

import kotlinx.coroutines.flow.StateFlow;

public class FragmentPopularUsersTabBindingImpl extends FragmentPopularUsersTabBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list view is found by id; the root and the progress bar take slots 0 and 1 from
        // their binding tags.
        sViewsWithIds.put(R.id.discover_popular_user_list, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public FragmentPopularUsersTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPopularUsersTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which the loading-state flow occupies.
        super(bindingComponent, root, 1
            , (com.lordavex.who.ui.discover.list.DiscoverPopularUserListView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and because it falls inside the 0x7 mask it makes
                // the next pass read the model again.
                mDirtyFlags = 0x4L;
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
        // 17 is the only accepted id; any other id is not stored and returns false.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.main.discover.DiscoverListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.main.discover.DiscoverListViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 records that the model reference changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelLoadingState((StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the flow dirty, and returning true tells the base class that a rebind
     * is needed.
     */
    private boolean onChangeModelLoadingState(StateFlow<java.lang.Boolean> ModelLoadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.ui.main.discover.DiscoverListViewModel model = mModel;
        // 0x7 covers all three bits, so a flow emission, a model change or a full rebind each redo
        // the read; for example, setModel leaves 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

                StateFlow<java.lang.Boolean> modelLoadingState = null;
                java.lang.Boolean modelLoadingStateValue = null;
                boolean isLoading = false;

                if (model != null) {
                    // read model.getLoadingState()
                    modelLoadingState = model.getLoadingState();
                }
                // rebind whenever the loading state emits
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelLoadingState);


                if (modelLoadingState != null) {
                    // read model.getLoadingState().getValue()
                    modelLoadingStateValue = modelLoadingState.getValue();
                }

                // safeUnbox turns a null value into false, so a missing model or flow leaves
                // isLoading false.
                isLoading = androidx.databinding.ViewDataBinding.safeUnbox(modelLoadingStateValue);

            ViewExtensionsKt.setVisible(this.mboundView1, isLoading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.loadingState
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
