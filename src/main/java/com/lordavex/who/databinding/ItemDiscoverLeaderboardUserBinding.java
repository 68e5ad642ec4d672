/*
 * Declares the binding for a leaderboard user row. It exposes nine views: a private-call button,
 * five images for the picture, online status, points, verified and VIP markers, and three text
 * views for placement, name and points. The static factories inflate
 * item_discover_leaderboard_user or bind an existing view. The overloads without a component pass
 * the default DataBindingComponent on to the component-taking versions. Those versions call
 * ViewDataBinding with the layout id.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.callbutton.PrivateCallButton;

public abstract class ItemDiscoverLeaderboardUserBinding extends ViewDataBinding {

    @NonNull
    public final PrivateCallButton buttonPrivateCall;

    @NonNull
    public final AppCompatImageView ivOnlineStatus;

    @NonNull
    public final AppCompatImageView ivPoint;

    @NonNull
    public final ImageView ivProfilePicture;

    @NonNull
    public final AppCompatImageView ivVerified;

    @NonNull
    public final AppCompatImageView ivViewerVip;

    @NonNull
    public final WhoTextView tvPoint;

    @NonNull
    public final WhoTextView tvUserPlacement;

    @NonNull
    public final WhoTextView tvViewerName;

    /**
     * The parameter order fixes which view lands in which field. Several parameters share a type:
     * four AppCompatImageView and three WhoTextView. Swapping two of them in a subclass would
     * compile but assign the wrong views.
     */
    protected ItemDiscoverLeaderboardUserBinding(Object _bindingComponent, View _root,
            int _localFieldCount, PrivateCallButton buttonPrivateCall,
            AppCompatImageView ivOnlineStatus, AppCompatImageView ivPoint,
            ImageView ivProfilePicture, AppCompatImageView ivVerified,
            AppCompatImageView ivViewerVip, WhoTextView tvPoint, WhoTextView tvUserPlacement,
            WhoTextView tvViewerName) {
        // The views are stored after the parent constructor has recorded the root and the observer
        // count.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPrivateCall = buttonPrivateCall;
        this.ivOnlineStatus = ivOnlineStatus;
        this.ivPoint = ivPoint;
        this.ivProfilePicture = ivProfilePicture;
        this.ivVerified = ivVerified;
        this.ivViewerVip = ivViewerVip;
        this.tvPoint = tvPoint;
        this.tvUserPlacement = tvUserPlacement;
        this.tvViewerName = tvViewerName;
    }

    @NonNull
    public static ItemDiscoverLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is not attached to any parent, so the caller adds the root to a container
        // itself.
        return ItemDiscoverLeaderboardUserBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiscoverLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent and attach choice pass through unchanged, and the default component is filled
        // in.
        return ItemDiscoverLeaderboardUserBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDiscoverLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with false keeps the root detached and skips container layout params.
        return ViewDataBinding.<ItemDiscoverLeaderboardUserBinding>inflateInternal(inflater, R.layout.item_discover_leaderboard_user, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ItemDiscoverLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true, the root is added to parent as part of inflation.
        return ViewDataBinding.<ItemDiscoverLeaderboardUserBinding>inflateInternal(inflater, R.layout.item_discover_leaderboard_user, parent, attachToParent, component);
    }

    public static ItemDiscoverLeaderboardUserBinding bind(@NonNull View view) {
        // This binds a row view that was inflated elsewhere, using the default component.
        return ItemDiscoverLeaderboardUserBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDiscoverLeaderboardUserBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id lets bind choose the binding type for the view before the cast narrows it
        // to this class.
        return (ItemDiscoverLeaderboardUserBinding)bind(component, view, R.layout.item_discover_leaderboard_user);
    }
}
