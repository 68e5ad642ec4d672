/*
 * Maps the VIP status view tree into its binding fields and keeps the included privileges binding
 * in step with this one. Static tables tell mapBindings which of 46 slots each view fills. Ids
 * place views in slots 3 and 5 to 45, the include inside slot 1 puts its binding in slot 4, and
 * slots 0 to 2 come from tags. The private constructor casts each slot to its field type, clears
 * those tags, registers the included binding and calls invalidateAll. The layout declares no
 * variables, so the dirty flags track only full invalidation and changes in the include, and
 * executeBindings simply runs the include's pending bindings.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The concrete binding behind ActivityVipStatusBinding; only the public constructor, with its
 * one-pass tree mapping, creates it.
 */
public class ActivityVipStatusBindingImpl extends ActivityVipStatusBinding {

    /**
     * 46 is the total slot count and matches the 46 passed to mapBindings. setIncludes on slot 1
     * means that container holds one include of layout_vip_privilages, whose binding lands in slot
     * 4; the constructor reads slot 4 as vipPrivilegesLayout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot numbers for the views found by id. Slots 0, 1, 2 and 4 are missing
     * here because they come from tags or from the include. Changing a slot number here needs the
     * same change to the matching bindings[] index in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(46);
        sIncludes.setIncludes(1, 
            new String[] {"layout_vip_privilages"},
            new int[] {4},
            new int[] {com.lordavex.who.R.layout.layout_vip_privilages});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordavex.who.R.id.layout_new_feature, 3);
        sViewsWithIds.put(com.lordavex.who.R.id.page_content, 5);
        sViewsWithIds.put(com.lordavex.who.R.id.appBarLayout, 6);
        sViewsWithIds.put(com.lordavex.who.R.id.appBarLayoutContainer, 7);
        sViewsWithIds.put(com.lordavex.who.R.id.imageButtonBack, 8);
        sViewsWithIds.put(com.lordavex.who.R.id.textViewToolBar, 9);
        sViewsWithIds.put(com.lordavex.who.R.id.button_vip_info, 10);
        sViewsWithIds.put(com.lordavex.who.R.id.linearLayoutVipUser, 11);
        sViewsWithIds.put(com.lordavex.who.R.id.circular_profile_picture, 12);
        sViewsWithIds.put(com.lordavex.who.R.id.vipWingLottie, 13);
        sViewsWithIds.put(com.lordavex.who.R.id.userNameLayout, 14);
        sViewsWithIds.put(com.lordavex.who.R.id.vipUserNameTv, 15);
        sViewsWithIds.put(com.lordavex.who.R.id.userVipBadge, 16);
        sViewsWithIds.put(com.lordavex.who.R.id.vipNotActiveTv, 17);
        sViewsWithIds.put(com.lordavex.who.R.id.centerGuideline, 18);
        sViewsWithIds.put(com.lordavex.who.R.id.textViewLastDaysBoughtCoin, 19);
        sViewsWithIds.put(com.lordavex.who.R.id.textViewLastDaysCoin, 20);
        sViewsWithIds.put(com.lordavex.who.R.id.frameLayout, 21);
        sViewsWithIds.put(com.lordavex.who.R.id.levelProgressBar, 22);
        sViewsWithIds.put(com.lordavex.who.R.id.guidelineBronzeVip, 23);
        sViewsWithIds.put(com.lordavex.who.R.id.imageViewBronzeVipLine, 24);
        sViewsWithIds.put(com.lordavex.who.R.id.textViewBronzeVipValue, 25);
        sViewsWithIds.put(com.lordavex.who.R.id.guidelineSilverVip, 26);
        sViewsWithIds.put(com.lordavex.who.R.id.imageViewSilverVipLine, 27);
        sViewsWithIds.put(com.lordavex.who.R.id.textViewSilverVipValue, 28);
        sViewsWithIds.put(com.lordavex.who.R.id.guidelineGoldVip, 29);
        sViewsWithIds.put(com.lordavex.who.R.id.imageViewGoldVipLine, 30);
        sViewsWithIds.put(com.lordavex.who.R.id.textViewGoldVipValue, 31);
        sViewsWithIds.put(com.lordavex.who.R.id.crownIconImageView, 32);
        sViewsWithIds.put(com.lordavex.who.R.id.view_vip_privileges_left_divider, 33);
        sViewsWithIds.put(com.lordavex.who.R.id.vipPrivilegesButtonTextView, 34);
        sViewsWithIds.put(com.lordavex.who.R.id.view_vip_privileges_right_divider, 35);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_vip_privileges_icon, 36);
        sViewsWithIds.put(com.lordavex.who.R.id.text_view_vip_privileges, 37);
        sViewsWithIds.put(com.lordavex.who.R.id.image_view_vip_privileges_end_icon, 38);
        sViewsWithIds.put(com.lordavex.who.R.id.vipScrollView, 39);
        sViewsWithIds.put(com.lordavex.who.R.id.layout_purchase_history, 40);
        sViewsWithIds.put(com.lordavex.who.R.id.vipRecyclerView, 41);
        sViewsWithIds.put(com.lordavex.who.R.id.oldPurchaseHistoryText, 42);
        sViewsWithIds.put(com.lordavex.who.R.id.vipOlderPurchasesRecyclerView, 43);
        sViewsWithIds.put(com.lordavex.who.R.id.buttonPurchaseCoin, 44);
        sViewsWithIds.put(com.lordavex.who.R.id.vipAgreementTv, 45);
    }
    /**
     * Slot 0, the root ConstraintLayout; kept private because no public field exposes it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 1, the container that holds the included privileges layout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks root once and returns a 46-element array filled from the id table, the
     * include table and the view tags. The private constructor then reads that array.
     */
    public ActivityVipStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the single observed field, the included binding, which appears as
     * local field id 0 in onFieldChange.
     */
    private ActivityVipStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.lordavex.who.customviews.WhoButton) bindings[44]
            , (com.lordavex.who.customviews.WhoButton) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (android.widget.FrameLayout) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ProgressBar) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (com.lordavex.who.customviews.WhoTextView) bindings[42]
            , (android.widget.ScrollView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[25]
            , (com.lordavex.who.customviews.WhoTextView) bindings[31]
            , (com.lordavex.who.customviews.WhoTextView) bindings[19]
            , (com.lordavex.who.customviews.WhoTextView) bindings[20]
            , (com.lordavex.who.customviews.WhoTextView) bindings[28]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.WhoTextView) bindings[37]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[35]
            , (com.lordavex.who.customviews.WhoTextView) bindings[45]
            , (com.lordavex.who.customviews.WhoTextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (com.lordavex.who.customviews.WhoTextView) bindings[34]
            , (com.lordavex.who.databinding.LayoutVipPrivilagesBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (androidx.core.widget.NestedScrollView) bindings[39]
            , (com.lordavex.who.customviews.WhoTextView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag only marked this view so mapBindings could find it; clearing it leaves the
        // view's tag free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the included binding to this one as its container. Its changes then reach
        // onFieldChange as local field 0, and its rebinds run from executeBindings here.
        setContainedBinding(this.vipPrivilegesLayout);
        this.vipPrivilegesVipButton.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // returns this instance.
        setRootTag(root);
        // Called last because it touches vipPrivilegesLayout, which must already be set. It
        // replaces the all-ones starting flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        vipPrivilegesLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vipPrivilegesLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vipPrivilegesLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVipPrivilegesLayout((com.lordavex.who.databinding.LayoutVipPrivilagesBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 stands for a change to the whole included binding. It sets flag 0 (0x1) and
     * returns true so that a rebind is requested; any other fieldId is ignored.
     */
    private boolean onChangeVipPrivilegesLayout(com.lordavex.who.databinding.LayoutVipPrivilagesBinding VipPrivilegesLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(vipPrivilegesLayout);
    }
    /**
     * Starts with all bits set. The field initializer runs before the constructor body, so the
     * invalidateAll call there narrows it to 0x2. Bit 0 tracks the include and bit 1 a full
     * invalidate; every later read and write happens under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vipPrivilegesLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
