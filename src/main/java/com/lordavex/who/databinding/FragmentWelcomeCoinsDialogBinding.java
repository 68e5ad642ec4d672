/*
 * Declares handles to the welcome-coins dialog's views and holds the bindable view model that
 * drives them. The static inflate and bind overloads all lead into ViewDataBinding with the
 * fragment_welcome_coins_dialog layout. The concrete subclass supplies the view lookup and the
 * setModel logic that stores mModel and triggers a rebind. getModel returns the stored model, so
 * it is null until setModel runs.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.domain.mediaplayer.view.MediaPlayerView;
import com.lordavex.who.ui.dialog.welcomecoins.WelcomeCoinsViewModel;

/**
 * Abstract because setModel is left to the subclass, which must assign mModel itself before
 * getModel can return it.
 */
public abstract class FragmentWelcomeCoinsDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonContinue;

  @NonNull
  public final ImageView imageviewFirstframeVideo;

  @NonNull
  public final LinearLayout linearlayoutWelcomeCoins;

  @NonNull
  public final MediaPlayerView mediaPlayerViewWelcomeCoins;

  @NonNull
  public final WhoTextView textviewCoinAmount;

  @Bindable
  protected WelcomeCoinsViewModel mModel;

  /**
   * Only the five view handles are taken here. mModel is not a constructor argument and starts as
   * null.
   */
  protected FragmentWelcomeCoinsDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonContinue, ImageView imageviewFirstframeVideo,
      LinearLayout linearlayoutWelcomeCoins, MediaPlayerView mediaPlayerViewWelcomeCoins,
      WhoTextView textviewCoinAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.imageviewFirstframeVideo = imageviewFirstframeVideo;
    this.linearlayoutWelcomeCoins = linearlayoutWelcomeCoins;
    this.mediaPlayerViewWelcomeCoins = mediaPlayerViewWelcomeCoins;
    this.textviewCoinAmount = textviewCoinAmount;
  }

  @NonNull
  public static FragmentWelcomeCoinsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWelcomeCoinsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only lends its
    // layout parameters.
    return ViewDataBinding.<FragmentWelcomeCoinsDialogBinding>inflateInternal(inflater, R.layout.fragment_welcome_coins_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWelcomeCoinsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWelcomeCoinsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is neither attached nor given a parent's layout
    // parameters.
    return ViewDataBinding.<FragmentWelcomeCoinsDialogBinding>inflateInternal(inflater, R.layout.fragment_welcome_coins_dialog, null, false, component);
  }

  public static FragmentWelcomeCoinsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWelcomeCoinsDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of fragment_welcome_coins_dialog. The base helper returns the binding
    // for that view, which is then cast to this type.
    return (FragmentWelcomeCoinsDialogBinding)bind(component, view, R.layout.fragment_welcome_coins_dialog);
  }

  /**
   * Gets the model.
   */
  @Nullable
  public WelcomeCoinsViewModel getModel() {
    // Returns whatever setModel last stored, including null.
    return mModel;
  }

  /**
   * Sets the model.
   * @param model the model
   */
  public abstract void setModel(@Nullable WelcomeCoinsViewModel model);
}
