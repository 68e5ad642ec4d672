/*
 * Wraps the fragment_inbox layout in typed references to its views plus two bindable view models
 * for the inbox screen. The static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that has already been
 * inflated. Every overload without an explicit component falls back to
 * DataBindingUtil.getDefaultComponent(). The instance returned passes its root and each located
 * view to the protected constructor, which stores them in final fields. The model setters are
 * abstract, so the concrete subclass decides how assigning mModel or mPremiumMediaModel refreshes
 * bound expressions, while the getters only read those fields.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.BannerView;
import com.lordavex.who.customviews.ChatEditText;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.premiummediaprogress.PremiumMediaUploadProgressView;
import com.lordavex.who.ui.main.inbox.InboxViewModel;
import com.lordavex.who.ui.premiummedia.CommonMediaCompressAndUploadViewModel;

/**
 * Abstract because setModel and setPremiumMediaModel have no body here; the instance actually
 * returned by inflate or bind is a concrete subclass, cast back to this type.
 */
public abstract class FragmentInboxBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatImageView buttonDelete;

  @NonNull
  public final AppCompatImageView buttonMore;

  @NonNull
  public final AppCompatImageView buttonPin;

  @NonNull
  public final ConstraintLayout constraintlayoutBackground;

  @NonNull
  public final ConstraintLayout constraintlayoutSearchUser;

  @NonNull
  public final ConstraintLayout containerPremiumMediaEvent;

  @NonNull
  public final ChatEditText edittextSearchUser;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final ImageView imageViewNotification;

  @NonNull
  public final ImageView imageviewCancelSearch;

  @NonNull
  public final ImageView imageviewFilterUnreadMessages;

  @NonNull
  public final ImageView imageviewSearchUser;

  @NonNull
  public final BannerView inboxBannerView;

  @NonNull
  public final AppCompatImageView ivInfo;

  /**
   * This is a nested binding for an included layout, not a View, so the empty-state views of the
   * main tab are reached through its own fields.
   */
  @NonNull
  public final LayoutEmptyInboxMainTabBinding layoutEmptyMainTab;

  /**
   * Same nesting as layoutEmptyMainTab, covering the empty state of the other inbox tabs.
   */
  @NonNull
  public final LayoutEmptyInboxOthersTabBinding layoutEmptyOthersTab;

  @NonNull
  public final ConstraintLayout layoutMainContent;

  @NonNull
  public final ConstraintLayout layoutNotification;

  /**
   * Nested binding for the included bulk premium-media send button; its inner views are fields of
   * that binding, not of this class.
   */
  @NonNull
  public final ButtonSendBulkPremiumMediaBinding layoutPremiumMediaContainer;

  @NonNull
  public final ConstraintLayout layoutPremiumMediaOuterContainer;

  @NonNull
  public final ProgressBar progressbarData;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView selectionRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final TabLayout tabLayoutInbox;

  @NonNull
  public final WhoTextView textViewInboxTitle;

  @NonNull
  public final WhoTextView textViewSelectedCount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarSelection;

  @NonNull
  public final WhoTextView tvPremiumMediaEventMessage;

  @NonNull
  public final ViewPager2 viewPagerInboxTab;

  @NonNull
  public final PremiumMediaUploadProgressView viewPremiumMediaProgress;

  @NonNull
  public final View viewUnseenNotification;

  @Bindable
  protected InboxViewModel mModel;

  /**
   * Also null until setPremiumMediaModel is called; layout expressions that read it must cope with
   * a missing model.
   */
  @Bindable
  protected CommonMediaCompressAndUploadViewModel mPremiumMediaModel;

  /**
   * Each argument maps one-to-one, by position, onto the final field of the same name. Reordering
   * the parameters without matching every caller would silently assign views to the wrong fields,
   * because several share a type, such as the ConstraintLayout and ImageView groups.
   */
  protected FragmentInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, AppCompatImageView buttonBack, AppCompatImageView buttonDelete,
      AppCompatImageView buttonMore, AppCompatImageView buttonPin,
      ConstraintLayout constraintlayoutBackground, ConstraintLayout constraintlayoutSearchUser,
      ConstraintLayout containerPremiumMediaEvent, ChatEditText edittextSearchUser,
      RecyclerView filterRecyclerView, ImageView imageViewNotification,
      ImageView imageviewCancelSearch, ImageView imageviewFilterUnreadMessages,
      ImageView imageviewSearchUser, BannerView inboxBannerView, AppCompatImageView ivInfo,
      LayoutEmptyInboxMainTabBinding layoutEmptyMainTab,
      LayoutEmptyInboxOthersTabBinding layoutEmptyOthersTab, ConstraintLayout layoutMainContent,
      ConstraintLayout layoutNotification, ButtonSendBulkPremiumMediaBinding layoutPremiumMediaContainer,
      ConstraintLayout layoutPremiumMediaOuterContainer, ProgressBar progressbarData,
      NestedScrollView scrollView, RecyclerView selectionRecyclerView,
      SwipeRefreshLayout swiperefreshlayout, TabLayout tabLayoutInbox,
      WhoTextView textViewInboxTitle, WhoTextView textViewSelectedCount, Toolbar toolbar,
      Toolbar toolbarSelection, WhoTextView tvPremiumMediaEventMessage,
      ViewPager2 viewPagerInboxTab, PremiumMediaUploadProgressView viewPremiumMediaProgress,
      View viewUnseenNotification) {
    // Java requires the super call first. It hands the binding component, the root view and the
    // local field count to ViewDataBinding, and only then are the view fields filled in.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.buttonBack = buttonBack;
    this.buttonDelete = buttonDelete;
    this.buttonMore = buttonMore;
    this.buttonPin = buttonPin;
    this.constraintlayoutBackground = constraintlayoutBackground;
    this.constraintlayoutSearchUser = constraintlayoutSearchUser;
    this.containerPremiumMediaEvent = containerPremiumMediaEvent;
    this.edittextSearchUser = edittextSearchUser;
    this.filterRecyclerView = filterRecyclerView;
    this.imageViewNotification = imageViewNotification;
    this.imageviewCancelSearch = imageviewCancelSearch;
    this.imageviewFilterUnreadMessages = imageviewFilterUnreadMessages;
    this.imageviewSearchUser = imageviewSearchUser;
    this.inboxBannerView = inboxBannerView;
    this.ivInfo = ivInfo;
    this.layoutEmptyMainTab = layoutEmptyMainTab;
    this.layoutEmptyOthersTab = layoutEmptyOthersTab;
    this.layoutMainContent = layoutMainContent;
    this.layoutNotification = layoutNotification;
    this.layoutPremiumMediaContainer = layoutPremiumMediaContainer;
    this.layoutPremiumMediaOuterContainer = layoutPremiumMediaOuterContainer;
    this.progressbarData = progressbarData;
    this.scrollView = scrollView;
    this.selectionRecyclerView = selectionRecyclerView;
    this.swiperefreshlayout = swiperefreshlayout;
    this.tabLayoutInbox = tabLayoutInbox;
    this.textViewInboxTitle = textViewInboxTitle;
    this.textViewSelectedCount = textViewSelectedCount;
    this.toolbar = toolbar;
    this.toolbarSelection = toolbarSelection;
    this.tvPremiumMediaEventMessage = tvPremiumMediaEventMessage;
    this.viewPagerInboxTab = viewPagerInboxTab;
    this.viewPremiumMediaProgress = viewPremiumMediaProgress;
    this.viewUnseenNotification = viewUnseenNotification;
  }

  /**
   * The concrete subclass stores the model in mModel and triggers a rebind; passing null clears
   * it.
   */
  public abstract void setModel(@Nullable InboxViewModel model);

  @Nullable
  public InboxViewModel getModel() {
    return mModel;
  }

  public abstract void setPremiumMediaModel(@Nullable CommonMediaCompressAndUploadViewModel premiumMediaModel);

  @Nullable
  public CommonMediaCompressAndUploadViewModel getPremiumMediaModel() {
    return mPremiumMediaModel;
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing null and false here gives the same detached result as the single-argument overload,
    // but the caller chooses the binding component.
    return (FragmentInboxBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inbox, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate path ends here, always with R.layout.fragment_inbox. The cast holds because
    // inflateInternal builds the binding registered for that layout.
    return (FragmentInboxBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inbox, root, attachToRoot, bindingComponent);
  }

  /**
   * The view must be the root of an already-inflated fragment_inbox hierarchy; it is bound using
   * the default component.
   */
  public static FragmentInboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInboxBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Calls ViewDataBinding's bind with the layout id, so the binding matches the fragment_inbox
    // resource for the given view.
    return (FragmentInboxBinding)bind(bindingComponent, view, R.layout.fragment_inbox);
  }
}
