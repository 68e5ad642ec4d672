/*
 * Typed binding for layout_livestream_container. It holds, in final fields, the message list and
 * its host, the message box with its text field and send button, the top menu, the bottom menu,
 * gift and hamburger controls, a start-private-livestream button, a Lottie animation view and a
 * special-offer button. The bottom menu is held as a nested LayoutLivestreamBottomViewBinding
 * rather than as a plain view, so callers reach its call buttons and earnings views through that
 * object. No bindable variables are declared. The static inflate overloads call
 * ViewDataBinding.inflateInternal with the layout id, bind casts the result of
 * ViewDataBinding.bind, and the short forms pass DataBindingUtil's default component.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.LiveStreamTopViewLayout;
import com.lordavex.who.customviews.NestedScrollableHost;
import com.lordavex.who.customviews.SpecialOfferCrazySaleButton;
import com.lordavex.who.customviews.WhoEditText;

public abstract class LayoutLivestreamContainerBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineMessagesVertical;

  /**
   * Because this is a binding of an included layout, its views are fields of that object and not
   * of this container, and its dirty state is kept in that binding.
   */
  @NonNull
  public final LayoutLivestreamBottomViewBinding livestreamBottomMenu;

  @NonNull
  public final ConstraintLayout livestreamForegroundContainer;

  @NonNull
  public final AppCompatImageButton livestreamHamburgerMenu;

  @NonNull
  public final ConstraintLayout livestreamMessageBoxContainer;

  @NonNull
  public final AppCompatImageButton livestreamMessageSend;

  @NonNull
  public final WhoEditText livestreamMessageText;

  @NonNull
  public final RecyclerView livestreamMessagesRv;

  /**
   * The host and the RecyclerView it sits beside in this list of fields are exposed separately, so
   * callers can reach either.
   */
  @NonNull
  public final NestedScrollableHost livestreamMessagesRvContainer;

  @NonNull
  public final AppCompatImageView livestreamSendGift;

  @NonNull
  public final AppCompatImageButton livestreamStreamerStartPrivateLivestream;

  @NonNull
  public final LiveStreamTopViewLayout livestreamTopMenu;

  /**
   * A view from the Lottie library; no code in this class starts or stops its animation.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final SpecialOfferCrazySaleButton specialOfferCrazySaleButton;

  /**
   * Takes fourteen views in alphabetical field order, with the bottom menu passed as a binding
   * that is already built rather than as a raw view. _localFieldCount goes to ViewDataBinding
   * unchanged, and every field is final, so all the views must be resolved before this runs.
   */
  protected LayoutLivestreamContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineMessagesVertical,
      LayoutLivestreamBottomViewBinding livestreamBottomMenu,
      ConstraintLayout livestreamForegroundContainer,
      AppCompatImageButton livestreamHamburgerMenu,
      ConstraintLayout livestreamMessageBoxContainer,
      AppCompatImageButton livestreamMessageSend, WhoEditText livestreamMessageText,
      RecyclerView livestreamMessagesRv, NestedScrollableHost livestreamMessagesRvContainer,
      AppCompatImageView livestreamSendGift,
      AppCompatImageButton livestreamStreamerStartPrivateLivestream,
      LiveStreamTopViewLayout livestreamTopMenu, LottieAnimationView lottieAnimationView,
      SpecialOfferCrazySaleButton specialOfferCrazySaleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineMessagesVertical = guidelineMessagesVertical;
    this.livestreamBottomMenu = livestreamBottomMenu;
    this.livestreamForegroundContainer = livestreamForegroundContainer;
    this.livestreamHamburgerMenu = livestreamHamburgerMenu;
    this.livestreamMessageBoxContainer = livestreamMessageBoxContainer;
    this.livestreamMessageSend = livestreamMessageSend;
    this.livestreamMessageText = livestreamMessageText;
    this.livestreamMessagesRv = livestreamMessagesRv;
    this.livestreamMessagesRvContainer = livestreamMessagesRvContainer;
    this.livestreamSendGift = livestreamSendGift;
    this.livestreamStreamerStartPrivateLivestream = livestreamStreamerStartPrivateLivestream;
    this.livestreamTopMenu = livestreamTopMenu;
    this.lottieAnimationView = lottieAnimationView;
    this.specialOfferCrazySaleButton = specialOfferCrazySaleButton;
  }

  /**
   * Attaches to a view inflated elsewhere, using the default component.
   */
  public static LayoutLivestreamContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLivestreamContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLivestreamContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the view came from layout_livestream_container.
    return (LayoutLivestreamContainerBinding)bind(component, view, R.layout.layout_livestream_container);
  }

  @Deprecated
  @NonNull
  public static LayoutLivestreamContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the views for this layout id and returns the matching binding, typed
    // here as the container binding.
    return ViewDataBinding.<LayoutLivestreamContainerBinding>inflateInternal(inflater, R.layout.layout_livestream_container, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLivestreamContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLivestreamContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root has no parent layout params
    // until the caller adds it to a parent.
    return ViewDataBinding.<LayoutLivestreamContainerBinding>inflateInternal(inflater, R.layout.layout_livestream_container, null, false, component);
  }
}
