/*
 * Declares the binding for the first leaderboard placement item. It exposes a nested binding for
 * an included placement-user layout plus three views for the profile picture. The static factories
 * inflate item_discover_leaderboard_first or attach to an existing view. The overloads without a
 * component substitute the default DataBindingComponent and delegate to the component-taking
 * versions. Those versions call ViewDataBinding with the layout id.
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

public abstract class ItemDiscoverLeaderboardFirstBinding extends ViewDataBinding {

    /**
     * This field is a whole binding rather than a single view. Its views are reached through it,
     * and it keeps its own binding state.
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
     * A subclass passes the included binding first, then the three picture views, in this
     * parameter order. Swapping two arguments of the same type would assign them to the wrong
     * fields.
     */
    protected ItemDiscoverLeaderboardFirstBinding(Object _bindingComponent, View _root,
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
    public static ItemDiscoverLeaderboardFirstBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflated root has no parent, so its layout params are not resolved against any
        // container.
        return ItemDiscoverLeaderboardFirstBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiscoverLeaderboardFirstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This overload only adds the default component. Inflation happens in the four-argument
        // overload.
        return ItemDiscoverLeaderboardFirstBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDiscoverLeaderboardFirstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root comes back detached because the parent is null and attachToParent is false.
        return ViewDataBinding.<ItemDiscoverLeaderboardFirstBinding>inflateInternal(inflater, R.layout.item_discover_leaderboard_first, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ItemDiscoverLeaderboardFirstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // If attachToParent is true and parent is non-null, the root is added to parent during
        // inflation.
        return ViewDataBinding.<ItemDiscoverLeaderboardFirstBinding>inflateInternal(inflater, R.layout.item_discover_leaderboard_first, parent, attachToParent, component);
    }

    public static ItemDiscoverLeaderboardFirstBinding bind(@NonNull View view) {
        return ItemDiscoverLeaderboardFirstBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDiscoverLeaderboardFirstBinding bind(@NonNull View view,
            @Nullable Object component) {
        // bind uses the layout id to pick the binding type for the view. The cast then narrows
        // that binding to this class.
        return (ItemDiscoverLeaderboardFirstBinding)bind(component, view, R.layout.item_discover_leaderboard_first);
    }
}
