/*
 * Concrete binding for the favorite-user list item, which resolves fifteen views. These are the
 * ConstraintLayout root and fourteen children with ids: the profile picture, the online-status and
 * popular-user badges, the username with verified and live images, the country row and a remove
 * button. Every view goes straight to a superclass field. There are no variables, observed fields
 * or expressions, so a binding pass only clears the single dirty bit.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListitemFavoriteUserBindingImpl extends ListitemFavoriteUserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 through 14; mapBindings fills slot 0 with the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.profile_picture_container, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.profile_picture_cardview, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.profile_picture_imageview, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.online_status_indicator_container, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.imageview_online_status_indicator_container, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.popular_user_badge_container, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.vipStateBadgeImage, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.username_textview, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.verified_imageview, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.live_imageview, 10);
        sViewsWithIds.put(com.lordavex.who.R.id.linearlayout_country, 11);
        sViewsWithIds.put(com.lordavex.who.R.id.imageview_popular_user_country, 12);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_popular_user_country, 13);
        sViewsWithIds.put(com.lordavex.who.R.id.appCompatButtonRemove, 14);
    }

    public ListitemFavoriteUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 15 is the root plus the fourteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ListitemFavoriteUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the superclass constructor's parameters, not slot numbers:
        // appCompatButtonRemove (slot 14) comes first and the root (slot 0) is sixth.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[13]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            );
        // Clears the tag the root carried during mapping; setRootTag then attaches this binding to
        // root.
        this.mainContent.setTag(null);
        setRootTag(root);
        // The flags start as all ones; this call narrows them to 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, and any nonzero value means a pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings uses to reset the flags.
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
        // No observed fields exist, so every change callback is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so the pass only resets the flags to zero.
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
