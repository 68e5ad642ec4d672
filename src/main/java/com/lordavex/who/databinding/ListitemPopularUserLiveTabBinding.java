/*
 * Declares the typed view references and the single bindable model for the live-tab popular-user
 * row layout, and leaves the model setter to a subclass that reacts to it. Callers get an instance
 * either by inflating R.layout.listitem_popular_user_live_tab through one of the inflate overloads
 * or by wrapping an already inflated view with bind. Every overload without a component argument
 * falls through to the default component from DataBindingUtil. The constructor only stores the
 * views it is handed, so the subclass must pass them in exactly the declared parameter order.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.model.ui.stream.SuggestedStreamUiModel;

public abstract class ListitemPopularUserLiveTabBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView ageTextview;

  @NonNull
  public final CardView containerView;

  @NonNull
  public final AppCompatImageView imageviewOnlineStatusIndicator;

  @NonNull
  public final AppCompatImageView imageviewPopularUserCountry;

  @NonNull
  public final LinearLayout linearlayoutCountryInfo;

  @NonNull
  public final LinearLayout linearlayoutFavCount;

  @NonNull
  public final LinearLayout linearlayoutLive;

  @NonNull
  public final LinearLayout linearlayoutOnlineStatusIndicator;

  @NonNull
  public final AppCompatImageView profilePictureImageview;

  @NonNull
  public final AppCompatImageButton startPrivateCallImageButton;

  @NonNull
  public final WhoTextView textviewLiveViewCount;

  @NonNull
  public final WhoTextView textviewOnlineStatusIndicator;

  @NonNull
  public final WhoTextView textviewPopularUserCountry;

  @NonNull
  public final WhoTextView textviewUserFavCount;

  @NonNull
  public final WhoTextView usernameTextview;

  @NonNull
  public final AppCompatImageView verifiedImageview;

  /**
   * Holds the last model passed to setModel; it is null until a model is set, and getModel returns
   * it as is.
   */
  @Bindable
  protected SuggestedStreamUiModel mModel;

  /**
   * Each view argument is assigned to the field of the same name; _localFieldCount goes straight
   * to ViewDataBinding and counts observed local fields, not views.
   */
  protected ListitemPopularUserLiveTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoTextView ageTextview, CardView containerView,
      AppCompatImageView imageviewOnlineStatusIndicator,
      AppCompatImageView imageviewPopularUserCountry, LinearLayout linearlayoutCountryInfo,
      LinearLayout linearlayoutFavCount, LinearLayout linearlayoutLive,
      LinearLayout linearlayoutOnlineStatusIndicator, AppCompatImageView profilePictureImageview,
      AppCompatImageButton startPrivateCallImageButton, WhoTextView textviewLiveViewCount,
      WhoTextView textviewOnlineStatusIndicator, WhoTextView textviewPopularUserCountry,
      WhoTextView textviewUserFavCount, WhoTextView usernameTextview,
      AppCompatImageView verifiedImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageTextview = ageTextview;
    this.containerView = containerView;
    this.imageviewOnlineStatusIndicator = imageviewOnlineStatusIndicator;
    this.imageviewPopularUserCountry = imageviewPopularUserCountry;
    this.linearlayoutCountryInfo = linearlayoutCountryInfo;
    this.linearlayoutFavCount = linearlayoutFavCount;
    this.linearlayoutLive = linearlayoutLive;
    this.linearlayoutOnlineStatusIndicator = linearlayoutOnlineStatusIndicator;
    this.profilePictureImageview = profilePictureImageview;
    this.startPrivateCallImageButton = startPrivateCallImageButton;
    this.textviewLiveViewCount = textviewLiveViewCount;
    this.textviewOnlineStatusIndicator = textviewOnlineStatusIndicator;
    this.textviewPopularUserCountry = textviewPopularUserCountry;
    this.textviewUserFavCount = textviewUserFavCount;
    this.usernameTextview = usernameTextview;
    this.verifiedImageview = verifiedImageview;
  }

  /**
   * The implementation in ListitemPopularUserLiveTabBindingImpl stores the model, marks it dirty
   * and requests a rebind.
   */
  public abstract void setModel(@Nullable SuggestedStreamUiModel model);

  @Nullable
  public SuggestedStreamUiModel getModel() {
    return mModel;
  }

  @NonNull
  public static ListitemPopularUserLiveTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemPopularUserLiveTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the overload below passes a null root and attachToRoot false, so
    // the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemPopularUserLiveTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListitemPopularUserLiveTabBinding>inflateInternal(inflater, R.layout.listitem_popular_user_live_tab, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ListitemPopularUserLiveTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, handing the layout id, parent and component to inflateInternal.
    return ViewDataBinding.<ListitemPopularUserLiveTabBinding>inflateInternal(inflater, R.layout.listitem_popular_user_live_tab, root, attachToRoot, component);
  }

  public static ListitemPopularUserLiveTabBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemPopularUserLiveTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind for this layout id is cast to this type, so the view must
    // come from listitem_popular_user_live_tab.
    return (ListitemPopularUserLiveTabBinding)bind(component, view, R.layout.listitem_popular_user_live_tab);
  }
}
