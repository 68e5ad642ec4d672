/*
 * Declares typed handles to every view and nested binding of the watch-stream screen layout, plus
 * static entry points that either inflate that layout or attach to a view that is already
 * inflated. The constructor only stores what a subclass passes in, so finding and casting the
 * views happens in FragmentWatchStreamBindingImpl. Each inflate and bind overload delegates to a
 * form that takes an explicit component. Those forms hand the fragment_watch_stream layout
 * resource and the component to ViewDataBinding, which returns the binding object for that layout.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.BigGiftView;
import com.lordavex.who.customviews.WhoTextView;

/**
 * Abstract so that a subclass locates the views. Every field is final and set once in the
 * constructor, so the handles never change for the life of the binding.
 */
public abstract class FragmentWatchStreamBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView draggableGiftButton;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final ImageView imageviewBlurRemote;

  @NonNull
  public final ImageView imageviewMuted;

  /**
   * This is a nested binding rather than a view: it owns the views of an included layout and is
   * refreshed through this binding.
   */
  @NonNull
  public final LayoutEnterPrivateLivestreamDialogBinding layoutPrivateStream;

  @NonNull
  public final LinearLayoutCompat layoutStreamButtons;

  @NonNull
  public final LayoutStreamFinishedViewerBinding layoutStreamFinished;

  @NonNull
  public final LayoutStreamPausedOverlayBinding layoutStreamPaused;

  @NonNull
  public final AppCompatImageButton livestreamCloseBtn;

  @NonNull
  public final LayoutLivestreamContainerBinding livestreamForegroundContainer;

  @NonNull
  public final AppCompatImageButton livestreamReportBtn;

  @NonNull
  public final LottieAnimationView lottieSpeaking;

  /**
   * Named after the layout's outermost ConstraintLayout. The subclass fills it from binding slot
   * 0, which is the root that mapBindings walks.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout streamContainer;

  @NonNull
  public final FrameLayout streamerVideoContainer;

  @NonNull
  public final WhoTextView textviewMuted;

  @NonNull
  public final LayoutLivestreamVipUserEnterBinding vipUserEnterContainer;

  @NonNull
  public final BigGiftView watchStreamBigGiftContainer;

  /**
   * _localFieldCount tells the base class how many observable fields it must track for change
   * callbacks. The other arguments are stored as given, so a subclass must pass them in exactly
   * this order. Close and report are both AppCompatImageButton, and the two ImageViews and two
   * ConstraintLayouts also share types, so a swapped pair would still compile but point at the
   * wrong views.
   */
  protected FragmentWatchStreamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView draggableGiftButton, Guideline guidelineHorizontal,
      ImageView imageviewBlurRemote, ImageView imageviewMuted,
      LayoutEnterPrivateLivestreamDialogBinding layoutPrivateStream,
      LinearLayoutCompat layoutStreamButtons, LayoutStreamFinishedViewerBinding layoutStreamFinished,
      LayoutStreamPausedOverlayBinding layoutStreamPaused, AppCompatImageButton livestreamCloseBtn,
      LayoutLivestreamContainerBinding livestreamForegroundContainer,
      AppCompatImageButton livestreamReportBtn, LottieAnimationView lottieSpeaking,
      ConstraintLayout rootView, ConstraintLayout streamContainer, FrameLayout streamerVideoContainer,
      WhoTextView textviewMuted, LayoutLivestreamVipUserEnterBinding vipUserEnterContainer,
      BigGiftView watchStreamBigGiftContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.draggableGiftButton = draggableGiftButton;
    this.guidelineHorizontal = guidelineHorizontal;
    this.imageviewBlurRemote = imageviewBlurRemote;
    this.imageviewMuted = imageviewMuted;
    this.layoutPrivateStream = layoutPrivateStream;
    this.layoutStreamButtons = layoutStreamButtons;
    this.layoutStreamFinished = layoutStreamFinished;
    this.layoutStreamPaused = layoutStreamPaused;
    this.livestreamCloseBtn = livestreamCloseBtn;
    this.livestreamForegroundContainer = livestreamForegroundContainer;
    this.livestreamReportBtn = livestreamReportBtn;
    this.lottieSpeaking = lottieSpeaking;
    this.rootView = rootView;
    this.streamContainer = streamContainer;
    this.streamerVideoContainer = streamerVideoContainer;
    this.textviewMuted = textviewMuted;
    this.vipUserEnterContainer = vipUserEnterContainer;
    this.watchStreamBigGiftContainer = watchStreamBigGiftContainer;
  }

  @NonNull
  public static FragmentWatchStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component set with DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWatchStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentWatchStreamBinding>inflateInternal(inflater, R.layout.fragment_watch_stream, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWatchStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWatchStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is neither attached nor given layout parameters
    // from a parent.
    return ViewDataBinding.<FragmentWatchStreamBinding>inflateInternal(inflater, R.layout.fragment_watch_stream, null, false, component);
  }

  public static FragmentWatchStreamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWatchStreamBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of the fragment_watch_stream layout. The base helper
    // looks up the binding for it, and the result is cast to this type.
    return (FragmentWatchStreamBinding)bind(component, view, R.layout.fragment_watch_stream);
  }
}
