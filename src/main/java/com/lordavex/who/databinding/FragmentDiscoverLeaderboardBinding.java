/*
 * Declares the typed view fields and the bindable model for the discover leaderboard layout, along
 * with static factories that inflate the layout or attach a binding to an existing view. mModel is
 * protected so the subclass's setModel can store the model before it asks for a rebind. getModel
 * returns whatever was stored last, which may be null. The factories without a component argument
 * pass DataBindingUtil's default component on to the deprecated overloads, which work on
 * fragment_discover_leaderboard.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.ui.discover.leaderboard.DiscoverLeaderboardViewModel;

/**
 * Abstract because setModel and the binding passes come from
 * FragmentDiscoverLeaderboardBindingImpl.
 */
public abstract class FragmentDiscoverLeaderboardBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cvLeaderboardUsers;

    @NonNull
    public final androidx.cardview.widget.CardView cvLeaders;

    @Bindable
    protected DiscoverLeaderboardViewModel mModel;

    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLeaderboardUsers;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLeaders;

     @NonNull
     public final com.lordavex.who.customviews.roundedtablayout.RoundedTabLayout tabLayoutInterval;

    @NonNull
    public final com.lordavex.who.ui.discover.DiscoverTabLayout tabLayoutSections;
    /**
     * The views come in already cast from the subclass, in the order of this parameter list, and
     * are stored unchanged.
     */
    protected FragmentDiscoverLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cvLeaderboardUsers,
        androidx.cardview.widget.CardView cvLeaders,
        androidx.core.widget.NestedScrollView nestedScrollView,
        android.widget.ProgressBar progressBar,
        androidx.recyclerview.widget.RecyclerView rvLeaderboardUsers,
        androidx.recyclerview.widget.RecyclerView rvLeaders,
        com.lordavex.who.customviews.roundedtablayout.RoundedTabLayout tabLayoutInterval,
        com.lordavex.who.ui.discover.DiscoverTabLayout tabLayoutSections) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvLeaderboardUsers = cvLeaderboardUsers;
        this.cvLeaders = cvLeaders;
        this.nestedScrollView = nestedScrollView;
        this.progressBar = progressBar;
        this.rvLeaderboardUsers = rvLeaderboardUsers;
        this.rvLeaders = rvLeaders;
        this.tabLayoutInterval = tabLayoutInterval;
        this.tabLayoutSections = tabLayoutSections;
    }


    //---- View Binding

    @NonNull
    public static FragmentDiscoverLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        // The result has no parent and is not attached, so the caller adds its root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDiscoverLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDiscoverLeaderboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDiscoverLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_discover_leaderboard and returns the binding built for
        // it. With attachToRoot true, the view is added to root.
        return ViewDataBinding.<FragmentDiscoverLeaderboardBinding>inflateInternal(inflater, com.lordavex.who.R.layout.fragment_discover_leaderboard, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentDiscoverLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDiscoverLeaderboardBinding>inflateInternal(inflater, com.lordavex.who.R.layout.fragment_discover_leaderboard, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentDiscoverLeaderboardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view that was inflated from fragment_discover_leaderboard.
        return (FragmentDiscoverLeaderboardBinding)bind(component, view, com.lordavex.who.R.layout.fragment_discover_leaderboard);
    }

    /**
     * The implementation stores the model and schedules a rebind. A null model makes every
     * visibility flag in the subclass's pass false.
     */
    public abstract void setModel(@Nullable com.lordavex.who.ui.discover.leaderboard.DiscoverLeaderboardViewModel model);
    @Nullable
    public com.lordavex.who.ui.discover.leaderboard.DiscoverLeaderboardViewModel getModel() {
        return mModel;
    }

}
