/*
 * Builds the popular-user binding by walking the inflated view tree once. mapBindings fills a
 * thirteen-slot array from the id table, the private constructor passes slots 1 to 12 to the
 * parent's view fields, and the root stays in slot 0. With no variables or observed fields, the
 * dirty flag only records whether a rebind is pending, and executeBindings clears it without
 * touching any view.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentCallPopularUserBindingImpl extends FragmentCallPopularUserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers are indexes into the bindings array. They need not follow the order
        // of the constructor arguments, which take slots 10 and 12 for the two buttons.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearlayout_profile, 1);
        sViewsWithIds.put(R.id.circular_profile_picture, 2);
        sViewsWithIds.put(R.id.textview_popular_user, 3);
        sViewsWithIds.put(R.id.textview_popular_user_coin_desc, 4);
        sViewsWithIds.put(R.id.text_view_description, 5);
        sViewsWithIds.put(R.id.linearlayout_my_coins, 6);
        sViewsWithIds.put(R.id.textview_my_coin, 7);
        sViewsWithIds.put(R.id.textview_my_coin_amount, 8);
        sViewsWithIds.put(R.id.constraintlayout_buttons, 9);
        sViewsWithIds.put(R.id.button_cancel, 10);
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.button_continue, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCallPopularUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers the root at 0 plus the highest mapped slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCallPopularUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so nothing in this layout is watched for changes.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoButton) bindings[10]
            , (com.lordavex.who.customviews.WhoButton) bindings[12]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.utilities.TextViewWithImages) bindings[4]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit. requestRebind then schedules executeBindings, which
                // resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock the writers use, so a flag set on another thread is
        // seen here.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
