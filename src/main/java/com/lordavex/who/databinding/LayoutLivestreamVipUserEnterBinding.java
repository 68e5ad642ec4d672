/*
 * Holds typed handles to the four named views of the VIP-user-enter layout: a Lottie animation, an
 * image, a username WhoTextView and the root ConstraintLayout. It also provides static factories
 * that inflate or bind R.layout.layout_livestream_vip_user_enter. The overloads without a
 * component parameter forward to the deprecated ones with DataBindingUtil.getDefaultComponent().
 * The deprecated ones call ViewDataBinding.inflateInternal or bind.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class LayoutLivestreamVipUserEnterBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView livestreamVipUserEnterAnim;
    @NonNull
    public final AppCompatImageView livestreamVipUserEnterImage;
    @NonNull
    public final WhoTextView livestreamVipUserEnterUsername;
    @NonNull
    public final ConstraintLayout vipUserEnterRootView;

    /**
     * The subclass passes the views in this order and the superclass gets the local field count
     * first; each view is stored once in a final field.
     */
    protected LayoutLivestreamVipUserEnterBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LottieAnimationView livestreamVipUserEnterAnim,
        AppCompatImageView livestreamVipUserEnterImage, WhoTextView livestreamVipUserEnterUsername,
        ConstraintLayout vipUserEnterRootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.livestreamVipUserEnterAnim = livestreamVipUserEnterAnim;
        this.livestreamVipUserEnterImage = livestreamVipUserEnterImage;
        this.livestreamVipUserEnterUsername = livestreamVipUserEnterUsername;
        this.vipUserEnterRootView = vipUserEnterRootView;
    }

    @NonNull
    @Deprecated
    public static LayoutLivestreamVipUserEnterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates against root, attaching only when attachToRoot is true, and returns the binding
        // that the component creates for this layout.
        return ViewDataBinding.<LayoutLivestreamVipUserEnterBinding>inflateInternal(inflater, R.layout.layout_livestream_vip_user_enter, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutLivestreamVipUserEnterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the view is returned unattached.
        return ViewDataBinding.<LayoutLivestreamVipUserEnterBinding>inflateInternal(inflater, R.layout.layout_livestream_vip_user_enter, null, false, component);
    }

    @Deprecated
    public static LayoutLivestreamVipUserEnterBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the layout id passed, which tells bind which binding class to create.
        return (LayoutLivestreamVipUserEnterBinding)bind(component, view, R.layout.layout_livestream_vip_user_enter);
    }

    @NonNull
    public static LayoutLivestreamVipUserEnterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLivestreamVipUserEnterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLivestreamVipUserEnterBinding bind(@NonNull View view) {
        // Binds an already-inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
