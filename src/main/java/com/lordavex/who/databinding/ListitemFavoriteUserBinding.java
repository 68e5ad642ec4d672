/*
 * Exposes the views of the listitem_favorite_user row as final fields. These include a profile
 * picture stack, a username, a country flag with its label, verified, live and VIP badge images,
 * an online-status indicator and a remove button. The static inflate overloads create the row from
 * R.layout.listitem_favorite_user, and the bind overloads wrap an existing row view. Each overload
 * defers to ViewDataBinding and uses the default component when none is passed. The fields only
 * hold references, so showing data means setting it on these views directly.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ListitemFavoriteUserBinding extends ViewDataBinding {
  /**
   * The fields keep the concrete custom types from the layout, WhoButton and WhoTextView. Their
   * own methods are therefore callable without casts.
   */
  @NonNull
  public final WhoButton appCompatButtonRemove;

  /**
   * Despite the word Container in its name, this field is an ImageView. The CardView that wraps
   * the online indicator is onlineStatusIndicatorContainer.
   */
  @NonNull
  public final ImageView imageviewOnlineStatusIndicatorContainer;

  @NonNull
  public final ImageView imageviewPopularUserCountry;

  @NonNull
  public final LinearLayout linearlayoutCountry;

  /**
   * The live, verified and VIP images are separate fields, so each badge can be shown or hidden on
   * its own.
   */
  @NonNull
  public final AppCompatImageView liveImageview;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CardView onlineStatusIndicatorContainer;

  @NonNull
  public final CardView popularUserBadgeContainer;

  /**
   * profilePictureContainer, profilePictureCardview and profilePictureImageview are three distinct
   * views. Visibility or size can therefore be changed at each level without touching the others.
   */
  @NonNull
  public final CardView profilePictureCardview;

  @NonNull
  public final FrameLayout profilePictureContainer;

  @NonNull
  public final ImageView profilePictureImageview;

  @NonNull
  public final WhoTextView textviewPopularUserCountry;

  @NonNull
  public final WhoTextView usernameTextview;

  @NonNull
  public final AppCompatImageView verifiedImageview;

  @NonNull
  public final AppCompatImageView vipStateBadgeImage;

  /**
   * The view parameters follow the alphabetical order of the field names, not their position in
   * the layout. Any caller passing views by position must keep exactly this order, or views land
   * in the wrong fields and the casts fail.
   */
  protected ListitemFavoriteUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoButton appCompatButtonRemove, ImageView imageviewOnlineStatusIndicatorContainer,
      ImageView imageviewPopularUserCountry, LinearLayout linearlayoutCountry, AppCompatImageView liveImageview,
      ConstraintLayout mainContent, CardView onlineStatusIndicatorContainer, CardView popularUserBadgeContainer,
      CardView profilePictureCardview, FrameLayout profilePictureContainer, ImageView profilePictureImageview,
      WhoTextView textviewPopularUserCountry, WhoTextView usernameTextview, AppCompatImageView verifiedImageview,
      AppCompatImageView vipStateBadgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is set once here, so a binding keeps the same view objects for its whole
    // life. A recycled row reuses them rather than replacing them.
    this.appCompatButtonRemove = appCompatButtonRemove;
    this.imageviewOnlineStatusIndicatorContainer = imageviewOnlineStatusIndicatorContainer;
    this.imageviewPopularUserCountry = imageviewPopularUserCountry;
    this.linearlayoutCountry = linearlayoutCountry;
    this.liveImageview = liveImageview;
    this.mainContent = mainContent;
    this.onlineStatusIndicatorContainer = onlineStatusIndicatorContainer;
    this.popularUserBadgeContainer = popularUserBadgeContainer;
    this.profilePictureCardview = profilePictureCardview;
    this.profilePictureContainer = profilePictureContainer;
    this.profilePictureImageview = profilePictureImageview;
    this.textviewPopularUserCountry = textviewPopularUserCountry;
    this.usernameTextview = usernameTextview;
    this.verifiedImageview = verifiedImageview;
    this.vipStateBadgeImage = vipStateBadgeImage;
  }

  @NonNull
  public static ListitemFavoriteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemFavoriteUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemFavoriteUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with R.layout.listitem_favorite_user. A null component
    // is allowed and means no custom binding adapters are supplied.
    return ViewDataBinding.<ListitemFavoriteUserBinding>inflateInternal(inflater, R.layout.listitem_favorite_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListitemFavoriteUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListitemFavoriteUserBinding>inflateInternal(inflater, R.layout.listitem_favorite_user, null, false, component);
  }

  public static ListitemFavoriteUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemFavoriteUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so this cast depends on the view having come
    // from listitem_favorite_user.
    return (ListitemFavoriteUserBinding)bind(component, view, R.layout.listitem_favorite_user);
  }
}
