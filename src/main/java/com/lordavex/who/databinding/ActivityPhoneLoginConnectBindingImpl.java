/*
 * Concrete binding for the phone login connect layout that tracks pending work in a long of dirty
 * flags guarded by the instance lock. Construction maps the root's views into a one-slot array,
 * takes the fragment host from slot 0, tags the root and calls invalidateAll, which makes the
 * flags nonzero and requests a rebind. executeBindings later clears the flags without writing to
 * any view, so hasPendingBindings is true only between an invalidation and the next execution.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.ui.login.phone.PhoneLoginConnectViewModel;

public class ActivityPhoneLoginConnectBindingImpl extends ActivityPhoneLoginConnectBinding {

    /**
     * Both tables stay null, so mapBindings gets no included-layout or id-to-index data for this
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll overwrites the value.
     */
    private long mDirtyFlags = -1L;
    public ActivityPhoneLoginConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 sizes the bindings array that mapBindings fills; slot 0 becomes the fragment host.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneLoginConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so no field listeners are registered and onFieldChange is
        // never needed.
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[0]);
        this.fragmentNavHost.setTag(null);
        // Links this binding to the root view, so DataBindingUtil.getBinding can find it later
        // from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps flag writes here consistent with reads in hasPendingBindings and the
        // reset in executeBindings.
        synchronized(this) {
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
        // 17 is the generated variable id of "model"
        if (17 == variableId) {
            setModel((PhoneLoginConnectViewModel) variable);
        }
        else {
            // Any unknown id is left unhandled and reported with false so the caller can tell the
            // variable was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PhoneLoginConnectViewModel Model) {
        // Only stores the reference; no dirty bit is set and requestRebind is not called.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
