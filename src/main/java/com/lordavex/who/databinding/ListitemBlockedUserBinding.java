/*
 * Declares the typed view holder for listitem_blocked_user: a profile picture, a username and
 * country views, a VIP badge image, the main content container, and two nested bindings for
 * included agency and reseller badge layouts. It also carries one data variable, a
 * BlockedUsersUiModel, read through getModel and written through setModel, which a concrete
 * subclass implements. Static inflate and bind methods tie instances to the layout. The overloads
 * without a component forward to DataBindingUtil's default component.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.ui.blockedusers.BlockedUsersUiModel;

public abstract class ListitemBlockedUserBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout rather than a plain view. Its own views are reached
   * through it, for example agencyBadge.getRoot() for the included root.
   */
  @NonNull
  public final LayoutAgencyBadgeBinding agencyBadge;

  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  @NonNull
  public final ImageView imageviewPopularUserCountry;

  @NonNull
  public final LinearLayout linearlayoutCountry;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final LayoutResellerBadgeBinding resellerBadge;

  @NonNull
  public final WhoTextView textviewPopularUserCountry;

  @NonNull
  public final WhoTextView usernameTextview;

  @NonNull
  public final AppCompatImageView vipStateBadgeImage;

  @Bindable
  protected BlockedUsersUiModel mModel;

  /**
   * Parameters are sorted by field name and each is stored once, so a new view needs a matching
   * parameter here and an argument from the subclass.
   */
  protected ListitemBlockedUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAgencyBadgeBinding agencyBadge, CircularProfilePicture circularProfilePicture,
      ImageView imageviewPopularUserCountry, LinearLayout linearlayoutCountry,
      ConstraintLayout mainContent, LayoutResellerBadgeBinding resellerBadge,
      WhoTextView textviewPopularUserCountry, WhoTextView usernameTextview,
      AppCompatImageView vipStateBadgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agencyBadge = agencyBadge;
    this.circularProfilePicture = circularProfilePicture;
    this.imageviewPopularUserCountry = imageviewPopularUserCountry;
    this.linearlayoutCountry = linearlayoutCountry;
    this.mainContent = mainContent;
    this.resellerBadge = resellerBadge;
    this.textviewPopularUserCountry = textviewPopularUserCountry;
    this.usernameTextview = usernameTextview;
    this.vipStateBadgeImage = vipStateBadgeImage;
  }

  @Nullable
  public BlockedUsersUiModel getModel() {
    return mModel;
  }

  /**
   * Abstract: the concrete subclass decides how the model reaches the views, and getModel reflects
   * only what has been stored in mModel.
   */
  public abstract void setModel(@Nullable BlockedUsersUiModel model);

  @NonNull
  public static ListitemBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root that the caller must add to a
    // container.
    return ViewDataBinding.<ListitemBlockedUserBinding>inflateInternal(inflater, R.layout.listitem_blocked_user, null, false, component);
  }

  @NonNull
  public static ListitemBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListitemBlockedUserBinding>inflateInternal(inflater, R.layout.listitem_blocked_user, root, attachToRoot, component);
  }

  public static ListitemBlockedUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemBlockedUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from listitem_blocked_user.
    return (ListitemBlockedUserBinding)bind(component, view, R.layout.listitem_blocked_user);
  }
}
