/*
 * Gives typed access to the views of the activity_profile layout and holds a bindable
 * ProfileViewModel, so callers reach views without looking them up by id. A caller gets an
 * instance from inflate or bind. Each path resolves R.layout.activity_profile and lets
 * ViewDataBinding build a concrete subclass, whose constructor fills every final field once. The
 * model is written by the subclass's setModel into mModel and read back with getModel. Three
 * fields hold nested bindings for included layouts rather than plain views.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.callbutton.PrivateCallButton;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.ui.profile.ProfileViewModel;

/**
 * Abstract because setModel is left to a subclass. Every view field is final and assigned once in
 * the constructor, so a field never points at a different view afterwards.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView ageTextview;

  /**
   * A binding object for an included layout, not a View. Its own views are reached through its
   * fields, and agencyBadge.getRoot() gives the included layout's root.
   */
  @NonNull
  public final LayoutAgencyBadgeBinding agencyBadge;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final FrameLayout buttonFollow;

  @NonNull
  public final PrivateCallButton buttonPrivateCall;

  @NonNull
  public final ImageButton buttonReport;

  @NonNull
  public final AppCompatImageView buttonSendMessage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  @NonNull
  public final AppCompatImageView iconFollow;

  @NonNull
  public final ImageButton imageButtonProfileAdd;

  @NonNull
  public final AppCompatImageView imageViewIcPhotos;

  @NonNull
  public final AppCompatImageView imageViewIcStory;

  @NonNull
  public final AppCompatImageView imageviewUserCountry;

  @NonNull
  public final FrameLayout layoutFollowProgress;

  /**
   * Also a nested binding rather than a view, like agencyBadge and resellerBadge, so visibility or
   * layout changes go through its getRoot() or its fields.
   */
  @NonNull
  public final LayoutProfileFollowSummaryBinding layoutProfileFollowSummary;

  @NonNull
  public final LinearLayoutCompat linearlayoutEditProfile;

  @NonNull
  public final ConstraintLayout linearlayoutOtherProfileButtons;

  @NonNull
  public final ConstraintLayout lytAccountDeleted;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final FrameLayout profileFramelayout;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final ProgressBar progressbarFollow;

  @NonNull
  public final RecyclerView recycleviewPhotos;

  @NonNull
  public final RecyclerView recycleviewStories;

  /**
   * The third nested binding, for the reseller badge include.
   */
  @NonNull
  public final LayoutResellerBadgeBinding resellerBadge;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final WhoTextView textviewBio;

  @NonNull
  public final WhoTextView textviewFollow;

  @NonNull
  public final WhoTextView textviewNoPhotos;

  @NonNull
  public final WhoTextView textviewNoStories;

  @NonNull
  public final WhoTextView textviewUserCountry;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WhoTextView tvSharedId;

  @NonNull
  public final WhoTextView txtDeletedAccountDesc;

  @NonNull
  public final WhoTextView txtDeletedAccountTitle;

  @NonNull
  public final Space usernameSpace;

  @NonNull
  public final WhoTextView usernameTextview;

  @NonNull
  public final AppCompatImageView verifiedImageview;

  @NonNull
  public final AppCompatImageView vipStateBadgeImage;

  /**
   * Current view model, stored by the subclass's setModel. It is null until a model has been set,
   * so code reading it through getModel must handle null.
   */
  @Bindable
  protected ProfileViewModel mModel;

  /**
   * Parameters match the fields one to one and are passed by position, in the same alphabetical
   * order as the fields. Adding, removing or reordering a view means changing this signature and
   * the subclass's call together, or views land in the wrong fields. _localFieldCount is the
   * number of observed fields the subclass tracks, and it goes straight to ViewDataBinding.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoTextView ageTextview, LayoutAgencyBadgeBinding agencyBadge, AppBarLayout appBar,
      ImageButton buttonBack, FrameLayout buttonFollow, PrivateCallButton buttonPrivateCall,
      ImageButton buttonReport, AppCompatImageView buttonSendMessage, CardView cardView,
      CircularProfilePicture circularProfilePicture, AppCompatImageView iconFollow,
      ImageButton imageButtonProfileAdd, AppCompatImageView imageViewIcPhotos,
      AppCompatImageView imageViewIcStory, AppCompatImageView imageviewUserCountry,
      FrameLayout layoutFollowProgress, LayoutProfileFollowSummaryBinding layoutProfileFollowSummary,
      LinearLayoutCompat linearlayoutEditProfile, ConstraintLayout linearlayoutOtherProfileButtons,
      ConstraintLayout lytAccountDeleted, CoordinatorLayout mainContent,
      FrameLayout profileFramelayout, FrameLayout progressView, ProgressBar progressbarFollow,
      RecyclerView recycleviewPhotos, RecyclerView recycleviewStories,
      LayoutResellerBadgeBinding resellerBadge, SwipeRefreshLayout swiperefreshlayout,
      WhoTextView textviewBio, WhoTextView textviewFollow, WhoTextView textviewNoPhotos,
      WhoTextView textviewNoStories, WhoTextView textviewUserCountry, Toolbar toolbar,
      WhoTextView tvSharedId, WhoTextView txtDeletedAccountDesc,
      WhoTextView txtDeletedAccountTitle, Space usernameSpace, WhoTextView usernameTextview,
      AppCompatImageView verifiedImageview, AppCompatImageView vipStateBadgeImage) {
    // ViewDataBinding records the component, root and field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ageTextview = ageTextview;
    this.agencyBadge = agencyBadge;
    this.appBar = appBar;
    this.buttonBack = buttonBack;
    this.buttonFollow = buttonFollow;
    this.buttonPrivateCall = buttonPrivateCall;
    this.buttonReport = buttonReport;
    this.buttonSendMessage = buttonSendMessage;
    this.cardView = cardView;
    this.circularProfilePicture = circularProfilePicture;
    this.iconFollow = iconFollow;
    this.imageButtonProfileAdd = imageButtonProfileAdd;
    this.imageViewIcPhotos = imageViewIcPhotos;
    this.imageViewIcStory = imageViewIcStory;
    this.imageviewUserCountry = imageviewUserCountry;
    this.layoutFollowProgress = layoutFollowProgress;
    this.layoutProfileFollowSummary = layoutProfileFollowSummary;
    this.linearlayoutEditProfile = linearlayoutEditProfile;
    this.linearlayoutOtherProfileButtons = linearlayoutOtherProfileButtons;
    this.lytAccountDeleted = lytAccountDeleted;
    this.mainContent = mainContent;
    this.profileFramelayout = profileFramelayout;
    this.progressView = progressView;
    this.progressbarFollow = progressbarFollow;
    this.recycleviewPhotos = recycleviewPhotos;
    this.recycleviewStories = recycleviewStories;
    this.resellerBadge = resellerBadge;
    this.swiperefreshlayout = swiperefreshlayout;
    this.textviewBio = textviewBio;
    this.textviewFollow = textviewFollow;
    this.textviewNoPhotos = textviewNoPhotos;
    this.textviewNoStories = textviewNoStories;
    this.textviewUserCountry = textviewUserCountry;
    this.toolbar = toolbar;
    this.tvSharedId = tvSharedId;
    this.txtDeletedAccountDesc = txtDeletedAccountDesc;
    this.txtDeletedAccountTitle = txtDeletedAccountTitle;
    this.usernameSpace = usernameSpace;
    this.usernameTextview = usernameTextview;
    this.verifiedImageview = verifiedImageview;
    this.vipStateBadgeImage = vipStateBadgeImage;
  }

  /**
   * Implemented by the subclass; per the annotation, null is an accepted argument.
   */
  public abstract void setModel(@Nullable ProfileViewModel model);

  /**
   * Returns whatever mModel holds at the moment of the call, with no copy and no rebind.
   */
  @Nullable
  public ProfileViewModel getModel() {
    return mModel;
  }

  /**
   * Inflates activity_profile with the default DataBindingComponent. With attachToRoot true, the
   * new hierarchy is added to root. With false, root only supplies layout parameters, and the
   * caller adds getRoot() itself.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root have nothing to resolve
   * against. This suits passing getRoot() straight to setContentView.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from activity_profile instead of inflating a new one,
   * using the default component.
   */
  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here. inflateInternal inflates R.layout.activity_profile through
    // DataBindingUtil and returns the binding created for that layout.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} instead
   */
  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root fixed to null and attachToRoot to false.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  /**
   * @deprecated Use {@link #bind(View)} instead
   */
  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind looks up the binding for the view and layout id, and the cast
    // narrows the ViewDataBinding result to this type.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
