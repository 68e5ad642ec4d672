/*
 * Declares the two views of the activity_story_view layout, a progress bar and a view pager,
 * together with the static entry points that inflate or bind that layout. The concrete binding
 * returned by ViewDataBinding fills the fields through the protected constructor.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lordavex.who.R;

public abstract class ActivityStoryViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar prgLoading;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount goes straight to ViewDataBinding and tells it how many observable fields the
   * concrete binding tracks.
   */
  protected ActivityStoryViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar prgLoading, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prgLoading = prgLoading;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityStoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads that take a component are deprecated; the plain overloads pass DataBindingUtil's
   * default component instead.
   */
  @Deprecated
  @NonNull
  public static ActivityStoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStoryViewBinding>inflateInternal(inflater, R.layout.activity_story_view, null, false, component);
  }

  @NonNull
  public static ActivityStoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStoryViewBinding>inflateInternal(inflater, R.layout.activity_story_view, root, attachToRoot, component);
  }

  public static ActivityStoryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoryViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, and the cast assumes that view came from
    // activity_story_view.
    return (ActivityStoryViewBinding)bind(component, view, R.layout.activity_story_view);
  }
}
