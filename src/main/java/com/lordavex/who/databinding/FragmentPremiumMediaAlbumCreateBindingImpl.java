/*
 * Binds the album-create screen's note field two-way to the model's sender message and exposes the
 * other views as fields. setModel marks bit 0x1 and requests a rebind, and executeBindings then
 * reads getSenderMessage and writes it into the note field. On a pass that follows invalidateAll
 * (bit 0x2), executeBindings also attaches a text watcher whose listener writes each edit back
 * through setSenderMessage, so text moves both ways with the model holding the value. The message
 * is read but not observed, so a later change inside the model reaches the field only when
 * setModel or invalidateAll runs again.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentPremiumMediaAlbumCreateBindingImpl extends FragmentPremiumMediaAlbumCreateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slot 1 the note field, both found by binding tag; the fourteen
        // ids listed take slots 2 to 15.
        sViewsWithIds.put(R.id.button_back, 2);
        sViewsWithIds.put(R.id.text_view_choose_people, 3);
        sViewsWithIds.put(R.id.view_top_bar_shadow, 4);
        sViewsWithIds.put(R.id.card_view_sender_message, 5);
        sViewsWithIds.put(R.id.layered_media_view, 6);
        sViewsWithIds.put(R.id.text_input_layout_note, 7);
        sViewsWithIds.put(R.id.view_bottom_gift_container, 8);
        sViewsWithIds.put(R.id.text_view_gift_header, 9);
        sViewsWithIds.put(R.id.text_view_gift_body_1, 10);
        sViewsWithIds.put(R.id.text_view_gift_body_2, 11);
        sViewsWithIds.put(R.id.view_gift_text_shadow, 12);
        sViewsWithIds.put(R.id.view_pager_premium_media_gift, 13);
        sViewsWithIds.put(R.id.indicator_premium_media_gift_viewpager, 14);
        sViewsWithIds.put(R.id.button_send, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textInputEditNoteandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.senderMessage
            //         is model.setSenderMessage((java.lang.String) callbackArg_0)
            java.lang.String senderMessage = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputEditNote);
            // localize variables for thread safety
            // model
            com.lordavex.who.ui.premiummedia.PremiumMediaViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            // With no model set, the edit stays only in the view and is not stored in any model.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setSenderMessage(((java.lang.String) (senderMessage)));
            }
        }
    };

    public FragmentPremiumMediaAlbumCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root, the note field and the fourteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentPremiumMediaAlbumCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, so onFieldChange never requests a rebind.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (com.lordavex.who.customviews.WhoButton) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (com.lordavex.who.customviews.premiummedia.LayeredMediaView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[11]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Resets the tags that placed the root and the note field in slots 0 and 1.
        this.textInputEditNote.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and it is the only bit that installs the text
                // watcher.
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
        // Only id 17 is accepted and routed to setModel; any other id returns false.
        boolean variableSet = true;
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.premiummedia.PremiumMediaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.premiummedia.PremiumMediaViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x1 redoes the text write but does not install the watcher again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change notification can reach this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSenderMessage = null;
        com.lordavex.who.ui.premiummedia.PremiumMediaViewModel model = mModel;

        // Either bit reloads the message; for example, setModel(null) sets 0x1, the null check
        // skips the read, and modelSenderMessage stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.senderMessage
                    modelSenderMessage = model.getSenderMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model this passes null to setText, so replacing the model also replaces
            // the field's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputEditNote, modelSenderMessage);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the inverse listener is supplied, and the three callback slots are null.
            // Guarding this with 0x2 alone means swapping the model never re-attaches the watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputEditNote, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputEditNoteandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
