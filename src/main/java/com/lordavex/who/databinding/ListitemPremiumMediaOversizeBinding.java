/*
 * Gives typed access to the four views of the premium-media-oversize list item: a card, the
 * thumbnail inside it, a play icon and a size label. The static factories either inflate
 * listitem_premium_media_oversize or bind a view already inflated from it. Each plain overload
 * passes DataBindingUtil.getDefaultComponent() on to a deprecated overload that takes an explicit
 * component. That overload calls ViewDataBinding's bind or inflateInternal and casts the result to
 * this type.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ListitemPremiumMediaOversizeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewMediaThumbnail;

  @NonNull
  public final AppCompatImageView imageViewMediaThumbnail;

  @NonNull
  public final AppCompatImageView imageViewPlayIcon;

  @NonNull
  public final WhoTextView textViewMediaSize;

  /**
   * The subclass supplies the views already cast to these types, together with a local field count
   * of 0.
   */
  protected ListitemPremiumMediaOversizeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewMediaThumbnail,
      AppCompatImageView imageViewMediaThumbnail, AppCompatImageView imageViewPlayIcon,
      WhoTextView textViewMediaSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewMediaThumbnail = cardViewMediaThumbnail;
    this.imageViewMediaThumbnail = imageViewMediaThumbnail;
    this.imageViewPlayIcon = imageViewPlayIcon;
    this.textViewMediaSize = textViewMediaSize;
  }

  /**
   * Binds an existing view tree. The result is the subclass instance created for this layout id,
   * so the view must come from listitem_premium_media_oversize.
   */
  public static ListitemPremiumMediaOversizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null. With attachToRoot false, root is used only to produce layout parameters for
   * the inflated view.
   */
  @NonNull
  public static ListitemPremiumMediaOversizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts an explicit binding component; the public overloads reach this one with the default
   * component.
   */
  @Deprecated
  public static ListitemPremiumMediaOversizeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListitemPremiumMediaOversizeBinding)bind(component, view, R.layout.listitem_premium_media_oversize);
  }

  @Deprecated
  @NonNull
  public static ListitemPremiumMediaOversizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListitemPremiumMediaOversizeBinding)inflateInternal(inflater, R.layout.listitem_premium_media_oversize, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, so the inflated layout's root keeps no parent-derived
   * layout parameters until a caller adds it somewhere.
   */
  @NonNull
  public static ListitemPremiumMediaOversizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false directly, so the component is the only choice left to the caller.
   */
  @Deprecated
  @NonNull
  public static ListitemPremiumMediaOversizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListitemPremiumMediaOversizeBinding)inflateInternal(inflater, R.layout.listitem_premium_media_oversize, null, false, component);
  }
}
