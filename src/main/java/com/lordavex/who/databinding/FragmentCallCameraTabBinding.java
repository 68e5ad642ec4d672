/*
 * Holds references to four views of R.layout.fragment_call_camera_tab: a card and two frames
 * around the local video, plus a Lottie animation view. A binding is obtained either by inflating
 * that layout or by wrapping a view already inflated from it. No bindable variable or setter is
 * declared, so this type serves callers as a typed set of view references.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.R;

public abstract class FragmentCallCameraTabBinding extends ViewDataBinding {
    @NonNull
    public final CardView localVideoViewContainer;

    @NonNull
    public final FrameLayout localVideoViewContainerInner;

    @NonNull
    public final FrameLayout localVideoViewContainerOuter;

    @NonNull
    public final LottieAnimationView lottieAnimationview;

    /**
     * Only stores the views passed in; the observable slot count goes straight to ViewDataBinding.
     */
    protected FragmentCallCameraTabBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CardView localVideoViewContainer,
        FrameLayout localVideoViewContainerInner, FrameLayout localVideoViewContainerOuter,
        LottieAnimationView lottieAnimationview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.localVideoViewContainer = localVideoViewContainer;
        this.localVideoViewContainerInner = localVideoViewContainerInner;
        this.localVideoViewContainerOuter = localVideoViewContainerOuter;
        this.lottieAnimationview = lottieAnimationview;
    }

    @NonNull
    public static FragmentCallCameraTabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Non-deprecated overloads add DataBindingUtil's default component and forward to the
        // component-taking ones, which call inflateInternal with this layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCallCameraTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller decides where the returned root
        // view goes.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCallCameraTabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCallCameraTabBinding>inflateInternal(inflater, R.layout.fragment_call_camera_tab, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCallCameraTabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentCallCameraTabBinding>inflateInternal(inflater, R.layout.fragment_call_camera_tab, null, false, component);
    }

    /**
     * Expects a view inflated from this layout; the component overload casts
     * ViewDataBinding.bind's result to this type.
     */
    public static FragmentCallCameraTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCallCameraTabBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FragmentCallCameraTabBinding)bind(component, view, R.layout.fragment_call_camera_tab);
    }
}
