/*
 * Gives typed access to the views of a native ad layout: the ad container, a header with icon,
 * title, sponsored label and attribution badge, the media area, the body text and the
 * call-to-action button. The root is itself the native ad view, so slot 0 reaches the base class
 * as nativeAdView and no separate root field is kept. There are no variables or observed fields,
 * so the rebind cycle only sets and clears one dirty bit.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomLayoutNativeAdBindingImpl extends CustomLayoutNativeAdBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Thirteen slots: twelve views with ids in slots 1–12 plus the root in slot 0, with no
        // includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.fb_native_ad_container, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.ll_header, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.native_ad_icon, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.native_ad_title, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.native_ad_social_context_container, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.native_ad_sponsored_label, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.ad_attribution_badge, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.framelayout_native_ad_media, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.native_ad_media, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.native_ad_media_view, 10);
        sViewsWithIds.put(com.lordavex.who.R.id.native_ad_body, 11);
        sViewsWithIds.put(com.lordavex.who.R.id.native_ad_call_to_action, 12);
    }

    public CustomLayoutNativeAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CustomLayoutNativeAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order. For example, the
        // badge in slot 7 comes first and the root in slot 0 comes last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[11]
            , (com.lordavex.who.customviews.WhoButton) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]
            );
        // Clears the layout tag used to locate the root. setRootTag then records this binding on
        // the root so it can be found from the view.
        this.nativeAdView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks that a pass is due, and requestRebind schedules that pass.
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
            // Nothing is bound, so the pass only resets the mask to 0.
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
