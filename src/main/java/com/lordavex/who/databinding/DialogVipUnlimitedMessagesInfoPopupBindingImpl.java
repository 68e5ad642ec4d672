/*
 * Generated implementation of the VIP info popup binding: it maps the popup's views, embeds the
 * binding of an included layout, and routes two clicks, the close icon and a button, to the bound
 * popup. Dirty bits in mDirtyFlags track the child binding, the popup and unconditional work;
 * executeBindings applies listeners and the child's text color on full invalidation, then always
 * lets the child rebind. invalidateAll, hasPendingBindings and setLifecycleOwner each cascade to
 * the child binding, so both rebind and observe together.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class DialogVipUnlimitedMessagesInfoPopupBindingImpl extends DialogVipUnlimitedMessagesInfoPopupBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Nine slots are mapped; the include lives inside the view at slot 1, and its binding is
        // stored at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
                        new String[]{"layout_vip_new_unlimited_message"},
                        new int[]{4},
                        new int[]{R.layout.layout_vip_new_unlimited_message});
        // Slots 5 to 8 are found by id; slots 0 to 3 (the two constraint layouts, close icon and
        // button) come from layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_view_dialog_vip_unlimited_msg, 5);
        sViewsWithIds.put(R.id.text_view_title, 6);
        sViewsWithIds.put(R.id.text_view_desc_part_1, 7);
        sViewsWithIds.put(R.id.text_view_desc_part_2, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Parent view of the included layout, kept only so its mapping tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Button at slot 3 that receives the second click callback.
     */
    @NonNull
    private final com.lordavex.who.customviews.WhoButton mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    /**
     * Callback with source id 2, dispatched to onAllPrivilegesClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public DialogVipUnlimitedMessagesInfoPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogVipUnlimitedMessagesInfoPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the base class observe the included binding as local field
        // 0, which is what onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.lordavex.who.databinding.LayoutVipNewUnlimitedMessageBinding) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            );
        this.imageViewClose.setTag(null);
        // Registering the child lets the base class track it as a contained binding of this one.
        setContainedBinding(this.layoutNewVipFeature);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.lordavex.who.customviews.WhoButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback31 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        // Called after both callbacks are created so the first rebind can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Forwarding the invalidation marks the included layout dirty too, so both rebind
        // together.
        layoutNewVipFeature.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts, so this returns true if either binding still needs a
        // pass.
        if (layoutNewVipFeature.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 selects the dialog variable; other ids change nothing and return false.
        if (4 == variableId) {
            setDialog((com.lordavex.who.ui.vip.VipUnlimitedMessagesInfoPopup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.lordavex.who.ui.vip.VipUnlimitedMessagesInfoPopup Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x2 records the popup change; no expression depends on it, so listeners are not
            // reapplied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNewVipFeature((com.lordavex.who.databinding.LayoutVipNewUnlimitedMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutNewVipFeature(com.lordavex.who.databinding.LayoutVipNewUnlimitedMessageBinding LayoutNewVipFeature, int fieldId) {
        switch (fieldId) {
            // A change of all properties on the child sets bit 0x1 and returns true so a rebind is
            // requested.
            case com.lordavex.who.BR._all: {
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
            // Flags are copied and zeroed under the lock, so any flag set while binding runs
            // survives to the next pass.
            mDirtyFlags = 0;
        }
        // For example, the constructor's invalidateAll leaves 0x4, so the listeners and text color
        // are applied once; a later setDialog gives 0x2 and skips them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageViewClose.setOnClickListener(mCallback30);
            // The color is resolved from resources through the root view and handed to the child's
            // variable setter.
            this.layoutNewVipFeature.setTextColor(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(), R.color.black));
            this.mboundView3.setOnClickListener(mCallback31);
        }
        // Runs on every pass, even when no local bit is set, so pending work in the child is still
        // carried out.
        executeBindingsOn(layoutNewVipFeature);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId matches the number given when each callback was created: 1 for the close icon,
        // 2 for the button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.lordavex.who.ui.vip.VipUnlimitedMessagesInfoPopup dialog = mDialog;
                boolean dialogJavaLangObjectNull = false;

                // The field is read into a local before the check so a concurrent setDialog cannot
                // change it mid-call; a null popup ignores the click.
                dialogJavaLangObjectNull = (dialog) != (null);

                // dialog != null
                if (dialogJavaLangObjectNull) {

                    dialog.onCloseClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.lordavex.who.ui.vip.VipUnlimitedMessagesInfoPopup dialog = mDialog;
                boolean dialogJavaLangObjectNull = false;

                dialogJavaLangObjectNull = (dialog) != (null);

                // dialog != null
                if (dialogJavaLangObjectNull) {

                    dialog.onAllPrivilegesClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutNewVipFeature
        flag 1 (0x2L): dialog
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on means both this binding and the included one observe the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutNewVipFeature.setLifecycleOwner(lifecycleOwner);
    }
}
