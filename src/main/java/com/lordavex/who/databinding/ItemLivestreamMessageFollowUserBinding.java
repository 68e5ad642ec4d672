/*
 * Exposes four views of the follow-user message item as public final fields, plus static factories
 * that inflate the layout or wrap a view already inflated from it. Calls without a component use
 * DataBindingUtil's default one and pass through to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_livestream_message_follow_user. The root view is reached
 * through the base class's getRoot(), not through a field here.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ItemLivestreamMessageFollowUserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView livestreamMessageFollowUser;

  @NonNull
  public final WhoTextView livestreamMessageTextMessage;

  @NonNull
  public final AppCompatImageView livestreamMessageUserImage;

  @NonNull
  public final LinearLayoutCompat normalUserLayoutLl;

  /**
   * Only stores the references it is given. The subclass passes 0 as _localFieldCount, so no
   * fields are observed.
   */
  protected ItemLivestreamMessageFollowUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView livestreamMessageFollowUser,
      WhoTextView livestreamMessageTextMessage, AppCompatImageView livestreamMessageUserImage,
      LinearLayoutCompat normalUserLayoutLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.livestreamMessageFollowUser = livestreamMessageFollowUser;
    this.livestreamMessageTextMessage = livestreamMessageTextMessage;
    this.livestreamMessageUserImage = livestreamMessageUserImage;
    this.normalUserLayoutLl = normalUserLayoutLl;
  }

  @NonNull
  public static ItemLivestreamMessageFollowUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Fetches the default component and goes through the two-argument overload, which inflates
    // with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLivestreamMessageFollowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLivestreamMessageFollowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the message layout and returns the binding created for it; root
    // only supplies layout params unless attachToRoot is true.
    return ViewDataBinding.<ItemLivestreamMessageFollowUserBinding>inflateInternal(inflater, R.layout.item_livestream_message_follow_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLivestreamMessageFollowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.<ItemLivestreamMessageFollowUserBinding>inflateInternal(inflater, R.layout.item_livestream_message_follow_user, null, false, component);
  }

  public static ItemLivestreamMessageFollowUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLivestreamMessageFollowUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding looked up by this
    // layout id.
    return (ItemLivestreamMessageFollowUserBinding)bind(component, view, R.layout.item_livestream_message_follow_user);
  }
}
