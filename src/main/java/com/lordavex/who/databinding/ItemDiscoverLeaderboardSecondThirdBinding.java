/*
 * Declares the binding for the second- and third-place leaderboard items. It shares its field
 * shape with the first-place binding: an included placement-user binding and three profile picture
 * views. Only the layout it inflates or binds differs. The overloads that take no component fill
 * in the default DataBindingComponent and forward to the component-taking versions. Those versions
 * reach ViewDataBinding with item_discover_leaderboard_second_third.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lordavex.who.R;

public abstract class ItemDiscoverLeaderboardSecondThirdBinding extends ViewDataBinding {

    /**
     * This field holds the binding of an included layout, not a view. Its own views and pending
     * state live on that binding.
     */
    @NonNull
    public final LayoutDiscoverLeaderboardPlacementUserBinding layoutPlacementUser;

    @NonNull
    public final ShapeableImageView profilePicture;

    @NonNull
    public final ImageView profilePictureBackground;

    @NonNull
    public final FrameLayout profilePictureLayout;

    /**
     * The argument order is the included binding, the picture, the picture background, then the
     * frame. The subclass must pass its mapped slots in that order, not in slot order.
     */
    protected ItemDiscoverLeaderboardSecondThirdBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LayoutDiscoverLeaderboardPlacementUserBinding layoutPlacementUser,
            ShapeableImageView profilePicture, ImageView profilePictureBackground,
            FrameLayout profilePictureLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutPlacementUser = layoutPlacementUser;
        this.profilePicture = profilePicture;
        this.profilePictureBackground = profilePictureBackground;
        this.profilePictureLayout = profilePictureLayout;
    }

    @NonNull
    public static ItemDiscoverLeaderboardSecondThirdBinding inflate(
            @NonNull LayoutInflater inflater) {
        // The inflated root is returned without a parent, so it must be added to a container by
        // the caller.
        return ItemDiscoverLeaderboardSecondThirdBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiscoverLeaderboardSecondThirdBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This overload supplies the default component and forwards the parent and attach choice
        // unchanged.
        return ItemDiscoverLeaderboardSecondThirdBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDiscoverLeaderboardSecondThirdBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, nothing is attached and layout params from a container are
        // not applied.
        return ViewDataBinding.<ItemDiscoverLeaderboardSecondThirdBinding>inflateInternal(inflater, R.layout.item_discover_leaderboard_second_third, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ItemDiscoverLeaderboardSecondThirdBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // The layout id is fixed here, so any inflation through this class yields the
        // second-and-third item view.
        return ViewDataBinding.<ItemDiscoverLeaderboardSecondThirdBinding>inflateInternal(inflater, R.layout.item_discover_leaderboard_second_third, parent, attachToParent, component);
    }

    public static ItemDiscoverLeaderboardSecondThirdBinding bind(@NonNull View view) {
        // This binds a view that already exists, using the default component.
        return ItemDiscoverLeaderboardSecondThirdBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDiscoverLeaderboardSecondThirdBinding bind(@NonNull View view,
            @Nullable Object component) {
        // bind checks the view's layout against this id before the result is cast to this type.
        return (ItemDiscoverLeaderboardSecondThirdBinding)bind(component, view, R.layout.item_discover_leaderboard_second_third);
    }
}
