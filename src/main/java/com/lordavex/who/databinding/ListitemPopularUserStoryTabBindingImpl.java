/*
 * Binds a list item that shows a followed user's card. A FollowingUserUiModel and a Boolean flag
 * come in through setItem, setIsCurrentUserPopular or setVariable, and each of these sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * object lock, then reads the user's two profile parts, the livestream brief and the earnings from
 * the item. It hands these to the adapters in FavoriteUserCardBindingAdapterKt and
 * ViewExtensionsKt. An item change refreshes the whole card, while a change to the flag alone
 * refreshes only the coins text.
 */
package com.lordavex.who.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.core.extension.ViewExtensionsKt;
import com.lordavex.who.model.response.FollowingUserFirst;
import com.lordavex.who.model.response.FollowingUserSecond;
import com.lordavex.who.stream.model.APILivestreamBriefData;
import com.lordavex.who.stream.model.APIVIPState;
import com.lordavex.who.ui.main.favorites.FollowingUserUiModel;
import com.lordavex.who.ui.main.favorites.viewholder.FavoriteUserCardBindingAdapterKt;

public class ListitemPopularUserStoryTabBindingImpl extends ListitemPopularUserStoryTabBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, so slots 11 to 21 are filled by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.containerView, 11);
        sViewsWithIds.put(R.id.card_preview_view_followings, 12);
        sViewsWithIds.put(R.id.linearlayout_fav_count, 13);
        sViewsWithIds.put(R.id.textview_user_fav_count, 14);
        sViewsWithIds.put(R.id.linearlayout_online_status_indicator, 15);
        sViewsWithIds.put(R.id.imageview_online_status_indicator, 16);
        sViewsWithIds.put(R.id.textview_online_status_indicator, 17);
        sViewsWithIds.put(R.id.linearlayout_country_info, 18);
        sViewsWithIds.put(R.id.imageview_popular_user_country, 19);
        sViewsWithIds.put(R.id.textview_popular_user_country, 20);
        sViewsWithIds.put(R.id.button_private_call, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListitemPopularUserStoryTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 is the length of the bindings array and must cover the highest slot read below,
        // 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ListitemPopularUserStoryTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding that this binding observes no local fields. Each argument
        // must sit at the position of the matching parameter in
        // ListitemPopularUserStoryTabBinding's constructor, and a slot holding a view of another
        // type fails its cast with ClassCastException.
        super(bindingComponent, root, 0
            , (com.lordavex.who.customviews.WhoTextView) bindings[5]
            , (com.lordavex.who.customviews.WhoTextView) bindings[9]
            , (com.lordavex.who.customviews.callbutton.PrivateCallButton) bindings[21]
            , (com.lordavex.who.stream.preview.CardPreviewView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (com.lordavex.who.customviews.WhoTextView) bindings[8]
            , (com.lordavex.who.customviews.WhoTextView) bindings[3]
            , (com.lordavex.who.customviews.WhoTextView) bindings[17]
            , (com.lordavex.who.customviews.WhoTextView) bindings[20]
            , (com.lordavex.who.customviews.WhoTextView) bindings[14]
            , (com.lordavex.who.customviews.WhoTextView) bindings[10]
            , (com.lordavex.who.customviews.WhoTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            );
        // Clears the tags of exactly the views that executeBindings writes to, once mapBindings
        // has located them.
        this.ageTextview.setTag(null);
        this.agencyTextview.setTag(null);
        this.frameLayoutPrivateLiveStream.setTag(null);
        this.linearlayoutLive.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resellerTextview.setTag(null);
        this.textviewLiveViewCount.setTag(null);
        this.tvStreamerCoinsReceivedFromUser.setTag(null);
        this.usernameTextview.setTag(null);
        this.verifiedImageview.setTag(null);
        this.vipStateBadgeImage.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view,
        // and invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4, the rebind-all bit, instead of OR-ing it in. 0x4 matches both
     * the 0x5 and 0x7 masks in executeBindings, so every adapter runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, and the flags return to zero only inside executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id, where 14 and 10 are the same ids the setters pass to
     * notifyPropertyChanged. An unknown id returns false and changes nothing, and a value of the
     * wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setItem((FollowingUserUiModel) variable);
        }
        else if (10 == variableId) {
            setIsCurrentUserPopular((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable FollowingUserUiModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setIsCurrentUserPopular(@Nullable java.lang.Boolean IsCurrentUserPopular) {
        this.mIsCurrentUserPopular = IsCurrentUserPopular;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the flags under the same lock the setters use, so a setter that runs
        // during this pass leaves a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FollowingUserUiModel item = mItem;
        java.lang.Boolean isCurrentUserPopular = mIsCurrentUserPopular;
        // These defaults stay in place when item or its parts are null: username and livestream
        // null, age 0 and every boolean false.
        java.lang.Integer coinsReceived = null;
        boolean isCurrentUserPopularUnboxed = false;
        APILivestreamBriefData livestream = null;
        APIVIPState vipState = null;
        java.lang.String username = null;
        int age = 0;
        boolean verified = false;
        boolean agency = false;
        boolean reseller = false;
        boolean hasLivestream = false;

        // 0x7 matches any bit, so the earnings are re-read even when only the flag changed.
        // safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                coinsReceived = item.getEarnings();
            }

            isCurrentUserPopularUnboxed = ViewDataBinding.safeUnbox(isCurrentUserPopular);
            // 0x5 means the item changed or everything is dirty, and only then are the user parts
            // and the livestream read.
            if ((dirtyFlags & 0x5L) != 0) {
                FollowingUserSecond second = null;
                FollowingUserFirst first = null;
                if (item != null) {
                    second = item.getUserSecond();
                    first = item.getUserFirst();
                    livestream = item.getLiveStreamBriefData();
                }

                if (second != null) {
                    verified = second.isVerified();
                    vipState = second.getVipState();
                    age = second.getAge();
                }

                if (first != null) {
                    username = first.getRedactedName();
                    agency = first.isAgency();
                    reseller = first.isReseller();
                }

                // Example: an item with a livestream brief gives hasLivestream true for
                // linearlayoutLive. The same brief also feeds the private-stream and view-count
                // adapters.
                hasLivestream = livestream != null;
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            FavoriteUserCardBindingAdapterKt.setUserAge(this.ageTextview, age);
            ViewExtensionsKt.setVisible(this.agencyTextview, agency);
            FavoriteUserCardBindingAdapterKt.setPrivateStreamVisibility(this.frameLayoutPrivateLiveStream, livestream);
            ViewExtensionsKt.setVisible(this.linearlayoutLive, hasLivestream);
            ViewExtensionsKt.setVisible(this.resellerTextview, reseller);
            FavoriteUserCardBindingAdapterKt.setLivestreamCount(this.textviewLiveViewCount, livestream);
            FavoriteUserCardBindingAdapterKt.setOptionalText(this.usernameTextview, username);
            ViewExtensionsKt.setVisible(this.verifiedImageview, verified);
            FavoriteUserCardBindingAdapterKt.setVipBadge(this.vipStateBadgeImage, vipState);
        }
        // Takes both the earnings, which stay null when item is null, and the unboxed flag, so it
        // runs whenever either input changed.
        if ((dirtyFlags & 0x7L) != 0) {
            FavoriteUserCardBindingAdapterKt.setCoinsReceivedText(this.tvStreamerCoinsReceivedFromUser, coinsReceived, isCurrentUserPopularUnboxed);
        }
    }
    // dirty flag: 0x1L item, 0x2L isCurrentUserPopular, 0x4L rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
