/*
 * Wraps the private-call dialog layout so that its twenty-two identified views can be reached as
 * typed fields, with no bound variables or expressions. The static table gives each view id its
 * slot in the binding array. The public constructor fills that array from the view tree, and the
 * private constructor casts each slot into the matching field of the base class. The dirty-flag
 * methods then only track whether a bind pass is owed, and executeBindings has nothing to write,
 * so it just clears the flag.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavex.who.R;

public class FragmentPopularUserPrivateCallDialogBindingImpl extends FragmentPopularUserPrivateCallDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each R.id to a slot in the array that mapBindings fills; slot 0 is kept for the root
     * container, so the ids take slots 1 through 22.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.circular_profile_picture, 2);
        sViewsWithIds.put(R.id.user_name_text_view, 3);
        sViewsWithIds.put(R.id.linearlayout_country_container, 4);
        sViewsWithIds.put(R.id.imageview_country_flag, 5);
        sViewsWithIds.put(R.id.textview_country_name, 6);
        sViewsWithIds.put(R.id.free_call_container, 7);
        sViewsWithIds.put(R.id.free_call_image_view, 8);
        sViewsWithIds.put(R.id.free_call_text_view, 9);
        sViewsWithIds.put(R.id.no_earning_text_view, 10);
        sViewsWithIds.put(R.id.paid_call_container, 11);
        sViewsWithIds.put(R.id.paid_call_image_view, 12);
        sViewsWithIds.put(R.id.paid_call_text_view, 13);
        sViewsWithIds.put(R.id.earning_text_view, 14);
        sViewsWithIds.put(R.id.deactivated_paid_call_info_container, 15);
        sViewsWithIds.put(R.id.info_image_view, 16);
        sViewsWithIds.put(R.id.bottom_warning_text_view, 17);
        sViewsWithIds.put(R.id.tutorialPointer, 18);
        sViewsWithIds.put(R.id.activated_paid_call_info_container, 19);
        sViewsWithIds.put(R.id.info_img, 20);
        sViewsWithIds.put(R.id.info_text, 21);
        sViewsWithIds.put(R.id.paid_call_activated_info_text_group, 22);
    }

    public FragmentPopularUserPrivateCallDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 23 covers slot 0 plus the 22 id slots; adding an id to the table without
        // raising this count would leave the array too short.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentPopularUserPrivateCallDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; for
        // example, the activated info container comes from slot 19 and the root ConstraintLayout
        // from slot 0. The leading 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.lordavex.who.customviews.WhoTextView) bindings[17]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (com.lordavex.who.customviews.WhoTextView) bindings[14]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (com.lordavex.who.utilities.TextViewWithImages) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.lordavex.who.customviews.WhoTextView) bindings[13]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            );
        // Resets the tag that placed the root container in slot 0, and setRootTag then records
        // this binding on the root so the binding can be found from that view.
        this.innerContainer.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in use, and it marks a full rebind.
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
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because there are no expressions to write into views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
