/*
 * Holds typed references to the five views of the main profile button layout and one bindable
 * call-tab view model, and offers static factories that either inflate that layout or attach to a
 * view that already holds it. The short inflate and bind overloads fill in the default binding
 * component and delegate to the deprecated overloads that take a component explicitly. Those
 * deprecated overloads pass the layout resource to the data binding base class. The concrete
 * subclass decides how setting the view model turns into a rebind.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.ui.main.calltab.CallTabViewModel;

public abstract class LayoutMainProfileButtonBinding extends ViewDataBinding {

    @NonNull
    public final CircularProfilePicture circularProfilePicture;

    @NonNull
    public final AppCompatImageView ivMainGoToProfileButton;

    @NonNull
    public final WhoTextView tvMainProfileButtonName;

    @NonNull
    public final ConstraintLayout userInfoLayout;

    @NonNull
    public final AppCompatImageView vipStateBadgeImage;

    /**
     * The subclass reads this on every rebind, and getViewModel returns it, so it stays null until
     * setViewModel has been called.
     */
    @Bindable
    protected CallTabViewModel mViewModel;

    /**
     * The view arguments arrive already cast from the subclass's bindings array, so their order
     * must match that cast order. The local field count tells the base class how many observable
     * sources the subclass tracks.
     */
    protected LayoutMainProfileButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProfilePicture circularProfilePicture, AppCompatImageView ivMainGoToProfileButton,
      WhoTextView tvMainProfileButtonName, ConstraintLayout userInfoLayout,
      AppCompatImageView vipStateBadgeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circularProfilePicture = circularProfilePicture;
        this.ivMainGoToProfileButton = ivMainGoToProfileButton;
        this.tvMainProfileButtonName = tvMainProfileButtonName;
        this.userInfoLayout = userInfoLayout;
        this.vipStateBadgeImage = vipStateBadgeImage;
    }

    /**
     * The shown implementation stores the model, marks it dirty and schedules a rebind rather than
     * touching the views at once.
     */
    public abstract void setViewModel(@Nullable CallTabViewModel viewModel);

    @Nullable
    public CallTabViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutMainProfileButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated views are added to root; with false, root only
        // supplies layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMainProfileButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Unlike inflate, this wraps a view that already contains this layout instead of creating one,
     * and it carries no NonNull marker.
     */
    public static LayoutMainProfileButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMainProfileButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutMainProfileButtonBinding>inflateInternal(inflater, R.layout.layout_main_profile_button, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutMainProfileButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        return ViewDataBinding.<LayoutMainProfileButtonBinding>inflateInternal(inflater, R.layout.layout_main_profile_button, null, false, component);
    }

    @Deprecated
    public static LayoutMainProfileButtonBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutMainProfileButtonBinding)bind(component, view, R.layout.layout_main_profile_button);
    }
}
