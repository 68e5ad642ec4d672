/*
 * Holds typed references to the views of the item_livestream_top_view layout so callers can reach
 * them without findViewById. It also offers static factories that build the binding either by
 * inflating that layout or by binding a view that is already inflated. Every factory ends in one
 * of two ViewDataBinding helpers, bind or inflateInternal, always with
 * R.layout.item_livestream_top_view, and casts the result to this type. The fields are final, are
 * filled once by the protected constructor from views a subclass has already located, and are
 * never reassigned.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

/**
 * Abstract because locating the views is left to a subclass; this type fixes only the public field
 * set and the factory methods callers use.
 */
public abstract class ItemLivestreamTopViewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageBackgroundStreamerInfoContainer;
    @NonNull
    public final ConstraintLayout layoutLivestreamTopGifters;
    @NonNull
    public final LinearLayoutCompat livestreamCoinsContainer;
    @NonNull
    public final WhoTextView livestreamCoinsCount;
    @NonNull
    public final AppCompatImageView livestreamCoinsCountIcon;
    @NonNull
    public final LinearLayoutCompat livestreamNormalTypeContainer;
    @NonNull
    public final LinearLayoutCompat livestreamPremiumTypeContainer;
    @NonNull
    public final LinearLayoutCompat livestreamPrivateTypeContainer;
    @NonNull
    public final LinearLayoutCompat livestreamStreamInfoContainer;
    @NonNull
    public final ConstraintLayout livestreamStreamerInfoContainer;
    @NonNull
    public final WhoTextView livestreamStreamerName;
    @NonNull
    public final LinearLayoutCompat livestreamStreamerNameContainer;
    @NonNull
    public final AppCompatImageView livestreamStreamerPicture;
    @NonNull
    public final CircularRevealRelativeLayout livestreamStreamerPictureLayout;
    @NonNull
    public final AppCompatImageView livestreamTopFavoriteButton;
    @NonNull
    public final ImageView livestreamTopGiftersBottomNumberFirst;
    @NonNull
    public final ImageView livestreamTopGiftersBottomNumberSecond;
    @NonNull
    public final ImageView livestreamTopGiftersBottomNumberThird;
    /**
     * The First, Second and Third slots each have a CircularRevealRelativeLayout container, an
     * ImageView image and a BottomNumber ImageView declared above. The three sets share types, so
     * a mix-up in constructor argument order would compile but bind the wrong slot.
     */
    @NonNull
    public final CircularRevealRelativeLayout livestreamTopGiftersFirstContainer;
    @NonNull
    public final ImageView livestreamTopGiftersFirstImage;
    @NonNull
    public final CircularRevealRelativeLayout livestreamTopGiftersSecondContainer;
    @NonNull
    public final ImageView livestreamTopGiftersSecondImage;
    @NonNull
    public final CircularRevealRelativeLayout livestreamTopGiftersThirdContainer;
    @NonNull
    public final ImageView livestreamTopGiftersThirdImage;
    @NonNull
    public final ConstraintLayout livestreamTopUserAndTopGiftersContainer;
    @NonNull
    public final FrameLayout livestreamType;
    @NonNull
    public final LinearLayoutCompat livestreamViewersContainer;
    @NonNull
    public final WhoTextView livestreamViewersCount;
    @NonNull
    public final AppCompatImageView livestreamViewersCountIcon;
    @NonNull
    public final AppCompatImageView vipStateBadgeImage;
    /**
     * Arguments arrive by position and are copied one to one into the same-named fields. Seven are
     * LinearLayoutCompat and six are AppCompatImageView, so only the caller's argument order ties
     * each view to its field. _localFieldCount goes to the base, which sizes its observable-field
     * tracking by it; the subclass shown passes 0.
     */
    protected ItemLivestreamTopViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imageBackgroundStreamerInfoContainer,
            ConstraintLayout layoutLivestreamTopGifters, LinearLayoutCompat livestreamCoinsContainer,
            WhoTextView livestreamCoinsCount, AppCompatImageView livestreamCoinsCountIcon,
            LinearLayoutCompat livestreamNormalTypeContainer,
            LinearLayoutCompat livestreamPremiumTypeContainer,
            LinearLayoutCompat livestreamPrivateTypeContainer,
            LinearLayoutCompat livestreamStreamInfoContainer,
            ConstraintLayout livestreamStreamerInfoContainer, WhoTextView livestreamStreamerName,
            LinearLayoutCompat livestreamStreamerNameContainer,
            AppCompatImageView livestreamStreamerPicture,
            CircularRevealRelativeLayout livestreamStreamerPictureLayout,
            AppCompatImageView livestreamTopFavoriteButton,
            ImageView livestreamTopGiftersBottomNumberFirst,
            ImageView livestreamTopGiftersBottomNumberSecond,
            ImageView livestreamTopGiftersBottomNumberThird,
            CircularRevealRelativeLayout livestreamTopGiftersFirstContainer,
            ImageView livestreamTopGiftersFirstImage,
            CircularRevealRelativeLayout livestreamTopGiftersSecondContainer,
            ImageView livestreamTopGiftersSecondImage,
            CircularRevealRelativeLayout livestreamTopGiftersThirdContainer,
            ImageView livestreamTopGiftersThirdImage,
            ConstraintLayout livestreamTopUserAndTopGiftersContainer, FrameLayout livestreamType,
            LinearLayoutCompat livestreamViewersContainer, WhoTextView livestreamViewersCount,
            AppCompatImageView livestreamViewersCountIcon, AppCompatImageView vipStateBadgeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBackgroundStreamerInfoContainer = imageBackgroundStreamerInfoContainer;
        this.layoutLivestreamTopGifters = layoutLivestreamTopGifters;
        this.livestreamCoinsContainer = livestreamCoinsContainer;
        this.livestreamCoinsCount = livestreamCoinsCount;
        this.livestreamCoinsCountIcon = livestreamCoinsCountIcon;
        this.livestreamNormalTypeContainer = livestreamNormalTypeContainer;
        this.livestreamPremiumTypeContainer = livestreamPremiumTypeContainer;
        this.livestreamPrivateTypeContainer = livestreamPrivateTypeContainer;
        this.livestreamStreamInfoContainer = livestreamStreamInfoContainer;
        this.livestreamStreamerInfoContainer = livestreamStreamerInfoContainer;
        this.livestreamStreamerName = livestreamStreamerName;
        this.livestreamStreamerNameContainer = livestreamStreamerNameContainer;
        this.livestreamStreamerPicture = livestreamStreamerPicture;
        this.livestreamStreamerPictureLayout = livestreamStreamerPictureLayout;
        this.livestreamTopFavoriteButton = livestreamTopFavoriteButton;
        this.livestreamTopGiftersBottomNumberFirst = livestreamTopGiftersBottomNumberFirst;
        this.livestreamTopGiftersBottomNumberSecond = livestreamTopGiftersBottomNumberSecond;
        this.livestreamTopGiftersBottomNumberThird = livestreamTopGiftersBottomNumberThird;
        this.livestreamTopGiftersFirstContainer = livestreamTopGiftersFirstContainer;
        this.livestreamTopGiftersFirstImage = livestreamTopGiftersFirstImage;
        this.livestreamTopGiftersSecondContainer = livestreamTopGiftersSecondContainer;
        this.livestreamTopGiftersSecondImage = livestreamTopGiftersSecondImage;
        this.livestreamTopGiftersThirdContainer = livestreamTopGiftersThirdContainer;
        this.livestreamTopGiftersThirdImage = livestreamTopGiftersThirdImage;
        this.livestreamTopUserAndTopGiftersContainer = livestreamTopUserAndTopGiftersContainer;
        this.livestreamType = livestreamType;
        this.livestreamViewersContainer = livestreamViewersContainer;
        this.livestreamViewersCount = livestreamViewersCount;
        this.livestreamViewersCountIcon = livestreamViewersCountIcon;
        this.vipStateBadgeImage = vipStateBadgeImage;
    }

    /**
     * Binds an already-inflated view with DataBindingUtil's default component by delegating to the
     * two-argument overload, so both bind paths reach the same ViewDataBinding.bind call with this
     * layout's id.
     */
    public static ItemLivestreamTopViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated view is added to root. With false, a non-null root only
     * supplies layout params, and with a null root no parent params apply.
     */
    @NonNull
    public static ItemLivestreamTopViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on ViewDataBinding.bind returning this layout's binding; any other binding
     * type would make it throw ClassCastException.
     */
    @Deprecated
    public static ItemLivestreamTopViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemLivestreamTopViewBinding)bind(component, view, R.layout.item_livestream_top_view);
    }

    /**
     * The three-argument inflate ends here. The one-argument form instead goes through the
     * two-argument overload below, which also calls inflateInternal but passes no parent.
     */
    @Deprecated
    @NonNull
    public static ItemLivestreamTopViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemLivestreamTopViewBinding)inflateInternal(inflater, R.layout.item_livestream_top_view, root, attachToRoot, component);
    }

    /**
     * Equivalent to inflate(inflater, null, false): no parent, no attaching, default component.
     */
    @NonNull
    public static ItemLivestreamTopViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLivestreamTopViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false leaves the root view's XML layout params
        // unresolved until the caller adds getRoot() to some parent.
        return (ItemLivestreamTopViewBinding)inflateInternal(inflater, R.layout.item_livestream_top_view, null, false, component);
    }
}
