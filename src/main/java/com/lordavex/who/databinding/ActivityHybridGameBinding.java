/*
 * Abstract binding for the activity_hybrid_game layout: it holds public final references to eight
 * of its views and a bindable model field. The concrete subclass finds the views, passes them
 * through the constructor and implements setModel. The inflate and bind factories without a
 * component argument add DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads, which call the base class with R.layout.activity_hybrid_game.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.lordavex.who.R;
import com.lordavex.who.activities.gamecenter.game.HybridGameViewModel;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.hybrid.HybridWebView;

public abstract class ActivityHybridGameBinding extends ViewDataBinding {
  // views
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final HybridWebView hybridWebView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ImageView loadingBackgroundView;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final WhoTextView textTitle;

  @NonNull
  public final Toolbar toolbar;

/**
 * Written by the subclass's setModel and returned by getModel; it is null until a model is set.
 */
@Bindable protected HybridGameViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for this layout.
   */
  protected ActivityHybridGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageButton buttonBack, HybridWebView hybridWebView,
      LottieAnimationView loadingAnimation, ImageView loadingBackgroundView, Group loadingGroup,
      WhoTextView textTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.buttonBack = buttonBack;
    this.hybridWebView = hybridWebView;
    this.loadingAnimation = loadingAnimation;
    this.loadingBackgroundView = loadingBackgroundView;
    this.loadingGroup = loadingGroup;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model in mModel and schedule a rebind; a null model is accepted.
   */
  public abstract void setModel(@Nullable HybridGameViewModel Model);

  @Nullable
  public HybridGameViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityHybridGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHybridGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHybridGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated layout gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityHybridGameBinding>inflateInternal(inflater, R.layout.activity_hybrid_game, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHybridGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root.
    return ViewDataBinding.<ActivityHybridGameBinding>inflateInternal(inflater, R.layout.activity_hybrid_game, root, attachToRoot, component);
  }

  public static ActivityHybridGameBinding bind(@NonNull View view) {
    // Adds the default component and forwards to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHybridGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for the layout id, which is cast to this type; the
    // view is expected to come from activity_hybrid_game.
    return (ActivityHybridGameBinding)bind(component, view, R.layout.activity_hybrid_game);
  }
}
