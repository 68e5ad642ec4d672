/*
 * Typed binding for layout_livestream_bottom_view, holding direct references to nine views: two
 * PrivateCallButton instances, a chat row and its text, an earnings ConstraintLayout, two earnings
 * text views, a coin image and a centre Guideline. It declares no bindable variables, so its role
 * is to hand these references to callers, including the container binding that holds it as a
 * field. The static inflate overloads call ViewDataBinding.inflateInternal with the layout id, and
 * bind casts the result of ViewDataBinding.bind. The short forms pass DataBindingUtil's default
 * component.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.callbutton.PrivateCallButton;

public abstract class LayoutLivestreamBottomViewBinding extends ViewDataBinding {
  /**
   * Two separate call buttons are kept; this binding does not choose which one is visible.
   */
  @NonNull
  public final PrivateCallButton buttonPrivateCall;

  @NonNull
  public final PrivateCallButton buttonPrivateCallIsolated;

  @NonNull
  public final ImageView coinGainedImage;

  @NonNull
  public final WhoTextView earningsTextView;

  /**
   * A Guideline draws nothing and only gives constraint anchors inside a ConstraintLayout.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final LinearLayoutCompat livestreamChat;

  @NonNull
  public final WhoTextView livestreamChatText;

  @NonNull
  public final ConstraintLayout livestreamEarnings;

  @NonNull
  public final WhoTextView tvEarnings;

  /**
   * Parameters come in alphabetical field order, which differs from the index order the subclass
   * reads them in (4, 5, 8, 7, 3, 1, 2, 6, 9), so adding a view means updating both lists
   * together.
   */
  protected LayoutLivestreamBottomViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PrivateCallButton buttonPrivateCall,
      PrivateCallButton buttonPrivateCallIsolated, ImageView coinGainedImage,
      WhoTextView earningsTextView, Guideline guidelineCenter, LinearLayoutCompat livestreamChat,
      WhoTextView livestreamChatText, ConstraintLayout livestreamEarnings,
      WhoTextView tvEarnings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrivateCall = buttonPrivateCall;
    this.buttonPrivateCallIsolated = buttonPrivateCallIsolated;
    this.coinGainedImage = coinGainedImage;
    this.earningsTextView = earningsTextView;
    this.guidelineCenter = guidelineCenter;
    this.livestreamChat = livestreamChat;
    this.livestreamChatText = livestreamChatText;
    this.livestreamEarnings = livestreamEarnings;
    this.tvEarnings = tvEarnings;
  }

  /**
   * Attaches to a view that is already inflated, using the default component.
   */
  public static LayoutLivestreamBottomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLivestreamBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLivestreamBottomViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from layout_livestream_bottom_view.
    return (LayoutLivestreamBottomViewBinding)bind(component, view, R.layout.layout_livestream_bottom_view);
  }

  @Deprecated
  @NonNull
  public static LayoutLivestreamBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLivestreamBottomViewBinding>inflateInternal(inflater, R.layout.layout_livestream_bottom_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLivestreamBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLivestreamBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave attaching to the caller.
    return ViewDataBinding.<LayoutLivestreamBottomViewBinding>inflateInternal(inflater, R.layout.layout_livestream_bottom_view, null, false, component);
  }
}
