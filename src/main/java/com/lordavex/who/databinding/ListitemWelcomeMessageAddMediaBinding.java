/*
 * Gives typed access to the single containerView card of listitem_welcome_message_add_media and
 * supplies the static factories that produce the binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, filling in DataBindingUtil's default
 * component when the caller gives none. The bind overloads wrap a view that was inflated
 * elsewhere.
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
 * Binding for R.layout.listitem_welcome_message_add_media, the tile that adds a photo or video to
 * the welcome message.
 */
public abstract class ListitemWelcomeMessageAddMediaBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView containerView;

  /**
   * The card is assigned once here; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ListitemWelcomeMessageAddMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView containerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerView = containerView;
  }

  @NonNull
  public static ListitemWelcomeMessageAddMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemWelcomeMessageAddMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has no effect and no layout parameters are taken from a
    // parent.
    return ViewDataBinding.<ListitemWelcomeMessageAddMediaBinding>inflateInternal(inflater, R.layout.listitem_welcome_message_add_media, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemWelcomeMessageAddMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemWelcomeMessageAddMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates detached: the null parent and false flag skip both attachment and parent
    // layout parameters.
    return ViewDataBinding.<ListitemWelcomeMessageAddMediaBinding>inflateInternal(inflater, R.layout.listitem_welcome_message_add_media, null, false, component);
  }

  public static ListitemWelcomeMessageAddMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemWelcomeMessageAddMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which layout the view came from.
    return (ListitemWelcomeMessageAddMediaBinding)bind(component, view, R.layout.listitem_welcome_message_add_media);
  }
}
