/*
 * Binds the country-selection layout to a PhoneLoginConnectViewModel, though the only model-driven
 * behaviour is the cancel text's click, which calls goToBack on the current model. Bit 0x1 of
 * mDirtyFlags marks a new model and 0x2 a full invalidation; executeBindings acts only on 0x2,
 * attaching the cancel listener. No observable fields are registered, so onFieldChange always
 * reports no change and state emissions never rebind this screen.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentLoginPhoneSelectCountryBindingImpl extends FragmentLoginPhoneSelectCountryBinding implements com.lordavex.who.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 to 5 follow the two expression-bound views, the root in slot 0 and the cancel
        // text in slot 1, for an array of 6.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.text_title, 3);
        sViewsWithIds.put(R.id.input_search_country, 4);
        sViewsWithIds.put(R.id.list_country, 5);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallbackCancel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLoginPhoneSelectCountryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLoginPhoneSelectCountryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields: no flow or observable of the model is watched.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoEditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.textCancel.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackCancel = new com.lordavex.who.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings checks, so the first pass attaches the
                // cancel listener.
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
        // Only id 17 is accepted; any other id returns false, and a value of another type fails
        // the cast.
        if (17 == variableId) {
            setModel((com.lordavex.who.ui.login.phone.PhoneLoginConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordavex.who.ui.login.phone.PhoneLoginConnectViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // executeBindings ignores this bit, because no view value depends on the model, but it
            // keeps hasPendingBindings true until the next pass.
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
        // Copies and clears under the lock, so bits set during this pass start another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Attached only on a full invalidation; swapping the model needs no rebinding because the
        // click reads mModel when it fires.
        if ((dirtyFlags & 0x2L) != 0) {

            this.textCancel.setOnClickListener(mCallbackCancel);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.lordavex.who.ui.login.phone.PhoneLoginConnectViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // The model is read once into a local, so a concurrent setModel(null) cannot cause a
        // NullPointerException; with no model the click does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.goToBack();
        }
    }
}
