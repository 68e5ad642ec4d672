/*
 * Exposes the copy-to-clipboard layout's three views: an icon image, plus two WhoTextView fields
 * for a label and a value. The access comes from inflating the layout or from binding to a view
 * already inflated from it. The overloads lacking a component delegate to those taking one,
 * passing the default binding component. Every path therefore reaches inflateInternal or the base
 * bind with R.layout.view_copy_clipboard.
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
import com.lordavex.who.customviews.WhoTextView;

public abstract class ViewCopyClipboardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView copyIcon;

  @NonNull
  public final WhoTextView textViewClipboardLabel;

  @NonNull
  public final WhoTextView textViewClipboardValue;

  /**
   * Assigns the views the subclass found. _localFieldCount passes through unchanged for the base
   * class's observed-field tracking.
   */
  protected ViewCopyClipboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView copyIcon, WhoTextView textViewClipboardLabel,
      WhoTextView textViewClipboardValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyIcon = copyIcon;
    this.textViewClipboardLabel = textViewClipboardLabel;
    this.textViewClipboardValue = textViewClipboardValue;
  }

  @NonNull
  public static ViewCopyClipboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCopyClipboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root is used only for
    // layout parameters.
    return ViewDataBinding.<ViewCopyClipboardBinding>inflateInternal(inflater, R.layout.view_copy_clipboard, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCopyClipboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCopyClipboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back unattached.
    return ViewDataBinding.<ViewCopyClipboardBinding>inflateInternal(inflater, R.layout.view_copy_clipboard, null, false, component);
  }

  public static ViewCopyClipboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses a view that already carries this layout and returns the binding for it.
   */
  @Deprecated
  public static ViewCopyClipboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCopyClipboardBinding)bind(component, view, R.layout.view_copy_clipboard);
  }
}
