/*
 * Holds typed references to the views of the activity_stream layout: the face detection overlay
 * and countdown texts, the video container, the gift and speaking animations, and the close and
 * report buttons. Four fields hold bindings of included layouts rather than views, so the children
 * of those layouts are reached through the nested binding objects. The protected constructor only
 * stores what a subclass passes in, and the static inflate and bind methods obtain that subclass
 * from ViewDataBinding for R.layout.activity_stream.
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
import com.garreza.lib_face_unity.view.FaceUnityView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.BigGiftView;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ActivityStreamBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView faceNotFoundCountdown;

  @NonNull
  public final ConstraintLayout faceNotFoundView;

  @NonNull
  public final FaceUnityView faceUnityView;

  @NonNull
  public final Guideline guidelineMessagesVerticalEnd;

  @NonNull
  public final ImageView imageviewBlurLocal;

  @NonNull
  public final ImageView imageviewMuted;

  @NonNull
  public final AppCompatImageView imgProfilePicture;

  @NonNull
  public final LinearLayoutCompat layoutStreamButtons;

  /**
   * This is the binding of an included layout rather than a view, and the views inside that layout
   * are reached through this object.
   */
  @NonNull
  public final LayoutStreamFinishedBroadcasterBinding layoutStreamFinished;

  @NonNull
  public final AppCompatImageButton livestreamCloseBtn;

  /**
   * This is also a nested binding of an included layout, not a single view.
   */
  @NonNull
  public final LayoutLivestreamContainerBinding livestreamContainer;

  @NonNull
  public final WhoTextView livestreamCountdown;

  @NonNull
  public final AppCompatImageButton livestreamReportBtn;

  @NonNull
  public final LayoutLivestreamTermsBinding livestreamTermsContainer;

  @NonNull
  public final LottieAnimationView lottieSpeaking;

  @NonNull
  public final AppCompatImageView noFaceFoundBackground;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BigGiftView streamBigGiftContainer;

  @NonNull
  public final ConstraintLayout streamContainer;

  @NonNull
  public final FrameLayout streamerVideoContainer;

  @NonNull
  public final WhoTextView textviewMuted;

  @NonNull
  public final WhoTextView tvDetectionRequiredTitle;

  @NonNull
  public final LayoutLivestreamVipUserEnterBinding vipUserEnterContainer;

  /**
   * Parameters come sorted by field name and are assigned one to one, so a subclass must keep this
   * order. Several share a type, for example four WhoTextView parameters, so a swap would still
   * compile.
   */
  protected ActivityStreamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoTextView faceNotFoundCountdown, ConstraintLayout faceNotFoundView,
      FaceUnityView faceUnityView, Guideline guidelineMessagesVerticalEnd,
      ImageView imageviewBlurLocal, ImageView imageviewMuted, AppCompatImageView imgProfilePicture,
      LinearLayoutCompat layoutStreamButtons,
      LayoutStreamFinishedBroadcasterBinding layoutStreamFinished,
      AppCompatImageButton livestreamCloseBtn, LayoutLivestreamContainerBinding livestreamContainer,
      WhoTextView livestreamCountdown, AppCompatImageButton livestreamReportBtn,
      LayoutLivestreamTermsBinding livestreamTermsContainer, LottieAnimationView lottieSpeaking,
      AppCompatImageView noFaceFoundBackground, ConstraintLayout rootView,
      BigGiftView streamBigGiftContainer, ConstraintLayout streamContainer,
      FrameLayout streamerVideoContainer, WhoTextView textviewMuted,
      WhoTextView tvDetectionRequiredTitle,
      LayoutLivestreamVipUserEnterBinding vipUserEnterContainer) {
    // Only stores the references; nothing here shows, hides or listens to any view.
    super(_bindingComponent, _root, _localFieldCount);
    this.faceNotFoundCountdown = faceNotFoundCountdown;
    this.faceNotFoundView = faceNotFoundView;
    this.faceUnityView = faceUnityView;
    this.guidelineMessagesVerticalEnd = guidelineMessagesVerticalEnd;
    this.imageviewBlurLocal = imageviewBlurLocal;
    this.imageviewMuted = imageviewMuted;
    this.imgProfilePicture = imgProfilePicture;
    this.layoutStreamButtons = layoutStreamButtons;
    this.layoutStreamFinished = layoutStreamFinished;
    this.livestreamCloseBtn = livestreamCloseBtn;
    this.livestreamContainer = livestreamContainer;
    this.livestreamCountdown = livestreamCountdown;
    this.livestreamReportBtn = livestreamReportBtn;
    this.livestreamTermsContainer = livestreamTermsContainer;
    this.lottieSpeaking = lottieSpeaking;
    this.noFaceFoundBackground = noFaceFoundBackground;
    this.rootView = rootView;
    this.streamBigGiftContainer = streamBigGiftContainer;
    this.streamContainer = streamContainer;
    this.streamerVideoContainer = streamerVideoContainer;
    this.textviewMuted = textviewMuted;
    this.tvDetectionRequiredTitle = tvDetectionRequiredTitle;
    this.vipUserEnterContainer = vipUserEnterContainer;
  }

  /**
   * Uses the default component and no parent, so the inflated root comes back detached.
   */
  @NonNull
  public static ActivityStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is returned unattached.
    return ViewDataBinding.<ActivityStreamBinding>inflateInternal(inflater, R.layout.activity_stream, null, false, component);
  }

  @NonNull
  public static ActivityStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, the layout params come from root, and attachToRoot decides whether the view
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStreamBinding>inflateInternal(inflater, R.layout.activity_stream, root, attachToRoot, component);
  }

  /**
   * Binds a view tree already inflated from activity_stream, using the default component.
   */
  public static ActivityStreamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStreamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is activity_stream, which bind checks through the
    // given component.
    return (ActivityStreamBinding)bind(component, view, R.layout.activity_stream);
  }
}
