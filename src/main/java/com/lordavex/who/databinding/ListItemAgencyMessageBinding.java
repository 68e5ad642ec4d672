/*
 * Declares the typed view holder for the list_item_agency_message layout: a button, a LinearLayout
 * container and three text views, each passed in once through the constructor and kept as a final
 * field. Static inflate and bind methods resolve the layout resource and return an instance of a
 * concrete subclass. The overloads without a component argument forward to the ones that take one
 * and supply DataBindingUtil's default component.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ListItemAgencyMessageBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonView;

  @NonNull
  public final LinearLayout layoutGiftMessageAddressee;

  @NonNull
  public final WhoTextView textViewDescription;

  @NonNull
  public final WhoTextView textViewTime;

  @NonNull
  public final WhoTextView textViewTitle;

  /**
   * Subclasses must pass the views in this parameter order. It differs from the slot order in
   * which they find the views in the layout, so each argument has to be cast from its own slot.
   */
  protected ListItemAgencyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoButton buttonView, LinearLayout layoutGiftMessageAddressee,
      WhoTextView textViewDescription, WhoTextView textViewTime, WhoTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonView = buttonView;
    this.layoutGiftMessageAddressee = layoutGiftMessageAddressee;
    this.textViewDescription = textViewDescription;
    this.textViewTime = textViewTime;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static ListItemAgencyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemAgencyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // the caller has to add it to a container.
    return ViewDataBinding.<ListItemAgencyMessageBinding>inflateInternal(inflater, R.layout.list_item_agency_message, null, false, component);
  }

  @NonNull
  public static ListItemAgencyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemAgencyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the usual LayoutInflater behaviour applies: the
    // root supplies layout parameters, but the view is not added to it.
    return ViewDataBinding.<ListItemAgencyMessageBinding>inflateInternal(inflater, R.layout.list_item_agency_message, root, attachToRoot, component);
  }

  public static ListItemAgencyMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAgencyMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that is already inflated. The cast assumes that tree came from
    // list_item_agency_message.
    return (ListItemAgencyMessageBinding)bind(component, view, R.layout.list_item_agency_message);
  }
}
