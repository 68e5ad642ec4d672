/*
 * Connects the fragment_profile_overview layout to a ProfileOverviewViewModel through the Android
 * Data Binding library, giving typed references to the layout's views and to the bound model. A
 * binding is obtained either by inflating the layout or by binding a view that was already
 * inflated. Each public factory method adds DataBindingUtil's default component and forwards to a
 * deprecated overload, which calls into ViewDataBinding with this layout's resource id. The
 * constructor stores every view reference once, so they stay fixed for the binding's life. The
 * model can be replaced later through setModel, which a concrete subclass must supply.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.ui.profile.overview.ProfileOverviewViewModel;

/**
 * Wrapper class for fragment_profile_overview.xml
 */
public abstract class FragmentProfileOverviewBinding extends ViewDataBinding {

    /**
     * Binding object of an included layout rather than a plain view, so the badge's own views are
     * reached through this nested binding and not directly from here.
     */
    @NonNull
    public final LayoutAgencyBadgeBinding agencyBadge;

    @NonNull
    public final ConstraintLayout buttonCoinGains;

    @NonNull
    public final ConstraintLayout buttonCoinGainsInner;

    @NonNull
    public final ConstraintLayout buttonGetcoins;

    @NonNull
    public final ConstraintLayout buttonHelpSupport;

    @NonNull
    public final WhoButton buttonLinkAccount;

    @NonNull
    public final ConstraintLayout buttonLinkedAccounts;

    @NonNull
    public final ConstraintLayout buttonProfileRating;

    @NonNull
    public final ConstraintLayout buttonProfileTopGifters;

    @NonNull
    public final ConstraintLayout buttonSettings;

    @NonNull
    public final ConstraintLayout buttonWelcomeMessageSettings;

    @NonNull
    public final CircularProfilePicture circularProfilePicture;

    @NonNull
    public final AppCompatImageView coinIcon;

    @NonNull
    public final ConstraintLayout constraintlayoutProfilePic;

    @NonNull
    public final AppCompatImageView earningForwardIcon;

    @NonNull
    public final ConstraintLayout extraEarningDayContainer;

    @NonNull
    public final ImageView forwardIcon;

    @NonNull
    public final AppCompatImageView forwardIconWelcomeMessage;

    @NonNull
    public final ImageView imageViewUpgradeNowChevron;

    @NonNull
    public final AppCompatImageView imageViewWelcomeMessage;

    @NonNull
    public final AppCompatImageView ivProfileRating;

    @NonNull
    public final AppCompatImageView ivProfileTopGifters;

    @NonNull
    public final ConstraintLayout layoutSecurityWarning;

    @NonNull
    public final LinearLayout linearlayoutMyMatches;

    @NonNull
    public final LinearLayout linearlayoutMyMessages;

    @NonNull
    public final AppCompatImageView linkedAccountsIcon;

    @NonNull
    public final AppCompatImageView profileForwardIcon;

    @NonNull
    public final WhoTextView profileUsernameTextview;

    @NonNull
    public final ImageView ratingForwardIcon;

    @NonNull
    public final RatingBar rbProfileMiddlePhotoRating;

    /**
     * Like agencyBadge, this is a nested binding for an included layout, and its views are reached
     * through it.
     */
    @NonNull
    public final LayoutResellerBadgeBinding resellerBadge;

    @NonNull
    public final ConstraintLayout resellerButton;

    @NonNull
    public final AppCompatImageView resellerIcon;

    @NonNull
    public final WhoTextView resellerTextview;

    @NonNull
    public final NestedScrollView scrollviewSecondPage;

    @NonNull
    public final AppCompatImageView settingsForwardIcon;

    @NonNull
    public final AppCompatImageView settingsIcon;

    @NonNull
    public final ImageView supportForwardIcon;

    @NonNull
    public final AppCompatImageView supportIcon;

    @NonNull
    public final WhoTextView textSecurityWarning;

    @NonNull
    public final WhoTextView textViewCoinGain;

    @NonNull
    public final WhoTextView textViewExtraEarningDay;

    @NonNull
    public final WhoTextView textViewLinkedAccounts;

    @NonNull
    public final WhoTextView textViewWelcomeMessage;

    @NonNull
    public final WhoTextView textviewMyMatchCount;

    @NonNull
    public final WhoTextView textviewMyMessageCount;

    @NonNull
    public final WhoTextView textviewUnreadMessagesBadge;

    @NonNull
    public final WhoTextView textviewUserCoinAmount;

    @NonNull
    public final ImageView topGifterForwardIcon;

    @NonNull
    public final WhoTextView tvProfileRating;

    @NonNull
    public final WhoTextView tvProfileRatingCalculating;

    @NonNull
    public final WhoTextView tvProfileRatingValue;

    @NonNull
    public final WhoTextView tvProfileTopGifters;

    @NonNull
    public final WhoTextView upgradeNowTv;

    @NonNull
    public final AppCompatImageView verifiedImageview;

    @NonNull
    public final ConstraintLayout vipCenterButtonCl;

    @NonNull
    public final WhoTextView vipCenterTv;

    @NonNull
    public final AppCompatImageView vipIcon;

    @NonNull
    public final AppCompatImageView vipStateBadgeImage;

    @Bindable
    protected ProfileOverviewViewModel mModel;

    /**
     * Takes the binding component, the inflated root and the count of observed locals, then one
     * argument per exposed view in the same order as the fields. Many consecutive arguments share
     * a type, such as the run of ConstraintLayout parameters, so callers must keep exactly this
     * order: a swapped pair would still compile but bind the wrong view.
     */
    protected FragmentProfileOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LayoutAgencyBadgeBinding agencyBadge, ConstraintLayout buttonCoinGains,
            ConstraintLayout buttonCoinGainsInner, ConstraintLayout buttonGetcoins,
            ConstraintLayout buttonHelpSupport, WhoButton buttonLinkAccount,
            ConstraintLayout buttonLinkedAccounts, ConstraintLayout buttonProfileRating,
            ConstraintLayout buttonProfileTopGifters, ConstraintLayout buttonSettings,
            ConstraintLayout buttonWelcomeMessageSettings, CircularProfilePicture circularProfilePicture,
            AppCompatImageView coinIcon, ConstraintLayout constraintlayoutProfilePic,
            AppCompatImageView earningForwardIcon, ConstraintLayout extraEarningDayContainer,
            ImageView forwardIcon, AppCompatImageView forwardIconWelcomeMessage,
            ImageView imageViewUpgradeNowChevron, AppCompatImageView imageViewWelcomeMessage,
            AppCompatImageView ivProfileRating, AppCompatImageView ivProfileTopGifters,
            ConstraintLayout layoutSecurityWarning, LinearLayout linearlayoutMyMatches,
            LinearLayout linearlayoutMyMessages, AppCompatImageView linkedAccountsIcon,
            AppCompatImageView profileForwardIcon, WhoTextView profileUsernameTextview, ImageView ratingForwardIcon,
            RatingBar rbProfileMiddlePhotoRating, LayoutResellerBadgeBinding resellerBadge,
            ConstraintLayout resellerButton, AppCompatImageView resellerIcon, WhoTextView resellerTextview,
            NestedScrollView scrollviewSecondPage, AppCompatImageView settingsForwardIcon,
            AppCompatImageView settingsIcon, ImageView supportForwardIcon, AppCompatImageView supportIcon,
            WhoTextView textSecurityWarning, WhoTextView textViewCoinGain, WhoTextView textViewExtraEarningDay,
            WhoTextView textViewLinkedAccounts, WhoTextView textViewWelcomeMessage, WhoTextView textviewMyMatchCount,
            WhoTextView textviewMyMessageCount, WhoTextView textviewUnreadMessagesBadge,
            WhoTextView textviewUserCoinAmount, ImageView topGifterForwardIcon, WhoTextView tvProfileRating,
            WhoTextView tvProfileRatingCalculating, WhoTextView tvProfileRatingValue, WhoTextView tvProfileTopGifters,
            WhoTextView upgradeNowTv, AppCompatImageView verifiedImageview, ConstraintLayout vipCenterButtonCl,
            WhoTextView vipCenterTv, AppCompatImageView vipIcon, AppCompatImageView vipStateBadgeImage) {
        // ViewDataBinding keeps the component and the root, and sizes its table of weak listeners
        // for observed fields from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored once here; the fields are final, so a binding never points at a
        // different view after construction.
        this.agencyBadge = agencyBadge;
        this.buttonCoinGains = buttonCoinGains;
        this.buttonCoinGainsInner = buttonCoinGainsInner;
        this.buttonGetcoins = buttonGetcoins;
        this.buttonHelpSupport = buttonHelpSupport;
        this.buttonLinkAccount = buttonLinkAccount;
        this.buttonLinkedAccounts = buttonLinkedAccounts;
        this.buttonProfileRating = buttonProfileRating;
        this.buttonProfileTopGifters = buttonProfileTopGifters;
        this.buttonSettings = buttonSettings;
        this.buttonWelcomeMessageSettings = buttonWelcomeMessageSettings;
        this.circularProfilePicture = circularProfilePicture;
        this.coinIcon = coinIcon;
        this.constraintlayoutProfilePic = constraintlayoutProfilePic;
        this.earningForwardIcon = earningForwardIcon;
        this.extraEarningDayContainer = extraEarningDayContainer;
        this.forwardIcon = forwardIcon;
        this.forwardIconWelcomeMessage = forwardIconWelcomeMessage;
        this.imageViewUpgradeNowChevron = imageViewUpgradeNowChevron;
        this.imageViewWelcomeMessage = imageViewWelcomeMessage;
        this.ivProfileRating = ivProfileRating;
        this.ivProfileTopGifters = ivProfileTopGifters;
        this.layoutSecurityWarning = layoutSecurityWarning;
        this.linearlayoutMyMatches = linearlayoutMyMatches;
        this.linearlayoutMyMessages = linearlayoutMyMessages;
        this.linkedAccountsIcon = linkedAccountsIcon;
        this.profileForwardIcon = profileForwardIcon;
        this.profileUsernameTextview = profileUsernameTextview;
        this.ratingForwardIcon = ratingForwardIcon;
        this.rbProfileMiddlePhotoRating = rbProfileMiddlePhotoRating;
        this.resellerBadge = resellerBadge;
        this.resellerButton = resellerButton;
        this.resellerIcon = resellerIcon;
        this.resellerTextview = resellerTextview;
        this.scrollviewSecondPage = scrollviewSecondPage;
        this.settingsForwardIcon = settingsForwardIcon;
        this.settingsIcon = settingsIcon;
        this.supportForwardIcon = supportForwardIcon;
        this.supportIcon = supportIcon;
        this.textSecurityWarning = textSecurityWarning;
        this.textViewCoinGain = textViewCoinGain;
        this.textViewExtraEarningDay = textViewExtraEarningDay;
        this.textViewLinkedAccounts = textViewLinkedAccounts;
        this.textViewWelcomeMessage = textViewWelcomeMessage;
        this.textviewMyMatchCount = textviewMyMatchCount;
        this.textviewMyMessageCount = textviewMyMessageCount;
        this.textviewUnreadMessagesBadge = textviewUnreadMessagesBadge;
        this.textviewUserCoinAmount = textviewUserCoinAmount;
        this.topGifterForwardIcon = topGifterForwardIcon;
        this.tvProfileRating = tvProfileRating;
        this.tvProfileRatingCalculating = tvProfileRatingCalculating;
        this.tvProfileRatingValue = tvProfileRatingValue;
        this.tvProfileTopGifters = tvProfileTopGifters;
        this.upgradeNowTv = upgradeNowTv;
        this.verifiedImageview = verifiedImageview;
        this.vipCenterButtonCl = vipCenterButtonCl;
        this.vipCenterTv = vipCenterTv;
        this.vipIcon = vipIcon;
        this.vipStateBadgeImage = vipStateBadgeImage;
    }

    public abstract void setModel(@Nullable ProfileOverviewViewModel model);

    /**
     * Returns mModel directly without a copy or check, so callers must handle null.
     */
    @Nullable
    public ProfileOverviewViewModel getModel() {
        return mModel;
    }

    /**
     * Inflates the layout under the given parent using the default binding component; with
     * attachToRoot false the parent only supplies layout parameters, and the caller must add the
     * root view itself.
     */
    @NonNull
    public static FragmentProfileOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent may return null when no default has been set, and the deprecated
        // overload accepts null for the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the root view is neither attached nor given layout parameters
     * from a container, and the root's own layout_ attributes from the XML are not turned into
     * layout parameters.
     */
    @NonNull
    public static FragmentProfileOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from fragment_profile_overview instead of inflating a
     * new one, using the default binding component.
     */
    public static FragmentProfileOverviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated along with the other overloads that take an explicit component; the
     * non-deprecated factories above reach these by passing DataBindingUtil's default component.
     */
    @NonNull
    @Deprecated
    public static FragmentProfileOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The explicit type argument fixes the return type; inflateInternal inflates the
        // fragment_profile_overview resource and returns the binding built for that layout.
        return ViewDataBinding.<FragmentProfileOverviewBinding>inflateInternal(inflater, R.layout.fragment_profile_overview, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentProfileOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Behaves like the four-argument form called with a null parent and attachToRoot false.
        return ViewDataBinding.<FragmentProfileOverviewBinding>inflateInternal(inflater, R.layout.fragment_profile_overview, null, false, component);
    }

    @Deprecated
    public static FragmentProfileOverviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for this layout id on the given view; the cast relies
        // on that binding being of this class, so the view must come from
        // fragment_profile_overview.
        return (FragmentProfileOverviewBinding)bind(component, view, R.layout.fragment_profile_overview);
    }
}
