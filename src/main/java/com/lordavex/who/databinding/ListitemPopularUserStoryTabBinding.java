/*
 * Declares the typed view references for the story-tab popular-user row, including a
 * PrivateCallButton and a CardPreviewView, plus two bindable variables: a FollowingUserUiModel
 * item and a nullable Boolean isCurrentUserPopular. The setters are abstract, so a subclass
 * decides how each variable reaches the views, while the getters simply return the last stored
 * value. Instances come from inflating R.layout.listitem_popular_user_story_tab or from bind on a
 * view of that layout, with the default DataBindingUtil component used wherever none is given. The
 * constructor stores each view it receives, so callers must pass them in the declared order.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.callbutton.PrivateCallButton;
import com.lordavex.who.stream.preview.CardPreviewView;
import com.lordavex.who.ui.main.favorites.FollowingUserUiModel;

public abstract class ListitemPopularUserStoryTabBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView ageTextview;

  @NonNull
  public final WhoTextView agencyTextview;

  @NonNull
  public final PrivateCallButton buttonPrivateCall;

  @NonNull
  public final CardPreviewView cardPreviewViewFollowings;

  @NonNull
  public final CardView containerView;

  @NonNull
  public final FrameLayout frameLayoutPrivateLiveStream;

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
  public final WhoTextView resellerTextview;

  @NonNull
  public final WhoTextView textviewLiveViewCount;

  @NonNull
  public final WhoTextView textviewOnlineStatusIndicator;

  @NonNull
  public final WhoTextView textviewPopularUserCountry;

  @NonNull
  public final WhoTextView textviewUserFavCount;

  @NonNull
  public final WhoTextView tvStreamerCoinsReceivedFromUser;

  @NonNull
  public final WhoTextView usernameTextview;

  @NonNull
  public final AppCompatImageView verifiedImageview;

  @NonNull
  public final AppCompatImageView vipStateBadgeImage;

  /**
   * Boxed Boolean, so it has three states: null until set, then true or false; readers must handle
   * null.
   */
  @Bindable
  protected Boolean mIsCurrentUserPopular;

  /**
   * Row data for the item; null until setItem is called.
   */
  @Bindable
  protected FollowingUserUiModel mItem;

  /**
   * Twenty-one views follow _localFieldCount and each lands in the field of the same name, so a
   * swapped pair of same-typed arguments would compile but bind the wrong view.
   */
  protected ListitemPopularUserStoryTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoTextView ageTextview, WhoTextView agencyTextview,
      PrivateCallButton buttonPrivateCall, CardPreviewView cardPreviewViewFollowings,
      CardView containerView, FrameLayout frameLayoutPrivateLiveStream,
      AppCompatImageView imageviewOnlineStatusIndicator,
      AppCompatImageView imageviewPopularUserCountry, LinearLayout linearlayoutCountryInfo,
      LinearLayout linearlayoutFavCount, LinearLayout linearlayoutLive,
      LinearLayout linearlayoutOnlineStatusIndicator, WhoTextView resellerTextview,
      WhoTextView textviewLiveViewCount, WhoTextView textviewOnlineStatusIndicator,
      WhoTextView textviewPopularUserCountry, WhoTextView textviewUserFavCount,
      WhoTextView tvStreamerCoinsReceivedFromUser, WhoTextView usernameTextview,
      AppCompatImageView verifiedImageview, AppCompatImageView vipStateBadgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageTextview = ageTextview;
    this.agencyTextview = agencyTextview;
    this.buttonPrivateCall = buttonPrivateCall;
    this.cardPreviewViewFollowings = cardPreviewViewFollowings;
    this.containerView = containerView;
    this.frameLayoutPrivateLiveStream = frameLayoutPrivateLiveStream;
    this.imageviewOnlineStatusIndicator = imageviewOnlineStatusIndicator;
    this.imageviewPopularUserCountry = imageviewPopularUserCountry;
    this.linearlayoutCountryInfo = linearlayoutCountryInfo;
    this.linearlayoutFavCount = linearlayoutFavCount;
    this.linearlayoutLive = linearlayoutLive;
    this.linearlayoutOnlineStatusIndicator = linearlayoutOnlineStatusIndicator;
    this.resellerTextview = resellerTextview;
    this.textviewLiveViewCount = textviewLiveViewCount;
    this.textviewOnlineStatusIndicator = textviewOnlineStatusIndicator;
    this.textviewPopularUserCountry = textviewPopularUserCountry;
    this.textviewUserFavCount = textviewUserFavCount;
    this.tvStreamerCoinsReceivedFromUser = tvStreamerCoinsReceivedFromUser;
    this.usernameTextview = usernameTextview;
    this.verifiedImageview = verifiedImageview;
    this.vipStateBadgeImage = vipStateBadgeImage;
  }

  /**
   * getIsCurrentUserPopular reads mIsCurrentUserPopular, so it reflects this setter only where the
   * subclass writes that field.
   */
  public abstract void setIsCurrentUserPopular(@Nullable Boolean isCurrentUserPopular);

  @Nullable
  public Boolean getIsCurrentUserPopular() {
    return mIsCurrentUserPopular;
  }

  /**
   * getItem reads mItem directly, with no rebind or copy.
   */
  public abstract void setItem(@Nullable FollowingUserUiModel item);

  @Nullable
  public FollowingUserUiModel getItem() {
    return mItem;
  }

  @NonNull
  public static ListitemPopularUserStoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemPopularUserStoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated detached and the caller adds its root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemPopularUserStoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false to inflateInternal.
    return ViewDataBinding.<ListitemPopularUserStoryTabBinding>inflateInternal(inflater, R.layout.listitem_popular_user_story_tab, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ListitemPopularUserStoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Common endpoint for the attached inflate path, taking the story-tab layout id.
    return ViewDataBinding.<ListitemPopularUserStoryTabBinding>inflateInternal(inflater, R.layout.listitem_popular_user_story_tab, root, attachToRoot, component);
  }

  public static ListitemPopularUserStoryTabBinding bind(@NonNull View view) {
    // Wraps an already inflated story-tab view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemPopularUserStoryTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for this layout id, so the view must have been
    // inflated from listitem_popular_user_story_tab.
    return (ListitemPopularUserStoryTabBinding)bind(component, view, R.layout.listitem_popular_user_story_tab);
  }
}
