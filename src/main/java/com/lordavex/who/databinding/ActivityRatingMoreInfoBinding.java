/*
 * Abstract binding for the rating more-info layout, holding six view references that a subclass
 * supplies once through the protected constructor. The inflate and bind overloads without a
 * component argument add DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. Those overloads ask ViewDataBinding to inflate or bind
 * R.layout.activity_rating_more_info and cast the result to this type.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ActivityRatingMoreInfoBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final ImageButton buttonBack;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final RecyclerView rvMoreInfo;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WhoTextView toolbarTitle;
    protected ActivityRatingMoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
         com.google.android.material.appbar.AppBarLayout appBar, ImageButton buttonBack, CoordinatorLayout mainContent, RecyclerView rvMoreInfo, Toolbar toolbar, WhoTextView toolbarTitle) {
        // _localFieldCount tells the base class how many observable fields a subclass will
        // register. The view fields are final, so they can only be set here.
        super(_bindingComponent, _root, _localFieldCount);
                this.appBar = appBar;
                this.buttonBack = buttonBack;
                this.mainContent = mainContent;
                this.rvMoreInfo = rvMoreInfo;
                this.toolbar = toolbar;
                this.toolbarTitle = toolbarTitle;
    }
    @NonNull
    public static ActivityRatingMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // With attachToRoot true the inflated view is added to root. With false, root only
            // supplies layout parameters and may be null.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRatingMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
            // Passes no parent, and the forwarded overload uses null and false, so the result is
            // never attached.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRatingMoreInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRatingMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding made for it. The cast holds
        // only because the layout id is fixed to this layout.
        return (ActivityRatingMoreInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_rating_more_info, root, attachToRoot, component);
    
    }
    @NonNull
    @Deprecated
    public static ActivityRatingMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityRatingMoreInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_rating_more_info, null, false, component);
    
    }
    @Deprecated
    public static ActivityRatingMoreInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout instead of inflating a new tree.
        return (ActivityRatingMoreInfoBinding)bind(component, view, R.layout.activity_rating_more_info);
    }
}
