/*
 * Concrete binding for the user card. One mapBindings pass fills thirteen slots: the root
 * FrameLayout plus twelve id-bearing views. The constructor hands those twelve views to the parent
 * in the parent's parameter order. With no variables and nothing observed, the one-bit dirty mask
 * is set by invalidateAll and cleared by executeBindings, which updates no view.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListitemPastconversationUserBindingImpl extends ListitemPastconversationUserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take indexes 1 through 12, and index 0 is the root. These numbers are what the
        // constructor below uses to pick each view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.containerView, 1);
        sViewsWithIds.put(com.lordavex.who.R.id.profile_picture_imageview, 2);
        sViewsWithIds.put(com.lordavex.who.R.id.button_report_video, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.imageview_popular_user_badge, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.imageview_online_status_indicator, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.username_textview, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.age_textview, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.date_textview, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.duration_textview, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_pastconversation_timer, 10);
        sViewsWithIds.put(com.lordavex.who.R.id.linearlayout_like_count, 11);
        sViewsWithIds.put(com.lordavex.who.R.id.textview_user_like_count, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ListitemPastconversationUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: index 0 for the root and 1 to 12 for the ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ListitemPastconversationUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is chosen by slot. For example, ageTextview comes from slot 7 because
        // age_textview maps to 7 in the static block, and usernameTextview comes last from slot 6.
        // Renumbering an id there requires the matching index to change here.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[12]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            );
        // The root is kept locally because no parent field holds it. Its marker tag is cleared
        // once mapping is done.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be retrieved from the view.
        setRootTag(root);
        // Sets the single dirty bit so that one rebind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
