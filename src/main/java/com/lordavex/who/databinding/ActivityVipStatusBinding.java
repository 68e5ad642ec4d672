/*
 * Holds typed references to the views of the VIP status screen and offers static ways to create
 * them. The inflate overloads and the bind overloads each pass through to a form that takes a
 * component, and those forms hand the fixed layout activity_vip_status to ViewDataBinding. A
 * concrete subclass maps the inflated view tree and sets every final field once through the
 * protected constructor. After inflate or bind returns, callers read the fields directly. The
 * included privileges section is exposed as its own binding object rather than as a plain view.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;

/**
 * The constructor is protected, so code outside this package and its subclasses cannot call it;
 * instances come from the static inflate and bind methods below.
 */
public abstract class ActivityVipStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout appBarLayoutContainer;

  @NonNull
  public final WhoButton buttonPurchaseCoin;

  @NonNull
  public final WhoButton buttonVipInfo;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  @NonNull
  public final AppCompatImageView crownIconImageView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The three tier guidelines are declared in alphabetical order (bronze, gold, silver). The
   * constructor takes them in that same order, so a subclass must pass them by position, not by
   * tier.
   */
  @NonNull
  public final Guideline guidelineBronzeVip;

  @NonNull
  public final Guideline guidelineGoldVip;

  @NonNull
  public final Guideline guidelineSilverVip;

  @NonNull
  public final AppCompatImageButton imageButtonBack;

  @NonNull
  public final AppCompatImageView imageViewBronzeVipLine;

  @NonNull
  public final AppCompatImageView imageViewGoldVipLine;

  @NonNull
  public final AppCompatImageView imageViewSilverVipLine;

  @NonNull
  public final AppCompatImageView imageViewVipPrivilegesEndIcon;

  @NonNull
  public final AppCompatImageView imageViewVipPrivilegesIcon;

  /**
   * Typed only as View, so a caller needs a cast to reach anything beyond the base View API. The
   * implementation finds it by id, in slot 3 of its bindings array.
   */
  @NonNull
  public final View layoutNewFeature;

  @NonNull
  public final LinearLayout layoutPurchaseHistory;

  @NonNull
  public final ProgressBar levelProgressBar;

  @NonNull
  public final LinearLayoutCompat linearLayoutVipUser;

  @NonNull
  public final WhoTextView oldPurchaseHistoryText;

  /**
   * One of two scroll containers in this binding; the other is vipScrollView, which is a
   * NestedScrollView. Each type has its own scrolling behaviour, so do not use one in place of the
   * other.
   */
  @NonNull
  public final ScrollView pageContent;

  @NonNull
  public final WhoTextView textViewBronzeVipValue;

  @NonNull
  public final WhoTextView textViewGoldVipValue;

  @NonNull
  public final WhoTextView textViewLastDaysBoughtCoin;

  @NonNull
  public final WhoTextView textViewLastDaysCoin;

  @NonNull
  public final WhoTextView textViewSilverVipValue;

  @NonNull
  public final WhoTextView textViewToolBar;

  @NonNull
  public final WhoTextView textViewVipPrivileges;

  @NonNull
  public final LinearLayoutCompat userNameLayout;

  @NonNull
  public final AppCompatImageView userVipBadge;

  @NonNull
  public final View viewVipPrivilegesLeftDivider;

  @NonNull
  public final View viewVipPrivilegesRightDivider;

  @NonNull
  public final WhoTextView vipAgreementTv;

  @NonNull
  public final WhoTextView vipNotActiveTv;

  @NonNull
  public final RecyclerView vipOlderPurchasesRecyclerView;

  @NonNull
  public final WhoTextView vipPrivilegesButtonTextView;

  /**
   * A nested binding for an included layout, not a view, so its own fields reach the included
   * views. The implementation forwards invalidation, pending-binding checks and the lifecycle
   * owner to it.
   */
  @NonNull
  public final LayoutVipPrivilagesBinding vipPrivilegesLayout;

  /**
   * Despite the Button in its name, this is a ConstraintLayout. The implementation takes it from
   * bindings slot 2, a view located by tag rather than by id.
   */
  @NonNull
  public final ConstraintLayout vipPrivilegesVipButton;

  @NonNull
  public final RecyclerView vipRecyclerView;

  @NonNull
  public final NestedScrollView vipScrollView;

  @NonNull
  public final WhoTextView vipUserNameTv;

  @NonNull
  public final LottieAnimationView vipWingLottie;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the implementation passes 1,
   * for the included binding. Arguments must line up with the fields by position. Twelve
   * parameters are WhoTextView, so swapping two of them would still compile and would bind the
   * wrong view.
   */
  protected ActivityVipStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout appBarLayoutContainer,
      WhoButton buttonPurchaseCoin, WhoButton buttonVipInfo, Guideline centerGuideline,
      CircularProfilePicture circularProfilePicture, AppCompatImageView crownIconImageView,
      FrameLayout frameLayout, Guideline guidelineBronzeVip, Guideline guidelineGoldVip,
      Guideline guidelineSilverVip, AppCompatImageButton imageButtonBack,
      AppCompatImageView imageViewBronzeVipLine, AppCompatImageView imageViewGoldVipLine,
      AppCompatImageView imageViewSilverVipLine, AppCompatImageView imageViewVipPrivilegesEndIcon,
      AppCompatImageView imageViewVipPrivilegesIcon, View layoutNewFeature,
      LinearLayout layoutPurchaseHistory, ProgressBar levelProgressBar,
      LinearLayoutCompat linearLayoutVipUser, WhoTextView oldPurchaseHistoryText,
      ScrollView pageContent, WhoTextView textViewBronzeVipValue, WhoTextView textViewGoldVipValue,
      WhoTextView textViewLastDaysBoughtCoin, WhoTextView textViewLastDaysCoin,
      WhoTextView textViewSilverVipValue, WhoTextView textViewToolBar,
      WhoTextView textViewVipPrivileges, LinearLayoutCompat userNameLayout,
      AppCompatImageView userVipBadge, View viewVipPrivilegesLeftDivider,
      View viewVipPrivilegesRightDivider, WhoTextView vipAgreementTv, WhoTextView vipNotActiveTv,
      RecyclerView vipOlderPurchasesRecyclerView, WhoTextView vipPrivilegesButtonTextView,
      LayoutVipPrivilagesBinding vipPrivilegesLayout, ConstraintLayout vipPrivilegesVipButton,
      RecyclerView vipRecyclerView, NestedScrollView vipScrollView, WhoTextView vipUserNameTv,
      LottieAnimationView vipWingLottie) {
    // The base class is set up first, with the root view and the component, before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.appBarLayoutContainer = appBarLayoutContainer;
    this.buttonPurchaseCoin = buttonPurchaseCoin;
    this.buttonVipInfo = buttonVipInfo;
    this.centerGuideline = centerGuideline;
    this.circularProfilePicture = circularProfilePicture;
    this.crownIconImageView = crownIconImageView;
    this.frameLayout = frameLayout;
    this.guidelineBronzeVip = guidelineBronzeVip;
    this.guidelineGoldVip = guidelineGoldVip;
    this.guidelineSilverVip = guidelineSilverVip;
    this.imageButtonBack = imageButtonBack;
    this.imageViewBronzeVipLine = imageViewBronzeVipLine;
    this.imageViewGoldVipLine = imageViewGoldVipLine;
    this.imageViewSilverVipLine = imageViewSilverVipLine;
    this.imageViewVipPrivilegesEndIcon = imageViewVipPrivilegesEndIcon;
    this.imageViewVipPrivilegesIcon = imageViewVipPrivilegesIcon;
    this.layoutNewFeature = layoutNewFeature;
    this.layoutPurchaseHistory = layoutPurchaseHistory;
    this.levelProgressBar = levelProgressBar;
    this.linearLayoutVipUser = linearLayoutVipUser;
    this.oldPurchaseHistoryText = oldPurchaseHistoryText;
    this.pageContent = pageContent;
    this.textViewBronzeVipValue = textViewBronzeVipValue;
    this.textViewGoldVipValue = textViewGoldVipValue;
    this.textViewLastDaysBoughtCoin = textViewLastDaysBoughtCoin;
    this.textViewLastDaysCoin = textViewLastDaysCoin;
    this.textViewSilverVipValue = textViewSilverVipValue;
    this.textViewToolBar = textViewToolBar;
    this.textViewVipPrivileges = textViewVipPrivileges;
    this.userNameLayout = userNameLayout;
    this.userVipBadge = userVipBadge;
    this.viewVipPrivilegesLeftDivider = viewVipPrivilegesLeftDivider;
    this.viewVipPrivilegesRightDivider = viewVipPrivilegesRightDivider;
    this.vipAgreementTv = vipAgreementTv;
    this.vipNotActiveTv = vipNotActiveTv;
    this.vipOlderPurchasesRecyclerView = vipOlderPurchasesRecyclerView;
    this.vipPrivilegesButtonTextView = vipPrivilegesButtonTextView;
    this.vipPrivilegesLayout = vipPrivilegesLayout;
    this.vipPrivilegesVipButton = vipPrivilegesVipButton;
    this.vipRecyclerView = vipRecyclerView;
    this.vipScrollView = vipScrollView;
    this.vipUserNameTv = vipUserNameTv;
    this.vipWingLottie = vipWingLottie;
  }

  /**
   * Delegates with DataBindingUtil's default component, which stays null unless one has been set.
   * When attachToRoot is true, the inflated tree is added to root.
   */
  @NonNull
  public static ActivityVipStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent, so the returned tree is detached and root-dependent layout parameters are
   * not resolved against a parent.
   */
  @NonNull
  public static ActivityVipStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the next overload. Because the layout id is fixed, this
    // class only ever inflates activity_vip_status.
    return ViewDataBinding.<ActivityVipStatusBinding>inflateInternal(inflater, R.layout.activity_vip_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVipStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipStatusBinding>inflateInternal(inflater, R.layout.activity_vip_status, null, false, component);
  }

  /**
   * Use this for a view tree already inflated from activity_vip_status, for example one set as an
   * activity's content, instead of inflating a new tree.
   */
  public static ActivityVipStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding that the base lookup creates for R.layout.activity_vip_status
    // being an implementation of this class.
    return (ActivityVipStatusBinding)bind(component, view, R.layout.activity_vip_status);
  }
}
