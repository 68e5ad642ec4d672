/*
 * Holds typed references to the six named views of the watch-stream pager layout, including a
 * VirtualViewPager, a Lottie swipe animation and tutorial text. Each inflate and bind overload
 * reaches ViewDataBinding with the fixed layout activity_watch_stream_pager. A concrete subclass
 * sets every final field once through the protected constructor.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.virtualpager.VirtualViewPager;

public abstract class ActivityWatchStreamPagerBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineTextEnd;

  @NonNull
  public final Guideline guidelineTextStart;

  @NonNull
  public final LottieAnimationView lottieSwipeStream;

  /**
   * A separate field from the base class's getRoot(); the two point to the same view only if the
   * layout gives its root view this id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WhoTextView tvSwipeTutorial;

  @NonNull
  public final VirtualViewPager virtualPagerWatchStream;

  /**
   * Arguments match the fields by position. The two Guideline parameters share a type, so swapping
   * end and start would compile and bind them the wrong way round.
   */
  protected ActivityWatchStreamPagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineTextEnd, Guideline guidelineTextStart,
      LottieAnimationView lottieSwipeStream, ConstraintLayout rootView,
      WhoTextView tvSwipeTutorial, VirtualViewPager virtualPagerWatchStream) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineTextEnd = guidelineTextEnd;
    this.guidelineTextStart = guidelineTextStart;
    this.lottieSwipeStream = lottieSwipeStream;
    this.rootView = rootView;
    this.tvSwipeTutorial = tvSwipeTutorial;
    this.virtualPagerWatchStream = virtualPagerWatchStream;
  }

  @NonNull
  public static ActivityWatchStreamPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWatchStreamPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWatchStreamPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate path of this class yields
    // activity_watch_stream_pager.
    return ViewDataBinding.<ActivityWatchStreamPagerBinding>inflateInternal(inflater, R.layout.activity_watch_stream_pager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWatchStreamPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchStreamPagerBinding>inflateInternal(inflater, R.layout.activity_watch_stream_pager, null, false, component);
  }

  /**
   * For a tree already inflated from this layout; the result of the base lookup is cast to this
   * class.
   */
  public static ActivityWatchStreamPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWatchStreamPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWatchStreamPagerBinding)bind(component, view, R.layout.activity_watch_stream_pager);
  }
}
