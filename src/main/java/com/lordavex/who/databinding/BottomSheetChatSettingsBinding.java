/*
 * Holds the views of R.layout.bottom_sheet_chat_settings: an options container, the root
 * ConstraintLayout, a title, a description and a close text. It also holds one bindable
 * ChatSettingsViewModel. The subclass stores the model through setModel and observes the model's
 * state so the close text can change, and getModel returns the same field. Inflate and bind
 * overloads without a component pass DataBindingUtil's default component to deprecated overloads
 * that use this layout id.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.optionbottomsheet.chatsettings.ChatSettingsViewModel;

public abstract class BottomSheetChatSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat linearLayoutOptionsContainer;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final WhoTextView textViewChatSettingsDescription;

  @NonNull
  public final WhoTextView textViewChatSettingsTitle;

  @NonNull
  public final WhoTextView textViewCloseSheet;

  /**
   * Stays null until setModel runs; with no model, the subclass shows the close label in white and
   * clicks do nothing.
   */
  @Bindable
  protected ChatSettingsViewModel mModel;

  /**
   * BottomSheetChatSettingsBindingImpl passes 1 as _localFieldCount, one observable slot for the
   * model's state flow, and passes slots 4, 0, 3, 2 and 1 for these views in order.
   */
  protected BottomSheetChatSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat linearLayoutOptionsContainer,
      ConstraintLayout rootConstraintLayout, WhoTextView textViewChatSettingsDescription,
      WhoTextView textViewChatSettingsTitle, WhoTextView textViewCloseSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutOptionsContainer = linearLayoutOptionsContainer;
    this.rootConstraintLayout = rootConstraintLayout;
    this.textViewChatSettingsDescription = textViewChatSettingsDescription;
    this.textViewChatSettingsTitle = textViewChatSettingsTitle;
    this.textViewCloseSheet = textViewCloseSheet;
  }

  /**
   * Implementations keep the value in mModel, which getModel and the click handler read.
   */
  public abstract void setModel(@Nullable ChatSettingsViewModel model);

  @Nullable
  public ChatSettingsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static BottomSheetChatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root is used only for layout parameters and the
    // view is not added to it.
    return ViewDataBinding.<BottomSheetChatSettingsBinding>inflateInternal(inflater, R.layout.bottom_sheet_chat_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetChatSettingsBinding>inflateInternal(inflater, R.layout.bottom_sheet_chat_settings, null, false, component);
  }

  public static BottomSheetChatSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetChatSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (BottomSheetChatSettingsBinding)bind(component, view, R.layout.bottom_sheet_chat_settings);
  }
}
