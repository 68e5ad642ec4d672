/*
 * Concrete binding for the permission dialog: it finds the CardView root and five views through
 * mapBindings, wires three click wrappers to the buttons and routes their clicks to the
 * DrawOverPermissionViewModel. Two bits share mDirtyFlags: 0x1 marks a new model and 0x2 marks a
 * full invalidate. executeBindings acts only on 0x2, so listeners are attached after
 * invalidateAll, while each click reads mModel at that moment. Swapping the model therefore needs
 * no rebind. Every read and write of mDirtyFlags happens under synchronized(this).
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class FragmentDrawOverPermissionDialogBindingImpl extends FragmentDrawOverPermissionDialogBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Title and description have ids but no binding expression, so they are looked up by id
        // into slots 4 and 5. mapBindings is given 6 slots, 0 to 5.
        sViewsWithIds.put(R.id.textViewTitle, 4);
        sViewsWithIds.put(R.id.textViewDescription, 5);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public FragmentDrawOverPermissionDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDrawOverPermissionDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[2]
            , (com.lordavex.who.customviews.WhoButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            );
        // Views captured in slots 0 to 3 have their tags reset to null. The id-only text views in
        // slots 4 and 5 are left as they are.
        this.buttonDeleteChat.setTag(null);
        this.buttonUnblock.setTag(null);
        this.imageButtonClose.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        mCallback19 = new com.lordavex.who.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so a pending 0x1 is dropped. That changes
                // nothing, because executeBindings ignores that bit.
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
        // 17 is the id this class answers to for the model variable. Any other id leaves state
        // unchanged and returns false.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.dialog.drawoverpermission.DrawOverPermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.dialog.drawoverpermission.DrawOverPermissionViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Right after invalidateAll, flags 0x2 become 0x3 here, and executeBindings still
            // rebinds only because of the 0x2 bit. A setModel after the first bind leaves 0x1
            // alone, which rebinds nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set while the rebind runs survive for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonDeleteChat, mCallback18);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonUnblock, mCallback19);
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.imageButtonClose, mCallback17);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.dialog.drawoverpermission.DrawOverPermissionViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                // With no model set, the click is ignored. Case 3 below does the same as this case
                // and also calls dismissDialog.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.dismissDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.dialog.drawoverpermission.DrawOverPermissionViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Only id 2, the buttonDeleteChat click, calls givePermission.
                    model.givePermission();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                com.lordavex.who.ui.dialog.drawoverpermission.DrawOverPermissionViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.dismissDialog();
                }
                break;
            }
        }
    }
    // Listeners
        @Nullable
        private final android.view.View.OnClickListener mCallback17;
        @Nullable
        private final android.view.View.OnClickListener mCallback18;
        @Nullable
        private final android.view.View.OnClickListener mCallback19;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
