/*
 * Abstract binding for the reward-ad option layout, exposing a coin button, a background image,
 * two constraint layouts, a progress bar and a skip text view. A subclass sets all six, once,
 * through the protected constructor. Each static overload either adds the default data binding
 * component and forwards, or asks ViewDataBinding to inflate or bind
 * R.layout.activity_reward_ad_option and casts the outcome to this type.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ActivityRewardAdOptionBinding extends ViewDataBinding {
    @NonNull
    public final WhoButton buttonGetFreeCoins;
    @NonNull
    public final ImageView imageBackground;
    @NonNull
    public final ConstraintLayout mainContent;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final WhoTextView textviewSkip;
    protected ActivityRewardAdOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
         WhoButton buttonGetFreeCoins, ImageView imageBackground, ConstraintLayout mainContent, ProgressBar progressBar, ConstraintLayout rootView, WhoTextView textviewSkip) {
        // The base class receives the count of observable fields a subclass will track. The six
        // final view fields are assigned right after and never change.
        super(_bindingComponent, _root, _localFieldCount);
                this.buttonGetFreeCoins = buttonGetFreeCoins;
                this.imageBackground = imageBackground;
                this.mainContent = mainContent;
                this.progressBar = progressBar;
                this.rootView = rootView;
                this.textviewSkip = textviewSkip;
    }
    @NonNull
    public static ActivityRewardAdOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // attachToRoot decides whether the new view joins root or only takes root's layout
            // parameters.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRewardAdOptionBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRewardAdOptionBinding bind(@NonNull View view) {
        // Works on a view that already exists, for example one inflated by an activity, and uses
        // the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRewardAdOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, which is what makes the downcast of the returned binding hold.
        return (ActivityRewardAdOptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_reward_ad_option, root, attachToRoot, component);
    
    }
    @NonNull
    @Deprecated
    public static ActivityRewardAdOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityRewardAdOptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_reward_ad_option, null, false, component);
    
    }
    @Deprecated
    public static ActivityRewardAdOptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind looks up the binding for this layout id on the given view; the cast
        // narrows it to this type.
        return (ActivityRewardAdOptionBinding)bind(component, view, R.layout.activity_reward_ad_option);
    }
}
