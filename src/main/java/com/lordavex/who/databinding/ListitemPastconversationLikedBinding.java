/*
 * Gives typed access to the four id-bearing views of the liked-count card and creates instances
 * either by inflating R.layout.listitem_pastconversation_liked or by wrapping a view already
 * inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload ends in ViewDataBinding.bind, both with that layout id. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The view fields are final and are
 * set once by the constructor, so owners read them after creation and never reassign them.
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
 * Binding for R.layout.listitem_pastconversation_liked, the card that counts the users who liked
 * the current user.
 */
public abstract class ListitemPastconversationLikedBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView containerView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageviewLikedBackground;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageviewLikedHeart;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView textviewLikedCount;

  /**
   * Called by the concrete subclass with views it has already located. _localFieldCount is the
   * number of observed fields the subclass tracks, and it goes straight to ViewDataBinding.
   */
  protected ListitemPastconversationLikedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView containerView,
      androidx.appcompat.widget.AppCompatImageView imageviewLikedBackground,
      androidx.appcompat.widget.AppCompatImageView imageviewLikedHeart,
      com.lordavex.who.customviews.WhoTextView textviewLikedCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerView = containerView;
    this.imageviewLikedBackground = imageviewLikedBackground;
    this.imageviewLikedHeart = imageviewLikedHeart;
    this.textviewLikedCount = textviewLikedCount;
  }

  /**
   * This is the usual entry point for a list adapter. With attachToRoot false, the parent only
   * supplies layout params, as with LayoutInflater.inflate, and the caller adds the view itself.
   */
  @NonNull
  public static ListitemPastconversationLikedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemPastconversationLikedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListitemPastconversationLikedBinding>inflateInternal(inflater, R.layout.listitem_pastconversation_liked, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to resolve
   * against.
   */
  @NonNull
  public static ListitemPastconversationLikedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemPastconversationLikedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListitemPastconversationLikedBinding>inflateInternal(inflater, R.layout.listitem_pastconversation_liked, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout. The cast holds because the layout id
   * selects this binding type.
   */
  public static ListitemPastconversationLikedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemPastconversationLikedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListitemPastconversationLikedBinding)bind(component, view, R.layout.listitem_pastconversation_liked);
  }
}
