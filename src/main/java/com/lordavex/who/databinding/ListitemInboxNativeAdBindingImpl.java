/*
 * Concrete binding for an inbox native ad item whose root is a Google Mobile Ads NativeAdView. It
 * resolves nine views, the root plus eight children with ids for the icon, attribution, headline,
 * body and call to action, and hands them to the superclass fields. No variables or expressions
 * exist, so a binding pass only clears the one dirty bit.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListitemInboxNativeAdBindingImpl extends ListitemInboxNativeAdBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 8; slot 0 is the NativeAdView root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.ad_linear_layout, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.img_advertiser_icon_cardview, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.ad_app_icon, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.headline_container, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.ad_attribution, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.ad_headline, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.ad_body, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.ad_call_to_action, 8);
    }

    public ListitemInboxNativeAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 9 covers the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListitemInboxNativeAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: ad_app_icon (slot 3) comes first and
        // the NativeAdView root (slot 0) comes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoButton) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]
            );
        // Clears the root's mapping tag; setRootTag then records this binding on root.
        this.nativeAdView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit, 0x1, replaces the all-ones start, so the first pass is
                // requested.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock that executeBindings uses to clear the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // There are no observed fields, so no change notification is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no view expressions; the pass only resets the flag.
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
