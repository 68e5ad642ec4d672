/*
 * Binds the gift dialog and routes taps on its send button to the current view model. The
 * constructor maps the layout into eight slots, passes the views to the superclass, creates one
 * click callback and calls invalidateAll, which sets bit 0x2. The first executeBindings sees that
 * bit and attaches the callback to buttonSend. Later setModel calls only set bit 0x1, which
 * executeBindings reads but does not act on. A tap reaches _internalCallbackOnClick, which looks
 * up mModel at that moment and calls setSelectedGift on it.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentWelcomeMessageGiftDialogBindingImpl extends FragmentWelcomeMessageGiftDialogBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_view_gift_header, 2);
        sViewsWithIds.put(R.id.text_view_gift_body_1, 3);
        sViewsWithIds.put(R.id.text_view_gift_body_2, 4);
        sViewsWithIds.put(R.id.view_gift_text_shadow, 5);
        sViewsWithIds.put(R.id.view_pager_premium_media_gift, 6);
        sViewsWithIds.put(R.id.indicator_premium_media_gift_viewpager, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback149;
    /**
     * Bit 0x1 means the model changed and bit 0x2 means everything is invalid. The all-ones start
     * value is replaced with 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentWelcomeMessageGiftDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentWelcomeMessageGiftDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.buttonSend.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback149 = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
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
        // 17 is the property id this binding uses for its model, the same id setModel reports
        // through notifyPropertyChanged. Any other id is rejected by returning false.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.welcomemessage.gift.WelcomeMessageGiftViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lordavex.who.ui.welcomemessage.gift.WelcomeMessageGiftViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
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
            // Flags are copied and cleared under the lock, so a setModel that arrives during
            // binding sets a fresh bit and requests a new rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the click listener is bound only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            com.lordavex.who.ui.profile.ProfileBindingAdapterKt.bindClickListener(this.buttonSend, mCallback149);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mModel is read once into a local, so the null check and the call act on the same object.
        // With no model set, a tap does nothing. sourceId is not read, since this binding has a
        // single callback.
        com.lordavex.who.ui.welcomemessage.gift.WelcomeMessageGiftViewModel model = mModel;
        boolean modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.setSelectedGift();
        }
    }
}
