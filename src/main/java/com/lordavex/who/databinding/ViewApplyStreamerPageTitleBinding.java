/*
 * Publishes the five views of the view_apply_streamer_page_title layout, two frame containers, two
 * image views and a custom text view, and supplies the bind and inflate entry points for it. Each
 * short overload substitutes DataBindingUtil's default component and forwards to a deprecated
 * overload. That overload calls the library's bind or inflateInternal with this layout id and
 * casts the result to this type. The constructor only stores the views it receives; finding them
 * is left to the concrete subclass.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ViewApplyStreamerPageTitleBinding extends ViewDataBinding {
  /**
   * Container for the chat image; the subclass fills it from binding slot 2.
   */
  @NonNull
  public final FrameLayout frameLayoutChatContainer;

  /**
   * Container for the logout image; filled from binding slot 0.
   */
  @NonNull
  public final FrameLayout frameLayoutLogoutContainer;

  /**
   * Chat icon, found by its image_view_chat id and placed in slot 4.
   */
  @NonNull
  public final AppCompatImageView imageViewChat;

  /**
   * Logout icon, found by its image_view_logout id and placed in slot 3.
   */
  @NonNull
  public final AppCompatImageView imageViewLogout;

  /**
   * Page title text, taken from binding slot 1.
   */
  @NonNull
  public final WhoTextView textViewPageTitle;

  protected ViewApplyStreamerPageTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayoutChatContainer,
      FrameLayout frameLayoutLogoutContainer, AppCompatImageView imageViewChat,
      AppCompatImageView imageViewLogout, WhoTextView textViewPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutChatContainer = frameLayoutChatContainer;
    this.frameLayoutLogoutContainer = frameLayoutLogoutContainer;
    this.imageViewChat = imageViewChat;
    this.imageViewLogout = imageViewLogout;
    this.textViewPageTitle = textViewPageTitle;
  }

  /**
   * Uses the default component; the view should come from an inflated
   * view_apply_streamer_page_title layout.
   */
  public static ViewApplyStreamerPageTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewApplyStreamerPageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewApplyStreamerPageTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view tree instead of inflating a new one; the cast depends on the library
    // building the matching subclass.
    return (ViewApplyStreamerPageTitleBinding)bind(component, view, R.layout.view_apply_streamer_page_title);
  }

  @Deprecated
  @NonNull
  public static ViewApplyStreamerPageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and with attachToRoot true it also receives the inflated
    // views.
    return (ViewApplyStreamerPageTitleBinding)inflateInternal(inflater, R.layout.view_apply_streamer_page_title, root, attachToRoot, component);
  }

  @NonNull
  public static ViewApplyStreamerPageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewApplyStreamerPageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the views to a
    // container.
    return (ViewApplyStreamerPageTitleBinding)inflateInternal(inflater, R.layout.view_apply_streamer_page_title, null, false, component);
  }
}
