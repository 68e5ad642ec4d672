/*
 * Declares the typed view fields for the VIP privileges screen and the factory methods that create
 * instances of them. Every inflate overload ends in inflateInternal with
 * R.layout.activity_vip_privileges, and both bind overloads reach ViewDataBinding.bind with that
 * same layout id. The overloads that take a component use it directly, and the others fetch the
 * default one from DataBindingUtil. The class is abstract, so the returned instance is a subclass
 * that supplies the constructor arguments.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ActivityVipPrivilegesBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ConstraintLayout appBarLayoutContainer;
    @NonNull
    public final FrameLayout frameLayoutToolbar;
    @NonNull
    public final AppCompatImageButton imageButtonBack;
    @NonNull
    public final AppCompatImageView onlineStatusLastSeenSwitch;
    @NonNull
    public final View separatorV;
    @NonNull
    public final WhoTextView textViewToolBar;
    /**
     * Holds the included layout's own binding object rather than a view, so its views are reached
     * through this field.
     */
    @NonNull
    public final LayoutVipPrivilagesBinding vipPrivilegesLayout;
    @NonNull
    public final ConstraintLayout watchStreamsIncognitoContainer;

    /**
     * Receives the local field count and every view already resolved, and stores each one once.
     * Callers must pass the arguments in exactly this parameter order.
     */
    protected ActivityVipPrivilegesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, ConstraintLayout appBarLayoutContainer, FrameLayout frameLayoutToolbar,
            AppCompatImageButton imageButtonBack, AppCompatImageView onlineStatusLastSeenSwitch, View separatorV,
            WhoTextView textViewToolBar, LayoutVipPrivilagesBinding vipPrivilegesLayout,
            ConstraintLayout watchStreamsIncognitoContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.appBarLayoutContainer = appBarLayoutContainer;
        this.frameLayoutToolbar = frameLayoutToolbar;
        this.imageButtonBack = imageButtonBack;
        this.onlineStatusLastSeenSwitch = onlineStatusLastSeenSwitch;
        this.separatorV = separatorV;
        this.textViewToolBar = textViewToolBar;
        this.vipPrivilegesLayout = vipPrivilegesLayout;
        this.watchStreamsIncognitoContainer = watchStreamsIncognitoContainer;
    }

    @NonNull
    public static ActivityVipPrivilegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component; when attachToRoot is
        // true, the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVipPrivilegesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; delegates to the two-argument form with the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVipPrivilegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_vip_privileges through the base class and returns the
        // resulting binding, cast to this type.
        return ((ActivityVipPrivilegesBinding) ViewDataBinding.<ActivityVipPrivilegesBinding>inflateInternal(inflater,
                R.layout.activity_vip_privileges, root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static ActivityVipPrivilegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false, so no parent's
        // layout params are applied.
        return ((ActivityVipPrivilegesBinding) ViewDataBinding.<ActivityVipPrivilegesBinding>inflateInternal(inflater,
                R.layout.activity_vip_privileges, null, false, component));
    }

    public static ActivityVipPrivilegesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVipPrivilegesBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for a view of this layout that is already inflated, using the base
        // class's static bind.
        return (ActivityVipPrivilegesBinding) bind(component, view, R.layout.activity_vip_privileges);
    }
}
