/*
 * Concrete binding for activity_profile_rating. It finds the layout's views once into a 22-slot
 * array, passes them to the parent constructor, and keeps the included more-info binding in step
 * with itself. Its only state is the mDirtyFlags word, guarded by synchronizing on this.
 * invalidateAll sets one bit and requests a rebind, and a change in the included binding sets
 * another bit. executeBindings clears the word and then flushes the child. The layout has no
 * variables, so each binding pass only forwards to incGetMoreInfo.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityProfileRatingBindingImpl extends ActivityProfileRatingBinding {

    /**
     * Slot plan for the 22 entries: slot 0 is the root, slot 1 the ConstraintLayout that holds the
     * include, slot 2 the included binding, and slots 3 to 21 the views with ids.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // The view in slot 1 includes item_profile_rating_more_info, and that include's binding
        // goes into slot 2. The three arrays run in parallel, one entry per include.
        sIncludes.setIncludes(1, 
            new String[] {"item_profile_rating_more_info"},
            new int[] {2},
            new int[] {com.lordavex.who.R.layout.item_profile_rating_more_info});
        // Maps each view id to its slot. For example, R.id.app_bar goes to slot 3, so bindings[3]
        // is the AppBarLayout passed as appBar below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.app_bar, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.toolbar, 4);
        sViewsWithIds.put(com.lordavex.who.R.id.button_back, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.toolbar_title, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.circular_profile_picture, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.rating_username, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.rating_info_container, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.rb_rating_info, 10);
        sViewsWithIds.put(com.lordavex.who.R.id.tv_rating_general_info, 11);
        sViewsWithIds.put(com.lordavex.who.R.id.tv_rating_general_coin_info_1, 12);
        sViewsWithIds.put(com.lordavex.who.R.id.tv_rating_general_coin_info_2, 13);
        sViewsWithIds.put(com.lordavex.who.R.id.calculating_rating_info_container, 14);
        sViewsWithIds.put(com.lordavex.who.R.id.iv_rating, 15);
        sViewsWithIds.put(com.lordavex.who.R.id.tv_calculating, 16);
        sViewsWithIds.put(com.lordavex.who.R.id.tv_remaining_call_left, 17);
        sViewsWithIds.put(com.lordavex.who.R.id.rv_profile_rating_info, 18);
        sViewsWithIds.put(com.lordavex.who.R.id.private_call_earning_container, 19);
        sViewsWithIds.put(com.lordavex.who.R.id.private_call_earning, 20);
        sViewsWithIds.put(com.lordavex.who.R.id.tb_private_earning, 21);
    }
    /**
     * Slot 1, the include's parent. It has no entry in sViewsWithIds, and here it is used only to
     * clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityProfileRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's hierarchy once and fills the array according to the two
        // tables above, before the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityProfileRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: the included binding is the one observed field, with local
        // id 0. Each cast picks a slot in the parent's parameter order, e.g. buttonBack is
        // bindings[5] because R.id.button_back maps to 5.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[7]
            , (com.lordavex.who.databinding.ItemProfileRatingMoreInfoBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.lordavex.who.customviews.WhoTextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.google.android.material.tabs.TabLayout) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[16]
            , (com.lordavex.who.utilities.TextViewWithImages) bindings[12]
            , (com.lordavex.who.utilities.TextViewWithImages) bindings[13]
            , (com.lordavex.who.customviews.WhoTextView) bindings[11]
            , (com.lordavex.who.customviews.WhoTextView) bindings[17]
            );
        // Registers the include as a contained binding, so its changes reach onFieldChange under
        // local field id 0.
        setContainedBinding(this.incGetMoreInfo);
        // mainContent (slot 0) and mboundView1 have no id mapping and are located through their
        // tags, so the tags are cleared once mapping is done.
        this.mainContent.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root, so a later bind on that view returns this instance
        // instead of mapping again.
        setRootTag(root);
        // Sets the initial dirty bit so that a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit. Assigning it, rather than OR-ing it in, drops
                // a pending 0x1 include bit, which the child's own invalidateAll below covers.
                mDirtyFlags = 0x2L;
        }
        incGetMoreInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first, then the child outside it, so pending work
        // in the include alone counts as pending here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incGetMoreInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true comes back for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The child gets the same owner, so its lifecycle-aware observations follow this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        incGetMoreInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is incGetMoreInfo, the only observed field. Any other id returns false,
        // which asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncGetMoreInfo((com.lordavex.who.databinding.ItemProfileRatingMoreInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncGetMoreInfo(com.lordavex.who.databinding.ItemProfileRatingMoreInfoBinding IncGetMoreInfo, int fieldId) {
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Field ids other than 0 from the include are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before any work, so a change that arrives during
            // the pass sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        // Nothing of this layout's own is bound; the pass only runs the child's pending bindings.
        executeBindingsOn(incGetMoreInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incGetMoreInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
