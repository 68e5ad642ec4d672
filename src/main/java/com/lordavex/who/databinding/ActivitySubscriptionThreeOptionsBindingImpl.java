/*
 * Binds a subscription screen with a pager and page indicator, a close button and three option
 * panels, plus purchase, not-now and terms views. Options 1 and 2 take seven slots each (4 to 10
 * and 11 to 17), while option 3 takes four (18 to 21). mapBindings fills 26 slots, and the private
 * constructor casts slots 1 to 25 into the superclass and keeps the LinearLayout root itself. The
 * single dirty bit, set at construction and cleared by executeBindings, is the only state.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySubscriptionThreeOptionsBindingImpl extends ActivitySubscriptionThreeOptionsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets one slot, 1 to 25; the root is slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.viewpager, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.infinite_circle_page_indicator, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.closeButton, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.linearlayout_subscription_option1, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_subscription_option1_discount, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.texview_subscription_option1, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_subscription_option1_period, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_subscription_option1_period_desc, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_subscription_option1_price, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_subscription_option1_total_price, 10);
        // Option 2 has the same seven kinds of view as option 1, offset by seven slots.
        sViewsWithIds.put(com.lordavex.who.R.id.linearlayout_subscription_option2, 11);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_subscription_option2_discount, 12);
        sViewsWithIds.put(com.lordavex.who.R.id.texview_subscription_option2, 13);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_subscription_option2_period, 14);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_subscription_option2_period_desc, 15);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_subscription_option2_price, 16);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_subscription_option2_total_price, 17);
        // Option 3 has no discount, texview or total-price view, only container, period, period
        // description and price.
        sViewsWithIds.put(com.lordavex.who.R.id.linearlayout_subscription_option3, 18);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_subscription_option3_period, 19);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_subscription_option3_period_desc, 20);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_subscription_option3_price, 21);
        sViewsWithIds.put(com.lordavex.who.R.id.buttons_linearlayout, 22);
        sViewsWithIds.put(com.lordavex.who.R.id.button_purchase, 23);
        sViewsWithIds.put(com.lordavex.who.R.id.button_notnow, 24);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_subscription_terms, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySubscriptionThreeOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the 25 ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionThreeOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order, not slot order: texview_subscription_option1 and
        // texview_subscription_option2 (slots 6 and 13) come after the terms text (slot 25), and
        // the view pager (slot 1) is last. button_purchase (slot 23) is cast to LinearLayout and
        // closeButton (slot 3) to AppCompatImageButton; each cast must match the layout or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (com.lordavex.who.customviews.InfiniteCirclePageIndicator) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (com.lordavex.who.customviews.WhoTextView) bindings[14]
            , (com.lordavex.who.customviews.WhoTextView) bindings[15]
            , (com.lordavex.who.customviews.WhoTextView) bindings[16]
            , (com.lordavex.who.customviews.WhoTextView) bindings[17]
            , (com.lordavex.who.customviews.WhoTextView) bindings[19]
            , (com.lordavex.who.customviews.WhoTextView) bindings[20]
            , (com.lordavex.who.customviews.WhoTextView) bindings[21]
            , (com.lordavex.who.customviews.WhoTextView) bindings[25]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[13]
            , (com.lordavex.who.customviews.InfiniteViewPager) bindings[1]
            );
        // Not a superclass argument, so the root LinearLayout is kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done.
        this.mboundView0.setTag(null);
        // Attaches the binding to the root for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones start value to bit 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables: true for any id, and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No cases, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag; views keep whatever the layout gave them.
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
