/*
 * Concrete binding for item_livestream_top_view whose root is given as an array of views. It
 * locates all thirty views in one mapBindings pass and hands them to the abstract parent's
 * constructor. Rebind state is tracked in one dirty-flag word. There are no variables or observed
 * fields, so setVariable and onFieldChange do nothing and executeBindings only clears the flag.
 * The flag starts as all ones, becomes 1 after invalidateAll and 0 after executeBindings, so
 * hasPendingBindings reports work until the first rebind has run.
 */
package com.lordavex.who.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public class ItemLivestreamTopViewBindingImpl extends ItemLivestreamTopViewBinding {

    /**
     * Null means no included layouts are mapped; mapBindings receives it as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view's R.id to its slot in the bindings array so mapBindings can place views
        // it finds by id. For example, livestreamCoinsCount lands in bindings[25], which the
        // private constructor casts to WhoTextView. Slots 0 and 1 have no entry, so the base fills
        // them by means other than id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_background_streamer_info_container, 2);
        sViewsWithIds.put(R.id.livestreamStreamerInfoContainer, 3);
        sViewsWithIds.put(R.id.livestreamStreamerPictureLayout, 4);
        sViewsWithIds.put(R.id.livestreamStreamerPicture, 5);
        sViewsWithIds.put(R.id.livestreamStreamerNameContainer, 6);
        sViewsWithIds.put(R.id.livestreamStreamerName, 7);
        sViewsWithIds.put(R.id.vipStateBadgeImage, 8);
        sViewsWithIds.put(R.id.livestreamTopFavoriteButton, 9);
        sViewsWithIds.put(R.id.layout_livestream_top_gifters, 10);
        sViewsWithIds.put(R.id.livestreamTopGiftersFirstContainer, 11);
        sViewsWithIds.put(R.id.livestreamTopGiftersFirstImage, 12);
        sViewsWithIds.put(R.id.livestreamTopGiftersBottomNumberFirst, 13);
        sViewsWithIds.put(R.id.livestreamTopGiftersSecondContainer, 14);
        sViewsWithIds.put(R.id.livestreamTopGiftersSecondImage, 15);
        sViewsWithIds.put(R.id.livestreamTopGiftersBottomNumberSecond, 16);
        sViewsWithIds.put(R.id.livestreamTopGiftersThirdContainer, 17);
        sViewsWithIds.put(R.id.livestreamTopGiftersThirdImage, 18);
        sViewsWithIds.put(R.id.livestreamTopGiftersBottomNumberThird, 19);
        sViewsWithIds.put(R.id.livestreamViewersContainer, 20);
        sViewsWithIds.put(R.id.livestreamViewersCountIcon, 21);
        sViewsWithIds.put(R.id.livestreamViewersCount, 22);
        sViewsWithIds.put(R.id.livestreamCoinsContainer, 23);
        sViewsWithIds.put(R.id.livestreamCoinsCountIcon, 24);
        sViewsWithIds.put(R.id.livestreamCoinsCount, 25);
        sViewsWithIds.put(R.id.livestreamType, 26);
        sViewsWithIds.put(R.id.livestreamNormalTypeContainer, 27);
        sViewsWithIds.put(R.id.livestreamPrivateTypeContainer, 28);
        sViewsWithIds.put(R.id.livestreamPremiumTypeContainer, 29);
    }

    /**
     * mapBindings walks every root view and fills a 30-slot array, one more than the highest slot
     * (29) in sViewsWithIds. A new id given slot 30 would also require raising this count, or it
     * would fall outside the array.
     */
    public ItemLivestreamTopViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Java requires super(...) first, so the casts sit inline in the argument list and must follow
     * the parent's parameter order exactly. For example, bindings[10] is
     * layoutLivestreamTopGifters and bindings[0] is livestreamTopUserAndTopGiftersContainer.
     * root[0] becomes the binding's root, and 0 local fields are passed because nothing is
     * observed.
     */
    private ItemLivestreamTopViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (com.lordavex.who.customviews.WhoTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[29]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.circularreveal.CircularRevealRelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (com.google.android.material.circularreveal.CircularRevealRelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.circularreveal.CircularRevealRelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (com.google.android.material.circularreveal.CircularRevealRelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[26]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (com.lordavex.who.customviews.WhoTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            );
        // Slots 1 and 0 are the two views without an id entry. Their tags are cleared after
        // capture so they no longer carry the marker mapBindings used to find them.
        this.livestreamStreamInfoContainer.setTag(null);
        this.livestreamTopUserAndTopGiftersContainer.setTag(null);
        // Records this binding on each root view in the array, so later lookups from any of those
        // views return this instance.
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it schedules sees a fully built
        // object.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
