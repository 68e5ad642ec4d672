/*
 * Gives typed access to the seven views of the welcome-message gift dialog and holds its one
 * bindable variable, a WelcomeMessageGiftViewModel. Factory methods resolve
 * R.layout.fragment_welcome_message_gift_dialog through ViewDataBinding.bind for existing views or
 * inflateInternal for new ones, and cast the result. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The model can be read here through getModel but is set
 * only through the abstract setModel, so the subclass can mark the binding dirty and schedule a
 * rebind whenever it changes.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.welcomemessage.gift.WelcomeMessageGiftViewModel;

@SuppressWarnings("unchecked")
public abstract class FragmentWelcomeMessageGiftDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonSend;

  @NonNull
  public final TabLayout indicatorPremiumMediaGiftViewpager;

  @NonNull
  public final WhoTextView textViewGiftBody1;

  @NonNull
  public final WhoTextView textViewGiftBody2;

  @NonNull
  public final WhoTextView textViewGiftHeader;

  @NonNull
  public final View viewGiftTextShadow;

  @NonNull
  public final ViewPager2 viewPagerPremiumMediaGift;

  @Bindable
  protected WelcomeMessageGiftViewModel mModel;

  /**
   * The view arguments arrive in this parameter order, which differs from the subclass's slot
   * order. For example, buttonSend comes first here but sits in slot 1 of the bindings array.
   */
  protected FragmentWelcomeMessageGiftDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonSend, TabLayout indicatorPremiumMediaGiftViewpager,
      WhoTextView textViewGiftBody1, WhoTextView textViewGiftBody2, WhoTextView textViewGiftHeader,
      View viewGiftTextShadow, ViewPager2 viewPagerPremiumMediaGift) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSend = buttonSend;
    this.indicatorPremiumMediaGiftViewpager = indicatorPremiumMediaGiftViewpager;
    this.textViewGiftBody1 = textViewGiftBody1;
    this.textViewGiftBody2 = textViewGiftBody2;
    this.textViewGiftHeader = textViewGiftHeader;
    this.viewGiftTextShadow = viewGiftTextShadow;
    this.viewPagerPremiumMediaGift = viewPagerPremiumMediaGift;
  }

  public static FragmentWelcomeMessageGiftDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWelcomeMessageGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns null until setModel has been called, and again after setModel(null).
   */
  @Nullable
  public WelcomeMessageGiftViewModel getModel() {
    return mModel;
  }

  /**
   * Implementations store the model in mModel and request a rebind; the view fields stay the same.
   */
  public abstract void setModel(@Nullable WelcomeMessageGiftViewModel model);

  @Deprecated
  public static FragmentWelcomeMessageGiftDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWelcomeMessageGiftDialogBinding)bind(component, view, R.layout.fragment_welcome_message_gift_dialog);
  }

  @Deprecated
  @NonNull
  public static FragmentWelcomeMessageGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentWelcomeMessageGiftDialogBinding)inflateInternal(inflater, R.layout.fragment_welcome_message_gift_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWelcomeMessageGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached from any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWelcomeMessageGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentWelcomeMessageGiftDialogBinding)inflateInternal(inflater, R.layout.fragment_welcome_message_gift_dialog, null, false, component);
  }
}
