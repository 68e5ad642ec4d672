/*
 * Exposes the three count rows of the profile follow summary layout — following, follower and post
 * — each a LinearLayout with a title text and a value text. It also holds a bindable profile view
 * model. Static factories inflate the layout or wrap an existing view. The overloads without a
 * component use the default binding component and delegate to the deprecated ones, which pass the
 * layout resource to the data binding base class. The concrete subclass supplies setModel and
 * decides when a rebind happens.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.profile.ProfileViewModel;

public abstract class LayoutProfileFollowSummaryBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llFollower;

    @NonNull
    public final LinearLayout llFollowing;

    @NonNull
    public final LinearLayout llPost;

    @NonNull
    public final WhoTextView tvFollowerTitle;

    @NonNull
    public final WhoTextView tvFollowerValue;

    @NonNull
    public final WhoTextView tvFollowingTitle;

    @NonNull
    public final WhoTextView tvFollowingValue;

    @NonNull
    public final WhoTextView tvPostTitle;

    @NonNull
    public final WhoTextView tvPostValue;

    /**
     * The model stays null until setModel runs, and the subclass reads it on every rebind.
     */
    @Bindable
    protected ProfileViewModel mModel;

    /**
     * The argument order must match the casts in the subclass, which takes each view from a fixed
     * slot of its bindings array. For example, llFollower comes from slot 6 and tvFollowerValue
     * from slot 2.
     */
    protected LayoutProfileFollowSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llFollower, LinearLayout llFollowing, LinearLayout llPost,
      WhoTextView tvFollowerTitle, WhoTextView tvFollowerValue, WhoTextView tvFollowingTitle,
      WhoTextView tvFollowingValue, WhoTextView tvPostTitle, WhoTextView tvPostValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llFollower = llFollower;
        this.llFollowing = llFollowing;
        this.llPost = llPost;
        this.tvFollowerTitle = tvFollowerTitle;
        this.tvFollowerValue = tvFollowerValue;
        this.tvFollowingTitle = tvFollowingTitle;
        this.tvFollowingValue = tvFollowingValue;
        this.tvPostTitle = tvPostTitle;
        this.tvPostValue = tvPostValue;
    }

    /**
     * The shown implementation stores the model, sets its dirty bit and requests a rebind.
     */
    public abstract void setModel(@Nullable ProfileViewModel model);

    @Nullable
    public ProfileViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static LayoutProfileFollowSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // views are added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutProfileFollowSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that already holds this layout rather than inflating a new one.
     */
    public static LayoutProfileFollowSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutProfileFollowSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutProfileFollowSummaryBinding>inflateInternal(inflater, R.layout.layout_profile_follow_summary, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutProfileFollowSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        return ViewDataBinding.<LayoutProfileFollowSummaryBinding>inflateInternal(inflater, R.layout.layout_profile_follow_summary, null, false, component);
    }

    @Deprecated
    public static LayoutProfileFollowSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
        return (LayoutProfileFollowSummaryBinding)bind(component, view, R.layout.layout_profile_follow_summary);
    }
}
