/*
 * Concrete binding that shows or hides the main empty-state container from the view model's tab
 * state and drives a nested ad container binding. setModel marks bit 2, a new value on the model's
 * tabState StateFlow marks bit 1 through onFieldChange, and invalidateAll marks bit 3.
 * executeBindings clears the bits, re-registers the StateFlow listener, reads the flow's current
 * value and passes it with the MAIN tab type to the visibility adapter. It then runs the nested
 * binding on every pass. Lifecycle owner, invalidation and pending-binding checks are all
 * forwarded to the nested binding so the two stay in step.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.lordavex.who.R;

public class LayoutEmptyInboxMainTabBindingImpl extends LayoutEmptyInboxMainTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits under the root at index 0: listitem_inbox_native_ad_container is
        // inflated there, and its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"listitem_inbox_native_ad_container"},
            new int[] {1},
            new int[] {R.layout.listitem_inbox_native_ad_container});
        // Views that have an id but no bound expression, mapped to slots 2 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_empty_list, 2);
        sViewsWithIds.put(R.id.image_view_empty, 3);
        sViewsWithIds.put(R.id.text_view_empty_title, 4);
        sViewsWithIds.put(R.id.text_view_empty_subtitle, 5);
    }

    public LayoutEmptyInboxMainTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, the included ad binding and the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutEmptyInboxMainTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable slots: slot 0 for the nested ad binding and slot 1 for the
        // model's tab state flow, matching onFieldChange. The root in slot 0 is also
        // constraintLayoutEmptyMain, the view whose visibility is bound.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.lordavex.who.databinding.ListitemInboxNativeAdContainerBinding) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            );
        this.constraintLayoutEmptyMain.setTag(null);
        // Links the nested binding to this one, so it runs and reports changes through this
        // binding.
        setContainedBinding(this.layoutEmptyAdContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is inside the 0xe mask that executeBindings tests, so a full invalidation
                // recomputes the visibility.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the nested binding as well, so it also binds fully on the next pass.
        layoutEmptyAdContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because executeBindings runs
        // it.
        if (layoutEmptyAdContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 17, the same id setModel notifies with, is accepted; any other id returns
            // false.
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
        // No listener is registered on the model itself. Only its tabState flow is observed, and
        // that registration happens in executeBindings.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the nested binding, so both observe their data within the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutEmptyAdContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEmptyAdContainer((com.lordavex.who.databinding.ListitemInboxNativeAdContainerBinding) object, fieldId);
            case 1 :
                return onChangeModelTabState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.main.inbox.InboxTabState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEmptyAdContainer(com.lordavex.who.databinding.ListitemInboxNativeAdContainerBinding LayoutEmptyAdContainer, int fieldId) {
        // Sets bit 0 and returns true for a whole-object change, which schedules a rebind; other
        // field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTabState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.main.inbox.InboxTabState> ModelTabState, int fieldId) {
        // A StateFlow emission arrives here with fieldId 0 and sets bit 1, one of the bits in mask
        // 0xe.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        com.lordavex.who.ui.main.inbox.InboxViewModel model = mModel;
        com.lordavex.who.ui.main.inbox.InboxTabState modelTabStateGetValue = null;
        com.lordavex.who.ui.main.inbox.conversationtab.InboxTabTypes modelInboxTabTypesMAIN = null;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.main.inbox.InboxTabState> modelTabState = null;

        // 0xe is bits 1, 2 and 3: a new tab state value, a new model, or a full invalidation. A
        // pass with only bit 0 set skips this block.
        if ((dirtyFlags & 0xeL) != 0) {



                // With a null model, modelTabState stays null, the registration below drops any
                // old flow, and the adapter receives a null state.
                if (model != null) {
                    // read model.getTabState()
                    modelTabState = model.getTabState();
                }


                // read com.lordavex.who.ui.main.inbox.conversationtab.InboxTabTypes.MAIN
                modelInboxTabTypesMAIN = com.lordavex.who.ui.main.inbox.conversationtab.InboxTabTypes.MAIN;
            // Registering again on each pass moves the listener to the current model's flow, so a
            // model that has been replaced no longer drives this view.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, modelTabState);


            // Reads the flow's current value at once; later emissions come back through
            // onChangeModelTabState.
            if (modelTabState != null) {
                // read model.tabState.value
                modelTabStateGetValue = modelTabState.getValue();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter receives the state and the MAIN type. For example, a new state value
            // sets bit 1, 0x2 & 0xe is nonzero, and this call runs again with the fresh value.
            com.lordavex.who.ui.main.inbox.adapter.InboxBindingAdapterKt.setTabEmptyVisibilityForType(this.constraintLayoutEmptyMain, modelTabStateGetValue, modelInboxTabTypesMAIN);
        }
        // Runs the nested ad binding after this binding's own work, whether or not any bit here
        // was set.
        executeBindingsOn(layoutEmptyAdContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutEmptyAdContainer
        flag 1 (0x2L): model.tabState
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
