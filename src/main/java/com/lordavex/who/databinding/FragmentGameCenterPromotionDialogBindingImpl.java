/*
 * Connects the promotion dialog's two clickable views to the view model's actions. At construction
 * it maps the root to index 0, the image to 1 and the button to 2, then creates one click listener
 * per view and marks the binding fully dirty. The first rebind attaches those listeners. Each
 * listener carries a source id that _internalCallbackOnClick switches on, and that method reads
 * the current model at click time, so a later setModel needs no listener change.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Closing asks the view model to dismiss the dialog; the try button starts the promotion through
 * the view model.
 */
public class FragmentGameCenterPromotionDialogBindingImpl extends FragmentGameCenterPromotionDialogBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null, so every mapped view reaches its slot only through its binding tag, which
        // the constructor then clears.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentGameCenterPromotionDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentGameCenterPromotionDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.lordavex.who.customviews.WhoButton) bindings[2]
            );
        this.closeImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tryButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.lordavex.who.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit 0x2 is set, not the model bit 0x1, and that bit alone
                // makes executeBindings attach the listeners.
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
        // Any other id leaves the model untouched and makes the method return false.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.dialog.gamecenter.promotion.GameCenterPromotionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.dialog.gamecenter.promotion.GameCenterPromotionViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The same id that setVariable accepts is announced here, so observers of this binding
        // learn that the model changed.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        // Example: right after construction the flags are 0x2, so both listeners are attached. A
        // later setModel leaves only 0x1, which skips this block, and the flags are simply
        // cleared.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeImageView.setOnClickListener(mCallback1);
            this.tryButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Copying the field into a local means the null check and the call see the same
                // reference. If no model has been set, the click does nothing.
                com.lordavex.who.ui.dialog.gamecenter.promotion.GameCenterPromotionViewModel model = mModel;
                if (model != null) { model.dismissDialog(); }
                break;
            }
            case 2: {
                com.lordavex.who.ui.dialog.gamecenter.promotion.GameCenterPromotionViewModel model = mModel;
                if (model != null) { model.tryPromotion(); }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
