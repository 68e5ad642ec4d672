/*
 * Holds the views of R.layout.bottom_sheet_apply_streamer_notification: an enable button, an
 * image, a title, a description and a later link. It also holds one bindable
 * ApplyStreamerNotificationBottomSheet that the layout's clicks call into. The subclass stores the
 * sheet through setSheet and schedules a rebind, and getSheet reads the same field. Static inflate
 * and bind overloads without a component pass DataBindingUtil's default component to deprecated
 * overloads that inflate or bind against this layout id.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.applystreamer.applyresult.notificationpermission.ApplyStreamerNotificationBottomSheet;

public abstract class BottomSheetApplyStreamerNotificationBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonEnableNotificationPermission;

  @NonNull
  public final AppCompatImageView imageViewLoveNotification;

  @NonNull
  public final WhoTextView textViewDescription;

  @NonNull
  public final WhoTextView textViewLater;

  @NonNull
  public final WhoTextView textViewTitle;

  /**
   * Stays null until setSheet runs; the subclass reads it when a click arrives, so clicks before
   * then do nothing.
   */
  @Bindable
  protected ApplyStreamerNotificationBottomSheet mSheet;

  /**
   * Parameter order differs from slot order: BottomSheetApplyStreamerNotificationBindingImpl
   * passes slots 1, 3, 5, 2 and 4 for these five views.
   */
  protected BottomSheetApplyStreamerNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonEnableNotificationPermission,
      AppCompatImageView imageViewLoveNotification, WhoTextView textViewDescription,
      WhoTextView textViewLater, WhoTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonEnableNotificationPermission = buttonEnableNotificationPermission;
    this.imageViewLoveNotification = imageViewLoveNotification;
    this.textViewDescription = textViewDescription;
    this.textViewLater = textViewLater;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Implementations keep the value in mSheet, because getSheet and the click handling read that
   * field.
   */
  public abstract void setSheet(@Nullable ApplyStreamerNotificationBottomSheet sheet);

  @Nullable
  public ApplyStreamerNotificationBottomSheet getSheet() {
    return mSheet;
  }

  @NonNull
  public static BottomSheetApplyStreamerNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetApplyStreamerNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetApplyStreamerNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetApplyStreamerNotificationBinding>inflateInternal(inflater, R.layout.bottom_sheet_apply_streamer_notification, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetApplyStreamerNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null as the parent means the view gets no layout parameters from a container and is
    // not attached.
    return ViewDataBinding.<BottomSheetApplyStreamerNotificationBinding>inflateInternal(inflater, R.layout.bottom_sheet_apply_streamer_notification, null, false, component);
  }

  public static BottomSheetApplyStreamerNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetApplyStreamerNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This wraps an already inflated view, and the cast holds only if that view's root came from
    // this layout.
    return (BottomSheetApplyStreamerNotificationBinding)bind(component, view, R.layout.bottom_sheet_apply_streamer_notification);
  }
}
