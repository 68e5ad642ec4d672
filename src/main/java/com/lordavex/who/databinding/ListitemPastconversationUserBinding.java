/*
 * Gives typed, final access to the twelve id-bearing views of the past-conversation user card.
 * Instances come from inflating R.layout.listitem_pastconversation_user or from wrapping a view
 * already inflated from it. All inflate overloads lead into ViewDataBinding.inflateInternal and
 * both bind overloads into ViewDataBinding.bind, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Nothing here sets view content: the owner of the binding
 * reads these fields after creation to fill in text and images and to attach listeners.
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
 * Binding for R.layout.listitem_pastconversation_user, the card of a user met in a past call: the
 * picture, name and age, date and duration of the call, remaining time, like count and status.
 */
public abstract class ListitemPastconversationUserBinding extends ViewDataBinding {
  /**
   * One of six WhoTextView fields in this binding. Their text is set by whatever code holds the
   * binding, not by the binding itself.
   */
  @NonNull
  public final com.lordavex.who.customviews.WhoTextView ageTextview;

  /**
   * An image button. Any click handling must be attached by the caller, because the binding sets
   * no listener.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton buttonReportVideo;

  @NonNull
  public final androidx.cardview.widget.CardView containerView;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView dateTextview;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView durationTextview;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageviewOnlineStatusIndicator;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageviewPopularUserBadge;

  @NonNull
  public final android.widget.LinearLayout linearlayoutLikeCount;

  /**
   * Target for the user's picture. The binding loads no image into it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView profilePictureImageview;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView textviewPastconversationTimer;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView textviewUserLikeCount;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView usernameTextview;

  /**
   * Parameters come in alphabetical field order, not in the index order of the concrete subclass's
   * table, so that subclass must pick each argument from its own slot.
   */
  protected ListitemPastconversationUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.lordavex.who.customviews.WhoTextView ageTextview,
      androidx.appcompat.widget.AppCompatImageButton buttonReportVideo,
      androidx.cardview.widget.CardView containerView,
      com.lordavex.who.customviews.WhoTextView dateTextview,
      com.lordavex.who.customviews.WhoTextView durationTextview,
      androidx.appcompat.widget.AppCompatImageView imageviewOnlineStatusIndicator,
      androidx.appcompat.widget.AppCompatImageView imageviewPopularUserBadge,
      android.widget.LinearLayout linearlayoutLikeCount,
      androidx.appcompat.widget.AppCompatImageView profilePictureImageview,
      com.lordavex.who.customviews.WhoTextView textviewPastconversationTimer,
      com.lordavex.who.customviews.WhoTextView textviewUserLikeCount,
      com.lordavex.who.customviews.WhoTextView usernameTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageTextview = ageTextview;
    this.buttonReportVideo = buttonReportVideo;
    this.containerView = containerView;
    this.dateTextview = dateTextview;
    this.durationTextview = durationTextview;
    this.imageviewOnlineStatusIndicator = imageviewOnlineStatusIndicator;
    this.imageviewPopularUserBadge = imageviewPopularUserBadge;
    this.linearlayoutLikeCount = linearlayoutLikeCount;
    this.profilePictureImageview = profilePictureImageview;
    this.textviewPastconversationTimer = textviewPastconversationTimer;
    this.textviewUserLikeCount = textviewUserLikeCount;
    this.usernameTextview = usernameTextview;
  }

  /**
   * With attachToRoot false, the parent only lends layout params, which suits adapters that add
   * the view themselves.
   */
  @NonNull
  public static ListitemPastconversationUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemPastconversationUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListitemPastconversationUserBinding>inflateInternal(inflater, R.layout.listitem_pastconversation_user, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to resolve
   * against.
   */
  @NonNull
  public static ListitemPastconversationUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemPastconversationUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListitemPastconversationUserBinding>inflateInternal(inflater, R.layout.listitem_pastconversation_user, null, false, component);
  }

  /**
   * Wraps an existing view from this layout. The cast depends on the layout id choosing this
   * binding type.
   */
  public static ListitemPastconversationUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemPastconversationUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListitemPastconversationUserBinding)bind(component, view, R.layout.listitem_pastconversation_user);
  }
}
