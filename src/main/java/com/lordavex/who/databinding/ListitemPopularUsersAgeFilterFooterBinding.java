/*
 * Exposes the four views of the popular-users age-filter footer layout as public final fields, and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Each non-deprecated factory passes DataBindingUtil's default component to its deprecated twin.
 * The twin hands the layout id to ViewDataBinding's bind or inflateInternal and casts the result.
 * The concrete subclass fills the fields through the protected constructor.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ListitemPopularUsersAgeFilterFooterBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton determineAgeRangeButton;

  @NonNull
  public final WhoTextView feedSeenAllBody;

  @NonNull
  public final WhoTextView feedSeenAllHeader;

  @NonNull
  public final AppCompatImageView sadImageView;

  /**
   * The local field count goes to ViewDataBinding unchanged; the subclass passes 0, so no
   * observable fields are tracked for this layout.
   */
  protected ListitemPopularUsersAgeFilterFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton determineAgeRangeButton, WhoTextView feedSeenAllBody,
      WhoTextView feedSeenAllHeader, AppCompatImageView sadImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.determineAgeRangeButton = determineAgeRangeButton;
    this.feedSeenAllBody = feedSeenAllBody;
    this.feedSeenAllHeader = feedSeenAllHeader;
    this.sadImageView = sadImageView;
  }

  /**
   * Wraps a view that was already inflated elsewhere, for example a recycled list item, using the
   * default component.
   */
  public static ListitemPopularUsersAgeFilterFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the new view is added to root; otherwise root only supplies the
   * layout parameters and the view comes back detached.
   */
  @NonNull
  public static ListitemPopularUsersAgeFilterFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if the view was inflated from listitem_popular_users_age_filter_footer,
   * because the layout id passed here decides which binding class is built.
   */
  @Deprecated
  public static ListitemPopularUsersAgeFilterFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListitemPopularUsersAgeFilterFooterBinding)bind(component, view, R.layout.listitem_popular_users_age_filter_footer);
  }

  @Deprecated
  @NonNull
  public static ListitemPopularUsersAgeFilterFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ListitemPopularUsersAgeFilterFooterBinding)inflateInternal(inflater, R.layout.listitem_popular_users_age_filter_footer, root, attachToRoot, component);
  }

  /**
   * With no parent, the view is inflated with a null root and attachToRoot false, so the layout_
   * attributes on the layout's root have no parent to be resolved against.
   */
  @NonNull
  public static ListitemPopularUsersAgeFilterFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemPopularUsersAgeFilterFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ListitemPopularUsersAgeFilterFooterBinding)inflateInternal(inflater, R.layout.listitem_popular_users_age_filter_footer, null, false, component);
  }
}
