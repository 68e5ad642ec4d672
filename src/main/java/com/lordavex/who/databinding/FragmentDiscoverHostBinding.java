/*
 * Declares typed view fields for the discover host layout, together with static factories that
 * inflate the layout or attach a binding to an existing view. Each field holds a view located once
 * when the binding is built, so callers reach the app bar, toolbar, tabs, view pager and age
 * filter image without lookups. The layout declares no binding variables, so the class has no
 * model setter. The factories without a component argument pass DataBindingUtil's default
 * component on to the deprecated overloads, which work on fragment_discover_host.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * FragmentDiscoverHostBindingImpl subclasses this and fills these fields from its bindings array.
 */
public abstract class FragmentDiscoverHostBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ageFilterImageView;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout discoverAppBar;

    @NonNull
    public final androidx.appcompat.widget.Toolbar discoverToolbar;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout discoverToolbarConstraintLayout;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mainContent;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 sectionsViewPager;

    @NonNull
    public final com.lordavex.who.ui.discover.DiscoverTabLayout tabLayoutSections;
    /**
     * _localFieldCount is the number of observable fields the subclass registers. The views arrive
     * already cast and are stored as given.
     */
    protected FragmentDiscoverHostBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ageFilterImageView,
        com.google.android.material.appbar.AppBarLayout discoverAppBar,
        androidx.appcompat.widget.Toolbar discoverToolbar,
        androidx.constraintlayout.widget.ConstraintLayout discoverToolbarConstraintLayout,
        androidx.coordinatorlayout.widget.CoordinatorLayout mainContent,
        androidx.viewpager2.widget.ViewPager2 sectionsViewPager,
        com.lordavex.who.ui.discover.DiscoverTabLayout tabLayoutSections) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ageFilterImageView = ageFilterImageView;
        this.discoverAppBar = discoverAppBar;
        this.discoverToolbar = discoverToolbar;
        this.discoverToolbarConstraintLayout = discoverToolbarConstraintLayout;
        this.mainContent = mainContent;
        this.sectionsViewPager = sectionsViewPager;
        this.tabLayoutSections = tabLayoutSections;
    }


    //---- View Binding

    @NonNull
    public static FragmentDiscoverHostBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the view with no parent and does not attach it, so the caller adds the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDiscoverHostBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDiscoverHostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDiscoverHostBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_discover_host and returns the binding built for it.
        // root and attachToRoot behave as they do in LayoutInflater.inflate.
        return ViewDataBinding.<FragmentDiscoverHostBinding>inflateInternal(inflater, com.lordavex.who.R.layout.fragment_discover_host, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentDiscoverHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDiscoverHostBinding>inflateInternal(inflater, com.lordavex.who.R.layout.fragment_discover_host, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentDiscoverHostBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view that was inflated from fragment_discover_host.
        return (FragmentDiscoverHostBinding)bind(component, view, com.lordavex.who.R.layout.fragment_discover_host);
    }
}
