/*
 * Binds a slot machine screen whose 31 slots hold the ScrollView root, three ViewFlippers (slots
 * 8, 10, 12), bet controls, a coin counter, a purchase container and an info panel. mapBindings
 * fills the slots from sViewsWithIds, the private constructor casts them into the superclass in
 * that class's own parameter order, and the root is reached as mainContent. Construction leaves
 * one rebind pending, and executeBindings only clears the dirty flag, since the layout has no
 * variables or observed fields.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySlotMachineBindingImpl extends ActivitySlotMachineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 30 are assigned one per id; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.constraint_layout, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.button_close_dialog, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.constraint_layout2, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.imageViewLights, 4);
        // A Guideline gets a slot too, so it is mapped and passed to the superclass like any view.
        sViewsWithIds.put(com.lordavex.who.R.id.guideline3, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.constraint_layout3, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.linear_layout2, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.viewFlipper, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view2, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.viewFlipper2, 10);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view3, 11);
        sViewsWithIds.put(com.lordavex.who.R.id.viewFlipper3, 12);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view4, 13);
        sViewsWithIds.put(com.lordavex.who.R.id.textViewResult, 14);
        sViewsWithIds.put(com.lordavex.who.R.id.imageview_slot_handle, 15);
        sViewsWithIds.put(com.lordavex.who.R.id.constraint_layout4, 16);
        sViewsWithIds.put(com.lordavex.who.R.id.imagebutton_decrement, 17);
        sViewsWithIds.put(com.lordavex.who.R.id.textViewBet, 18);
        sViewsWithIds.put(com.lordavex.who.R.id.imagebutton_increment, 19);
        sViewsWithIds.put(com.lordavex.who.R.id.imageButtonSpin, 20);
        sViewsWithIds.put(com.lordavex.who.R.id.constraint_layout5, 21);
        sViewsWithIds.put(com.lordavex.who.R.id.textViewNumCoins, 22);
        sViewsWithIds.put(com.lordavex.who.R.id.purchase_coin_container, 23);
        sViewsWithIds.put(com.lordavex.who.R.id.buttonPurchaseCoin, 24);
        sViewsWithIds.put(com.lordavex.who.R.id.linearLayoutInfoContainerOuter, 25);
        sViewsWithIds.put(com.lordavex.who.R.id.linearLayoutInfoContaier, 26);
        sViewsWithIds.put(com.lordavex.who.R.id.button_close_info, 27);
        sViewsWithIds.put(com.lordavex.who.R.id.linearLayoutInfo, 28);
        sViewsWithIds.put(com.lordavex.who.R.id.textViewInfoRulesTitle, 29);
        sViewsWithIds.put(com.lordavex.who.R.id.textViewInfoRules, 30);
    }

    public ActivitySlotMachineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots: the root plus the 30 ids above. Adding an id means a new slot number and a
        // count of 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivitySlotMachineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is the superclass parameter order: the first argument is slot 2
        // (button_close_dialog), and the ScrollView from slot 0 comes twenty-second. Casts go by
        // the layout's real view types, not by the wording of the ids: slot 24
        // (buttonPurchaseCoin) is cast to WhoTextView and slot 20 (imageButtonSpin) to WhoButton.
        // A mismatch throws ClassCastException at construction.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[27]
            , (com.lordavex.who.customviews.WhoTextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.lordavex.who.customviews.WhoButton) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[23]
            , (com.lordavex.who.customviews.WhoTextView) bindings[18]
            , (com.lordavex.who.customviews.WhoTextView) bindings[30]
            , (com.lordavex.who.customviews.WhoTextView) bindings[29]
            , (com.lordavex.who.customviews.WhoTextView) bindings[22]
            , (com.lordavex.who.customviews.WhoTextView) bindings[14]
            , (android.widget.ViewFlipper) bindings[8]
            , (android.widget.ViewFlipper) bindings[10]
            , (android.widget.ViewFlipper) bindings[12]
            );
        // mainContent is the ScrollView from slot 0; its tag is cleared after mapping.
        this.mainContent.setTag(null);
        // Ties this binding to the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The start value is all ones; this narrows it to bit 0, the single flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored; every id returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No cases, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending rebind without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
