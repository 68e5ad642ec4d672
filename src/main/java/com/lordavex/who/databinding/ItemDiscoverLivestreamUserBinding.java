/*
 * Gives typed references to ten views of the discover user card and the static ways to get them:
 * the inflate overloads create the view tree from the layout through
 * ViewDataBinding.inflateInternal, while bind wraps a tree that already exists. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() to the overload that
 * takes one. As a result, every path ends in the same library call with the same layout id. The
 * fields are set once, by the protected constructor, which a subclass calls with the views it has
 * located.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

/**
 * Binding for R.layout.item_discover_livestream_user, one user card of the discover grid: the card
 * preview, name and age, badges, online status, live-stream info and the private call button.
 */
public abstract class ItemDiscoverLivestreamUserBinding extends ViewDataBinding {
  @NonNull
  public final com.lordavex.who.stream.preview.CardPreviewView cardPreviewViewDiscover;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageviewOnlineStatusIndicator;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageviewVerified;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageviewVip;

  @NonNull
  public final android.widget.LinearLayout layoutLivestream;

  @NonNull
  public final android.widget.FrameLayout layoutPrivateLivestream;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton startPrivateCallImageButton;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView textViewLiveViewerCount;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView textviewNameAge;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView textviewOnlineStatusIndicatorText;

  /**
   * Receives views already found in the inflated tree, and _localFieldCount is the number of
   * observable fields the subclass tracks. Every reference is final, so it stays tied to the views
   * of this one inflation for the life of the binding.
   */
  protected ItemDiscoverLivestreamUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.lordavex.who.stream.preview.CardPreviewView cardPreviewViewDiscover,
      androidx.appcompat.widget.AppCompatImageView imageviewOnlineStatusIndicator,
      androidx.appcompat.widget.AppCompatImageView imageviewVerified,
      androidx.appcompat.widget.AppCompatImageView imageviewVip,
      android.widget.LinearLayout layoutLivestream,
      android.widget.FrameLayout layoutPrivateLivestream,
      androidx.appcompat.widget.AppCompatImageButton startPrivateCallImageButton,
      com.lordavex.who.customviews.WhoTextView textViewLiveViewerCount,
      com.lordavex.who.customviews.WhoTextView textviewNameAge,
      com.lordavex.who.customviews.WhoTextView textviewOnlineStatusIndicatorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPreviewViewDiscover = cardPreviewViewDiscover;
    this.imageviewOnlineStatusIndicator = imageviewOnlineStatusIndicator;
    this.imageviewVerified = imageviewVerified;
    this.imageviewVip = imageviewVip;
    this.layoutLivestream = layoutLivestream;
    this.layoutPrivateLivestream = layoutPrivateLivestream;
    this.startPrivateCallImageButton = startPrivateCallImageButton;
    this.textViewLiveViewerCount = textViewLiveViewerCount;
    this.textviewNameAge = textviewNameAge;
    this.textviewOnlineStatusIndicatorText = textviewOnlineStatusIndicatorText;
  }

  @NonNull
  public static ItemDiscoverLivestreamUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the default component, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiscoverLivestreamUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the new card is not
    // added to it. With true, the inflater adds it to root.
    return ViewDataBinding.<ItemDiscoverLivestreamUserBinding>inflateInternal(inflater, R.layout.item_discover_livestream_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiscoverLivestreamUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiscoverLivestreamUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root is created without layout params from any parent until a caller
    // adds it somewhere.
    return ViewDataBinding.<ItemDiscoverLivestreamUserBinding>inflateInternal(inflater, R.layout.item_discover_livestream_user, null, false, component);
  }

  /**
   * This is the form most callers use. It wraps a card view that is already inflated instead of
   * creating a new one.
   */
  public static ItemDiscoverLivestreamUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscoverLivestreamUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind is typed to ViewDataBinding and needs the layout id to pick the binding
    // class, hence the cast and the explicit id.
    return (ItemDiscoverLivestreamUserBinding)bind(component, view, R.layout.item_discover_livestream_user);
  }
}
