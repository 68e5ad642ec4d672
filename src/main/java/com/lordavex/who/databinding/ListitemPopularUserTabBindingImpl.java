/*
 * Supplies the concrete binding for listitem_popular_user_tab. The public constructor has
 * mapBindings fill a 21-slot array from the root, using sViewsWithIds to place twenty views by id.
 * The private constructor then hands those views to ListitemPopularUserTabBinding. No variables
 * are bound, so setVariable stores nothing and executeBindings only clears the dirty flags.
 * Because the constructor calls invalidateAll, hasPendingBindings reports true from construction
 * until the first bind pass.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class ListitemPopularUserTabBindingImpl extends ListitemPopularUserTabBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to one slot from 1 to 20. Slot 0 holds the root ConstraintLayout,
        // which is why mapBindings is asked for 21 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.containerView, 1);
        sViewsWithIds.put(R.id.view_message_indicator, 2);
        sViewsWithIds.put(R.id.profile_picture_imageview, 3);
        sViewsWithIds.put(R.id.imageview_popular_user_badge, 4);
        sViewsWithIds.put(R.id.linearlayout_country_info, 5);
        sViewsWithIds.put(R.id.imageview_popular_user_country, 6);
        sViewsWithIds.put(R.id.textview_popular_user_country, 7);
        sViewsWithIds.put(R.id.linearlayout_like_count_parent, 8);
        sViewsWithIds.put(R.id.linearlayout_like_count, 9);
        sViewsWithIds.put(R.id.image_view_user_like_count, 10);
        sViewsWithIds.put(R.id.textview_user_like_count, 11);
        sViewsWithIds.put(R.id.textview_new_goddess_user, 12);
        sViewsWithIds.put(R.id.button_report_video, 13);
        sViewsWithIds.put(R.id.imageview_online_status_indicator, 14);
        sViewsWithIds.put(R.id.username_textview, 15);
        sViewsWithIds.put(R.id.age_textview, 16);
        sViewsWithIds.put(R.id.vipStateBadgeImage, 17);
        sViewsWithIds.put(R.id.textview_bio, 18);
        sViewsWithIds.put(R.id.date_textview, 19);
        sViewsWithIds.put(R.id.duration_textview, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListitemPopularUserTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ListitemPopularUserTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor's parameters, not slot numbers: for example,
        // bindings[16] is the view with R.id.age_textview and bindings[13] the one with
        // R.id.button_report_video. A slot whose view has another type fails the cast with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[19]
            , (com.lordavex.who.customviews.WhoTextView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[18]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[11]
            , (com.lordavex.who.customviews.WhoTextView) bindings[15]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root, the one view outside the id table, has its tag cleared.
        this.mboundView0.setTag(null);
        // The binding is stored on the root before invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit so hasPendingBindings stays true until executeBindings
                // clears it, and requestRebind schedules that pass.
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
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because with 0 local fields registered there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view here depends on data, so the only work of a pass is to mark the binding clean
        // under the lock invalidateAll also uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
