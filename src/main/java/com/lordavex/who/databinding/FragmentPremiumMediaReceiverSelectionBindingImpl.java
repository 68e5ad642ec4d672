/*
 * Binds the receiver-selection screen's layout to a PremiumMediaViewModel. It keeps the search box
 * text two-way in step with the model's searchTextFlow, and it drives the visibility of the search
 * box and the empty-list warning from the model's state flow. Setting the model, an emission from
 * either observed flow, or invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views tied to them.
 * Text typed into the search box flows back into searchTextFlow through the inverse listener at
 * the end of the class.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class FragmentPremiumMediaReceiverSelectionBindingImpl extends FragmentPremiumMediaReceiverSelectionBinding  {

    /**
     * No included layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings builds. Slots 3 to 20 are filled by id.
     * Slots 0 to 2 (the root, the search box and the empty-list warning layout) are the tagged
     * views that carry expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_right, 3);
        sViewsWithIds.put(R.id.guideline_left, 4);
        sViewsWithIds.put(R.id.guideline_top_bar_bottom, 5);
        sViewsWithIds.put(R.id.button_back, 6);
        sViewsWithIds.put(R.id.text_view_choose_people, 7);
        sViewsWithIds.put(R.id.text_view_quit, 8);
        sViewsWithIds.put(R.id.view_shadow, 9);
        sViewsWithIds.put(R.id.layout_first_user_container, 10);
        sViewsWithIds.put(R.id.image_view_first_user_check_box, 11);
        sViewsWithIds.put(R.id.circular_profile_picture, 12);
        sViewsWithIds.put(R.id.text_view_first_user_name, 13);
        sViewsWithIds.put(R.id.image_view_first_user_vip_badge, 14);
        sViewsWithIds.put(R.id.text_view_send_to_more_people, 15);
        sViewsWithIds.put(R.id.text_view_empty_list_warning_1, 16);
        sViewsWithIds.put(R.id.text_view_empty_list_warning_2, 17);
        sViewsWithIds.put(R.id.recycler_view_receiver, 18);
        sViewsWithIds.put(R.id.view_blur_effect, 19);
        sViewsWithIds.put(R.id.button_send, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated tree and returns 21 slots, indices 0 to 20, which the private
     * constructor casts into the typed fields.
     */
    public FragmentPremiumMediaReceiverSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentPremiumMediaReceiverSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for model.state and slot 1 for
        // model.searchTextFlow, matching the cases in onFieldChange. Each view argument is cast
        // from its slot, so the order must match the superclass constructor's parameter list.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (com.lordavex.who.customviews.WhoButton) bindings[20]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[12]
            , (com.lordavex.who.customviews.WhoEditText) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[16]
            , (com.lordavex.who.customviews.WhoTextView) bindings[17]
            , (com.lordavex.who.customviews.WhoTextView) bindings[13]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[15]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[9]
            );
        // Clears the binding tags on the views driven by expressions now that they are mapped.
        this.editTextSearchUserInput.setTag(null);
        this.layoutEmptyListWarning.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a full refresh, so the first pass reads the model and attaches the text watcher.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x8 rather than OR-ing it in. Every mask tested in executeBindings
     * (0xf, 0xd, 0xe, 0x8) contains 0x8, so the next pass redoes all work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set, that is, between a change and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 17, the model, belongs to this layout. Any other id changes nothing and
     * returns false, so the caller can tell it was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.premiummedia.PremiumMediaViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x4, which both 0xd and 0xe contain, so the next pass re-reads and re-registers
     * both flows from the new model. notifyPropertyChanged(17) tells this binding's listeners that
     * the model changed.
     */
    @Override
    public void setModel(@Nullable com.lordavex.who.ui.premiummedia.PremiumMediaViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Runs when a flow registered under localFieldId emits: slot 0 is the state flow and slot 1
     * the search text flow, as registered in executeBindings. Returning true schedules a rebind;
     * unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.premiummedia.PremiumMediaState>) object, fieldId);
            case 1 :
                return onChangeModelSearchTextFlow((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the whole value changed. It sets bit 0x1, so only the views derived
     * from the state are refreshed; other field ids are ignored.
     */
    private boolean onChangeModelState(kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.premiummedia.PremiumMediaState> ModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 for a new search text value, so only the search box text is rewritten.
     */
    private boolean onChangeModelSearchTextFlow(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ModelSearchTextFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. The flags are copied and zeroed under the lock, so a change arriving
     * mid-pass sets fresh bits and triggers another pass instead of being lost. Example: if only
     * the search text changed, dirtyFlags is 0x2. Then 0x2 & 0xd is 0, so the state flow is not
     * read, while 0x2 & 0xe is nonzero, so only the search box text is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> modelSearchTextFlow = null;
        java.lang.String javaLangStringModelSearchTextFlowGetValue = null;
        com.lordavex.who.ui.premiummedia.PremiumMediaViewModel model = mModel;
        // These defaults stay in place when the model, its state flow or the state value is null,
        // so both visibility inputs are then false.
        boolean modelStateGetValueIsEmptyList = false;
        kotlinx.coroutines.flow.StateFlow<com.lordavex.who.ui.premiummedia.PremiumMediaState> modelState = null;
        boolean modelStateGetValueShouldShowSearchBar = false;
        com.lordavex.who.ui.premiummedia.PremiumMediaState modelStateGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    // read model.state
                    modelState = (model != null) ? model.getState() : null;
                    // Points observer slot 0 at the current model's state flow, so its later
                    // emissions reach onFieldChange case 0.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelState);


                    // read model.state.getValue()
                    modelStateGetValue = (modelState != null) ? modelState.getValue() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read model.searchTextFlow
                    modelSearchTextFlow = (model != null) ? model.getSearchTextFlow() : null;
                    // Points observer slot 1 at the current search text flow, feeding
                    // onFieldChange case 1.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, modelSearchTextFlow);


                    // read model.searchTextFlow.getValue()
                    javaLangStringModelSearchTextFlowGetValue = (modelSearchTextFlow != null) ? modelSearchTextFlow.getValue() : null;
            }


            if ((dirtyFlags & 0xdL) != 0) {

                    if (modelStateGetValue != null) {
                        // read model.state.getValue().shouldShowSearchBar
                        modelStateGetValueShouldShowSearchBar = modelStateGetValue.getShouldShowSearchBar();
                        // read model.state.getValue().isEmptyList
                        modelStateGetValueIsEmptyList = modelStateGetValue.isEmptyList();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Writes the flow's value into the search box whenever bit 0x2, 0x4 or 0x8 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextSearchUserInput, javaLangStringModelSearchTextFlowGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Both views take their visibility from the latest state, and setVisibleIf receives
            // false when no state value was available.
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.editTextSearchUserInput, modelStateGetValueShouldShowSearchBar);
            com.lordavex.who.domain.bindingadapters.ViewBindingAdaptersKt.setVisibleIf(this.layoutEmptyListWarning, modelStateGetValueIsEmptyList);
        }
        // Bit 0x8 is set only by invalidateAll, so the watcher that feeds typed text back to the
        // model is attached on a full refresh, not on every flow change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextSearchUserInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextSearchUserInputandroidTextAttrChanged);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextSearchUserInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the search box text changes and writes the current text into
        // model.searchTextFlow. The model is read once into a local, and typed text is dropped if
        // the model or its flow is null. A new value makes the flow emit, which through slot 1
        // sets bit 0x2 and schedules a rebind of the box.
        @Override
        public void onChange() {
            // Inverse of model.searchTextFlow.value
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextSearchUserInput);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.searchTextFlow != null
            boolean modelSearchTextFlowJavaLangObjectNull = false;
            // model.searchTextFlow.setValue(textString)
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> modelSearchTextFlow = null;
            // model
            com.lordavex.who.ui.premiummedia.PremiumMediaViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelSearchTextFlow = model.getSearchTextFlow();

                modelSearchTextFlowJavaLangObjectNull = (modelSearchTextFlow) != (null);
                if (modelSearchTextFlowJavaLangObjectNull) {




                    modelSearchTextFlow.setValue((textString));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
