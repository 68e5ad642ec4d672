/*
 * Binds one leaderboard row view state to the eight views of its layout. The public constructor
 * maps the inflated hierarchy into an array, hands each slot to the base constructor, and then
 * schedules a first pass through invalidateAll. setItem and invalidateAll each put one bit into
 * mDirtyFlags and request a rebind. executeBindings later takes those flags under the lock, reads
 * each getter of the item once and pushes the values through the custom binding adapters. The flag
 * word is the only state shared between the setters and the binding pass.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListitemLeaderboardRankingBindingImpl extends ListitemLeaderboardRankingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ListitemLeaderboardRankingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-slot array, indices 0 to 7, by finding views through their
        // tags, since no included layouts or id-only views are listed. The casts in the private
        // constructor must use the same slot indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListitemLeaderboardRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.profilepicture.CircularProfilePicture) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.lordavex.who.customviews.WhoTextView) bindings[7]
            , (com.lordavex.who.customviews.WhoTextView) bindings[6]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[1]
            );
        // Clears the tags that mapBindings read to place each view in its slot.
        this.circularProfilePicture.setTag(null);
        this.constraintLayoutRootView.setTag(null);
        this.imageviewCountryUser.setTag(null);
        this.linearlayoutCountryInfoUser.setTag(null);
        this.textviewCoinAmountUser.setTag(null);
        this.textviewCountryUser.setTag(null);
        this.textviewNameUser.setTag(null);
        this.textviewUserRanking.setTag(null);
        View view = root;
        // Records this binding on the root view, so the static bind helpers can return it for that
        // same view.
        setRootTag(view);
        // Comes last because the first pass reads the view fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment replaces the all-ones start value and any pending 0x1 bit with 0x2.
        // Nothing is lost, because executeBindings treats either bit the same way.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the all-ones start value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted. Any other id returns false and changes nothing, while a
        // wrong object type for id 14 makes the cast throw.
        if (14 == variableId) {
            setItem((com.lordavex.who.ui.leaderboard.model.APILeaderboardItemViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.lordavex.who.ui.leaderboard.model.APILeaderboardItemViewState Item) {
        // The field is set first, then bit 0x1 under the lock, then the notification and the
        // rebind request. Repeated calls before a pass merge into one pass, because the bit is
        // simply ORed in again.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked block, so a setItem arriving during the pass
            // sets its bit again for a later pass. Example: construction plus setItem leave 0x2 |
            // 0x1 = 0x3. That value is read here, the field becomes 0, and 0x3 & 0x3 passes the
            // test below.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavex.who.ui.leaderboard.model.APILeaderboardItemViewState item = mItem;
        java.lang.String itemPpThumbnailURL = null;
        java.lang.Integer itemCoins = null;
        boolean itemCoinsJavaLangObjectNull = false;
        java.lang.String itemUserName = null;
        java.lang.Integer itemRanking = null;
        boolean itemPpImageURLJavaLangObjectNull = false;
        boolean branch = false;
        java.lang.String itemPpImageURL = null;
        com.lordavex.who.api.APICountryData itemCountryData = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local keeps its default. The coin view and the country
                // layout are then hidden, and the picture state gets true because the image URL is
                // null.
                if (item != null) {
                    // read item.ppThumbnailURL
                    itemPpThumbnailURL = item.getPpThumbnailURL();
                    // read item.coins
                    itemCoins = item.getCoins();
                    // read item.ppImageURL
                    itemPpImageURL = item.getPpImageURL();
                    // read item.userName
                    itemUserName = item.getUserName();
                    // read item.countryData
                    itemCountryData = item.getCountryData();
                    // read item.ranking
                    itemRanking = item.getRanking();
                }


                // read item.coins != null
                itemCoinsJavaLangObjectNull = (itemCoins) != (null);
                // read item.ppImageURL == null
                itemPpImageURLJavaLangObjectNull = (itemPpImageURL) == (null);
                // read item.countryData != null
                branch = (itemCountryData) != (null);
        }

        // Either bit rebinds every view; there is no check per property.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lordavex.who.domain.bindingadapters.custom.CircularProfilePictureBindingAdaptersKt.bindPictureState(this.circularProfilePicture, itemPpImageURLJavaLangObjectNull);
            com.lordavex.who.domain.bindingadapters.custom.CircularProfilePictureBindingAdaptersKt.bindProfilePicture(this.circularProfilePicture, itemPpThumbnailURL, itemPpImageURL, false);
            com.lordavex.who.ui.leaderboard.viewholder.LeaderboardListBindingAdapterKt.bindCountryFlag(this.imageviewCountryUser, itemCountryData);
            // The country block is visible only when country data exists.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.linearlayoutCountryInfoUser, branch);
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setThousandsText(this.textviewCoinAmountUser, itemCoins);
            // The coin text is set even for null coins, but the view is hidden in that case.
            com.lordavex.who.core.extension.ViewExtensionsKt.setVisible(this.textviewCoinAmountUser, itemCoinsJavaLangObjectNull);
            com.lordavex.who.ui.leaderboard.viewholder.LeaderboardListBindingAdapterKt.bindCountryName(this.textviewCountryUser, itemCountryData);
            com.lordavex.who.domain.bindingadapters.TextViewBindingAdaptersKt.setText(this.textviewNameUser, itemUserName);
            com.lordavex.who.ui.leaderboard.viewholder.LeaderboardListBindingAdapterKt.bindRanking(this.textviewUserRanking, itemRanking);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
