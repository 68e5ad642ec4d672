/*
 * Connects the age-verification dialog's enter button to the bound view model. Construction maps
 * the tree into two slots (root FrameLayout and button), creates one OnClickListener with source
 * id 1, and invalidates. The first executeBindings therefore attaches that listener. A click lands
 * in _internalCallbackOnClick, which reads mModel at that moment and calls onUserAccept when it is
 * not null. mDirtyFlags, guarded by this object's lock, holds bit 0 for a new model and bit 1 for
 * a full invalidate.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.generated.callback.OnClickListener;
import com.lordavex.who.ui.dialog.verification.age.AgeVerificationViewModel;

public class FragmentAgeVerificationDialogBindingImpl extends FragmentAgeVerificationDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed, because both slots, the root and the button, are filled without
        // view ids.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback60;

    public FragmentAgeVerificationDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array, which the private constructor casts into the root
        // FrameLayout and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentAgeVerificationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WhoButton) bindings[1]
            );
        this.buttonEnter.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback60 = new OnClickListener(this, 1);
        // Runs after the listener exists, so the pass it schedules has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone triggers listener attachment in executeBindings.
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
        // 17 is the model's variable id, the same id setModel reports through
        // notifyPropertyChanged; any other id returns false.
        if (17 == variableId) {
            setModel((AgeVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AgeVerificationViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 is recorded, but executeBindings acts only on bit 1, so a new model does not
            // reattach the listener; the click handler reads the new model directly.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot then clear under the lock, so bits set during this pass remain for the next
            // one.
            mDirtyFlags = 0;
        }
        // Example: the constructor leaves 0x2, so the first pass attaches mCallback60; after
        // setModel alone the flags are 0x1 and nothing is rebound.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonEnter.setOnClickListener(mCallback60);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // model
        AgeVerificationViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // Uses the local copy so the null check and the call see the same model even if setModel
        // runs elsewhere; sourceId is not checked because only one listener exists.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.onUserAccept();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
