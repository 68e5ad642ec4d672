/*
 * Declares typed references to the views of the fragment_livestream_profile_overlay layout and to
 * its two included badge bindings, plus static factories that inflate or bind that layout. The
 * constructor only stores what it is given; a concrete subclass resolves each view and passes it
 * in. The non-deprecated factories supply the default DataBindingComponent and delegate to the
 * deprecated overloads, which cast the base ViewDataBinding results to this type.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentLivestreamProfileOverlayBinding extends ViewDataBinding {
  /**
   * This is the binding object of an included layout, not a view; its own root sits in this
   * layout's view tree.
   */
  @NonNull
  public final LayoutAgencyBadgeBinding agencyBadge;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final LinearLayoutCompat layoutActionButtons;

  @NonNull
  public final LinearLayoutCompat layoutFollow;

  @NonNull
  public final LinearLayoutCompat layoutMessage;

  @NonNull
  public final LinearLayoutCompat lytAccountDeleted;

  @NonNull
  public final LinearLayoutCompat profileOverlayAdministrationContainer;

  @NonNull
  public final LottieAnimationView profileOverlayAnimation;

  @NonNull
  public final FrameLayout profileOverlayFrame;

  @NonNull
  public final LinearLayoutCompat profileOverlayInfoContainer;

  @NonNull
  public final WhoTextView profileOverlayLive;

  @NonNull
  public final LinearLayoutCompat profileOverlayLiveContainer;

  @NonNull
  public final WhoTextView profileOverlayLocation;

  @NonNull
  public final AppCompatImageView profileOverlayPicture;

  @NonNull
  public final LinearLayoutCompat profileOverlayReportContainer;

  @NonNull
  public final WhoTextView profileOverlayUserBio;

  @NonNull
  public final LinearLayoutCompat profileOverlayUserLocationContainer;

  @NonNull
  public final WhoTextView profileOverlayUserName;

  /**
   * Like agencyBadge, this is an included layout's binding, so its views are reached through this
   * object.
   */
  @NonNull
  public final LayoutResellerBadgeBinding resellerBadge;

  @NonNull
  public final WhoTextView tvFollow;

  @NonNull
  public final AppCompatImageView vipStateBadgeImage;

  /**
   * All arguments are positional and many share a type, such as the ten LinearLayoutCompat
   * parameters. A subclass that passes them in the wrong order still compiles but stores the wrong
   * view in a field.
   */
  protected FragmentLivestreamProfileOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutAgencyBadgeBinding agencyBadge, AppCompatImageView ivFollow,
      LinearLayoutCompat layoutActionButtons, LinearLayoutCompat layoutFollow,
      LinearLayoutCompat layoutMessage, LinearLayoutCompat lytAccountDeleted,
      LinearLayoutCompat profileOverlayAdministrationContainer,
      LottieAnimationView profileOverlayAnimation, FrameLayout profileOverlayFrame,
      LinearLayoutCompat profileOverlayInfoContainer, WhoTextView profileOverlayLive,
      LinearLayoutCompat profileOverlayLiveContainer, WhoTextView profileOverlayLocation,
      AppCompatImageView profileOverlayPicture,
      LinearLayoutCompat profileOverlayReportContainer, WhoTextView profileOverlayUserBio,
      LinearLayoutCompat profileOverlayUserLocationContainer, WhoTextView profileOverlayUserName,
      LayoutResellerBadgeBinding resellerBadge, WhoTextView tvFollow,
      AppCompatImageView vipStateBadgeImage) {
    // _localFieldCount tells ViewDataBinding how many observable slots to track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.agencyBadge = agencyBadge;
    this.ivFollow = ivFollow;
    this.layoutActionButtons = layoutActionButtons;
    this.layoutFollow = layoutFollow;
    this.layoutMessage = layoutMessage;
    this.lytAccountDeleted = lytAccountDeleted;
    this.profileOverlayAdministrationContainer = profileOverlayAdministrationContainer;
    this.profileOverlayAnimation = profileOverlayAnimation;
    this.profileOverlayFrame = profileOverlayFrame;
    this.profileOverlayInfoContainer = profileOverlayInfoContainer;
    this.profileOverlayLive = profileOverlayLive;
    this.profileOverlayLiveContainer = profileOverlayLiveContainer;
    this.profileOverlayLocation = profileOverlayLocation;
    this.profileOverlayPicture = profileOverlayPicture;
    this.profileOverlayReportContainer = profileOverlayReportContainer;
    this.profileOverlayUserBio = profileOverlayUserBio;
    this.profileOverlayUserLocationContainer = profileOverlayUserLocationContainer;
    this.profileOverlayUserName = profileOverlayUserName;
    this.resellerBadge = resellerBadge;
    this.tvFollow = tvFollow;
    this.vipStateBadgeImage = vipStateBadgeImage;
  }

  /**
   * Binds a view that is already inflated from this layout, using the default component set on
   * DataBindingUtil.
   */
  public static FragmentLivestreamProfileOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLivestreamProfileOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root is
    // only used to produce layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLivestreamProfileOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view really comes from fragment_livestream_profile_overlay,
    // since the binding class is chosen from that layout id.
    return (FragmentLivestreamProfileOverlayBinding)bind(component, view, R.layout.fragment_livestream_profile_overlay);
  }

  @Deprecated
  @NonNull
  public static FragmentLivestreamProfileOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and builds its binding, which is then cast to this
    // type.
    return (FragmentLivestreamProfileOverlayBinding)inflateInternal(inflater, R.layout.fragment_livestream_profile_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLivestreamProfileOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLivestreamProfileOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the result is not attached to any parent and receives
    // no parent layout parameters.
    return (FragmentLivestreamProfileOverlayBinding)inflateInternal(inflater, R.layout.fragment_livestream_profile_overlay, null, false, component);
  }
}
