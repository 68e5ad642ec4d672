/*
 * Typed view holder for the tutorial speech bubble layout, plus one bindable property: the current
 * TutorialStep. Callers inflate or bind the layout through the static factories and then call
 * setStep. Storing the step and refreshing the views is left to the concrete subclass, because
 * setStep is abstract, while getStep only reads mStep back. The layout pairs a card with a title,
 * description, icon, close, previous and next buttons, and a range slider. It also has a
 * three-text step counter with two connector views, and seven arrow views.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.rangeslider.CustomRangeSlider;
import com.lordavex.who.customviews.tutorialui.TutorialStep;

public abstract class LayoutTutorialSpeechBubbleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final MaterialCardView bubbleCard;

  @NonNull
  public final WhoButton buttonNext;

  @NonNull
  public final WhoButton buttonPrevious;

  @NonNull
  public final AppCompatImageView imageViewTutorialIcon;

  @NonNull
  public final LinearLayout layoutMessageCenter;

  @NonNull
  public final LinearLayout layoutStepCounter;

  @NonNull
  public final CustomRangeSlider rangeSlider;

  @NonNull
  public final WhoTextView textViewFirstStep;

  @NonNull
  public final WhoTextView textViewSecondStep;

  @NonNull
  public final WhoTextView textViewThirdStep;

  /**
   * One of seven arrow views; nothing in this class decides which of them are visible.
   */
  @NonNull
  public final View tutorialArrowBottom;

  @NonNull
  public final View tutorialArrowBottomEnd;

  @NonNull
  public final View tutorialArrowBottomStart;

  @NonNull
  public final View tutorialArrowBottomStartMiddle;

  @NonNull
  public final View tutorialArrowTop;

  @NonNull
  public final View tutorialArrowTopEnd;

  @NonNull
  public final View tutorialArrowTopStart;

  @NonNull
  public final TextView tutorialDescription;

  @NonNull
  public final TextView tutorialTitle;

  @NonNull
  public final View viewSecondStepConnector;

  @NonNull
  public final View viewThirdStepConnector;

  @Bindable
  protected TutorialStep mStep;

  /**
   * Receives all 22 views in the same order as the fields; the superclass call comes first, so
   * ViewDataBinding has set up the root before any field is assigned.
   */
  protected LayoutTutorialSpeechBubbleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton btnClose, MaterialCardView bubbleCard,
      WhoButton buttonNext, WhoButton buttonPrevious, AppCompatImageView imageViewTutorialIcon,
      LinearLayout layoutMessageCenter, LinearLayout layoutStepCounter,
      CustomRangeSlider rangeSlider, WhoTextView textViewFirstStep,
      WhoTextView textViewSecondStep, WhoTextView textViewThirdStep, View tutorialArrowBottom,
      View tutorialArrowBottomEnd, View tutorialArrowBottomStart,
      View tutorialArrowBottomStartMiddle, View tutorialArrowTop, View tutorialArrowTopEnd,
      View tutorialArrowTopStart, TextView tutorialDescription, TextView tutorialTitle,
      View viewSecondStepConnector, View viewThirdStepConnector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.bubbleCard = bubbleCard;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.imageViewTutorialIcon = imageViewTutorialIcon;
    this.layoutMessageCenter = layoutMessageCenter;
    this.layoutStepCounter = layoutStepCounter;
    this.rangeSlider = rangeSlider;
    this.textViewFirstStep = textViewFirstStep;
    this.textViewSecondStep = textViewSecondStep;
    this.textViewThirdStep = textViewThirdStep;
    this.tutorialArrowBottom = tutorialArrowBottom;
    this.tutorialArrowBottomEnd = tutorialArrowBottomEnd;
    this.tutorialArrowBottomStart = tutorialArrowBottomStart;
    this.tutorialArrowBottomStartMiddle = tutorialArrowBottomStartMiddle;
    this.tutorialArrowTop = tutorialArrowTop;
    this.tutorialArrowTopEnd = tutorialArrowTopEnd;
    this.tutorialArrowTopStart = tutorialArrowTopStart;
    this.tutorialDescription = tutorialDescription;
    this.tutorialTitle = tutorialTitle;
    this.viewSecondStepConnector = viewSecondStepConnector;
    this.viewThirdStepConnector = viewThirdStepConnector;
  }

  @NonNull
  public static LayoutTutorialSpeechBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the bubble is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTutorialSpeechBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent, so no container layout parameters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract, so how the step is stored and applied depends on the concrete binding; the nullable
   * parameter allows clearing the step.
   */
  public abstract void setStep(@Nullable TutorialStep step);

  @Nullable
  public TutorialStep getStep() {
    // Returns whatever the subclass last stored in mStep, or null if nothing has been stored.
    return mStep;
  }

  public static LayoutTutorialSpeechBubbleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTutorialSpeechBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on this layout id belonging to this binding type; any other id fails with a
    // ClassCastException.
    return (LayoutTutorialSpeechBubbleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_tutorial_speech_bubble, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTutorialSpeechBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null parent and attachToRoot false.
    return (LayoutTutorialSpeechBubbleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_tutorial_speech_bubble, null, false, component);
  }

  @Deprecated
  public static LayoutTutorialSpeechBubbleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a bubble that is already inflated; the returned object is the one whose setStep
    // callers then use.
    return (LayoutTutorialSpeechBubbleBinding)bind(component, view, R.layout.layout_tutorial_speech_bubble);
  }
}
