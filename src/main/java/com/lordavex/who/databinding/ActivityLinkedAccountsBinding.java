/*
 * Abstract binding for the activity_linked_accounts layout: it holds public final references to
 * eight of its views and a bindable model field. The concrete subclass finds the views, passes
 * them through the constructor and implements setModel. The inflate and bind factories without a
 * component argument add DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads, which call the base class with R.layout.activity_linked_accounts.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.LinkedAccountView;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.linkedaccounts.LinkedAccountsViewModel;

public abstract class ActivityLinkedAccountsBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final LinkedAccountView linkedAccountGoogle;

  @NonNull
  public final LinkedAccountView linkedAccountMail;

  @NonNull
  public final LinkedAccountView linkedAccountPhone;

  @NonNull
  public final WhoTextView textChange;

  @NonNull
  public final WhoTextView textTitle;

  @NonNull
  public final Toolbar toolbar;

/**
 * Written by the subclass's setModel and returned by getModel; it is null until a model is set.
 */
@Bindable protected LinkedAccountsViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the views must
   * match the layout's views in this parameter order.
   */
  protected ActivityLinkedAccountsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonBack, LinearLayoutCompat content,
      LinkedAccountView linkedAccountGoogle, LinkedAccountView linkedAccountMail,
      LinkedAccountView linkedAccountPhone, WhoTextView textChange, WhoTextView textTitle,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.content = content;
    this.linkedAccountGoogle = linkedAccountGoogle;
    this.linkedAccountMail = linkedAccountMail;
    this.linkedAccountPhone = linkedAccountPhone;
    this.textChange = textChange;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model in mModel and schedule a rebind; a null model is accepted.
   */
  public abstract void setModel(@Nullable LinkedAccountsViewModel Model);

  @Nullable
  public LinkedAccountsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated layout gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityLinkedAccountsBinding>inflateInternal(inflater, R.layout.activity_linked_accounts, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root.
    return ViewDataBinding.<ActivityLinkedAccountsBinding>inflateInternal(inflater, R.layout.activity_linked_accounts, root, attachToRoot, component);
  }

  public static ActivityLinkedAccountsBinding bind(@NonNull View view) {
    // Adds the default component and forwards to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLinkedAccountsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for the layout id, which is cast to this type; the
    // view is expected to come from activity_linked_accounts.
    return (ActivityLinkedAccountsBinding)bind(component, view, R.layout.activity_linked_accounts);
  }
}
