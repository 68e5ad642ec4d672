/*
 * Concrete binding for the login layout that only locates views. mapBindings fills nine slots: the
 * root ConstraintLayout at 0 and the eight ids of sViewsWithIds at slots 1 to 8. The constructor
 * passes those views to the parent in the parent's parameter order. With no variables or
 * observables, the dirty flag in mDirtyFlags just goes from set by invalidateAll to clear by
 * executeBindings, each change made under this object's lock.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow layout order, from the media player at 1 to the terms text at 8; the
        // array size of 9 below is slot 8 plus one for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.media_player_view_login, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.button_login, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_already_member, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.layout_other_login_buttons, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.button_login_with_google, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.button_login_with_phone, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.button_login_with_email, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_subscription_terms, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters are alphabetical, so slots are picked out of order: buttonLogin
        // is slot 2, buttonLoginWithEmail slot 7, then the Google button slot 5 and the phone
        // button slot 6.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[2]
            , (com.lordavex.who.customviews.WhoButton) bindings[7]
            , (com.lordavex.who.customviews.WhoButton) bindings[5]
            , (com.lordavex.who.customviews.WhoButton) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.lordavex.who.domain.mediaplayer.view.MediaPlayerView) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; the rebind is requested right after, outside the lock.
                mDirtyFlags = 0x1L;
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
        // Returns true for every id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so the rebind pass only clears the flag, after which
            // hasPendingBindings returns false.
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
