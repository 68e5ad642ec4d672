/*
 * Concrete binding for the empty "others" inbox layout: it locates the two views, watches the
 * model's tabState StateFlow and, on each bind pass, lets setTabEmptyVisibilityForType show or
 * hide the container for the OTHERS tab type. setModel and tabState changes set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the object
 * lock, re-registers the flow listener for the current model and pushes the current tab state to
 * the container. Bit 0x1 is tabState, 0x2 the model and 0x4 a full invalidation.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class LayoutEmptyInboxOthersTabBindingImpl extends LayoutEmptyInboxOthersTabBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title's id is given slot 1 of the bindings array; the root takes slot 0, which is
        // why mapBindings is asked for an array of 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_view_empty_title, 1);
    }

    public LayoutEmptyInboxOthersTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills the array with the views listed in
        // sViewsWithIds plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutEmptyInboxOthersTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, which executeBindings uses for the
        // tabState flow.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            );
        // The root's lookup tag is no longer needed once it is mapped; setRootTag then stores this
        // binding on the root so it can be found from the view again.
        this.constraintLayoutEmptyOthers.setTag(null);
        setRootTag(root);
        // Schedules a first bind, so the container's visibility is set even before any model is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 rather than OR-ing is enough: executeBindings tests the 0x7 mask,
                // so any earlier bits would lead to the same full pass.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a bind pass has been requested but has not yet cleared the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17, the same id setModel notifies, is accepted; any other id leaves the binding
        // untouched and returns false.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.main.inbox.InboxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.main.inbox.InboxViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR-ing keeps any other pending bits, such as a tabState change not yet bound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered observable; any other slot reports no
                // change.
                return onChangeModelTabState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.main.inbox.InboxTabState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTabState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.main.inbox.InboxTabState> ModelTabState, int fieldId) {
        // fieldId 0 means the flow emitted a new value; returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing inside the lock means a change arriving during this pass sets fresh
        // bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.ui.main.inbox.InboxViewModel model = mModel;
        com.lordavex.who.ui.main.inbox.InboxTabState modelTabStateGetValue = null;
        kotlinx.coroutines.flow.StateFlow modelTabState = null;

        // Any of the three bits triggers a re-read, because a new model brings a new flow and an
        // emission changes the value. For example, after setModel only 0x2 is set, 0x2 & 0x7 is
        // 0x2, and the block runs.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.tabState
                    modelTabState = model.getTabState();
                }
                // Runs even when the flow is null, so slot 0's registration always follows the
                // current model and a replaced model's flow is no longer watched.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelTabState);


                if (modelTabState != null) {
                    // read model.tabState.getValue()
                    modelTabStateGetValue = (com.lordavex.who.ui.main.inbox.InboxTabState) modelTabState.getValue();
                }
        }
        // With a null model or flow, the state passed on is null and the adapter decides the
        // visibility for that case.
        if ((dirtyFlags & 0x7L) != 0) {

            com.lordavex.who.ui.main.inbox.adapter.InboxBindingAdapterKt.setTabEmptyVisibilityForType(this.constraintLayoutEmptyOthers, modelTabStateGetValue, com.lordavex.who.ui.main.inbox.conversationtab.InboxTabTypes.OTHERS);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.tabState
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
