/*
 * Exposes the favorite button and the primary and secondary notification texts of the
 * view_in_call_notification layout as typed fields. Instances are created either by inflating that
 * layout or by binding a view already inflated from it. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding so that it creates the concrete subclass.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ViewInCallNotificationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton buttonFavorite;

  @NonNull
  public final WhoTextView textNotificationMessage;

  @NonNull
  public final WhoTextView textNotificationSecondaryMessage;

  /**
   * The parameters follow the field order, not the order of the views in the layout; the subclass
   * reorders the views it found to fit.
   */
  protected ViewInCallNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton buttonFavorite,
      WhoTextView textNotificationMessage, WhoTextView textNotificationSecondaryMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFavorite = buttonFavorite;
    this.textNotificationMessage = textNotificationMessage;
    this.textNotificationSecondaryMessage = textNotificationSecondaryMessage;
  }

  @NonNull
  public static ViewInCallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the deprecated overload with DataBindingUtil's default component, which is
    // the component last set there, or null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewInCallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewInCallNotificationBinding>inflateInternal(inflater, R.layout.view_in_call_notification, null, false, bindingComponent);
  }

  @NonNull
  public static ViewInCallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewInCallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewInCallNotificationBinding>inflateInternal(inflater, R.layout.view_in_call_notification, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps an existing view inflated from this layout instead of inflating a new one.
   */
  public static ViewInCallNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInCallNotificationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ViewInCallNotificationBinding)bind(bindingComponent, view, R.layout.view_in_call_notification);
  }
}
