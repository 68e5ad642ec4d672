/*
 * Connects the switchable feature dialog's two buttons to the fragment variable. The confirm
 * button calls onButtonClicked(true) and the cancel button calls onButtonClicked(false). Both
 * click listeners are created once in the constructor as wrappers that route back into
 * _internalCallbackOnClick with source ids 1 and 2. executeBindings attaches them only on the pass
 * started by invalidateAll. Because each click reads mFragment at click time, setFragment needs no
 * view update: it only sets a dirty bit, announces the change and requests a rebind.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;
import com.lordavex.who.ui.profile.ProfileBindingAdapterKt;

public class FragmentSwitchableFeatureDialogBindingImpl extends FragmentSwitchableFeatureDialogBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the inner layout and the two text views are found by id; the root and both buttons
        // fill slots 0 to 2 through their layout tags.
        sViewsWithIds.put(R.id.layoutFaceFilterTurnOn, 3);
        sViewsWithIds.put(R.id.textViewTitle, 4);
        sViewsWithIds.put(R.id.textViewBody, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback122;
    @Nullable
    private final android.view.View.OnClickListener mCallback123;

    public FragmentSwitchableFeatureDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSwitchableFeatureDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the cancel button and slot 1 the confirm button, matching the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[2]
            , (com.lordavex.who.customviews.WhoButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            );
        // The tags used to locate these views are cleared once they are mapped.
        this.buttonCancel.setTag(null);
        this.buttonConfirm.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback122 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback123 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, the one executeBindings checks, so the listeners are attached
                // on the next pass.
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
        // Returns false for any other variable id so the caller knows this layout does not use it.
        if (6 == variableId) {
            setFragment((com.lordavex.who.ui.preferences.SwitchableFeatureInfoDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.lordavex.who.ui.preferences.SwitchableFeatureInfoDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 0 is never tested in executeBindings, so this rebind changes no view; clicks
            // pick up the new fragment directly from mFragment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2, so both listeners are set; a later
        // setFragment leaves only 0x1, which skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            ProfileBindingAdapterKt.bindClickListener(this.buttonCancel, mCallback123);
            ProfileBindingAdapterKt.bindClickListener(this.buttonConfirm, mCallback122);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.lordavex.who.ui.preferences.SwitchableFeatureInfoDialogFragment fragment = mFragment;

                // A null fragment makes the click do nothing instead of throwing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onButtonClicked(true);
                }
                break;
            }
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.lordavex.who.ui.preferences.SwitchableFeatureInfoDialogFragment fragment = mFragment;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onButtonClicked(false);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
