/*
 * Holds references to the two views of the empty "others" inbox layout and to the bound
 * InboxViewModel, and supplies static factories that inflate that layout or bind an existing view
 * to it. The overloads without a component argument pass DataBindingUtil's default component to
 * the deprecated overloads. Those hand the layout resource to ViewDataBinding, which returns the
 * concrete subclass. That subclass implements setModel and does the actual view updates, so the
 * fields here are only filled once, in the constructor.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.main.inbox.InboxViewModel;

public abstract class LayoutEmptyInboxOthersTabBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutEmptyOthers;

  @NonNull
  public final WhoTextView textViewEmptyTitle;

  @Bindable
  protected InboxViewModel mModel;

  /**
   * The views arrive already located by the caller; _localFieldCount tells the base class how many
   * observable slots it may attach listeners to.
   */
  protected LayoutEmptyInboxOthersTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutEmptyOthers, WhoTextView textViewEmptyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutEmptyOthers = constraintLayoutEmptyOthers;
    this.textViewEmptyTitle = textViewEmptyTitle;
  }

  public abstract void setModel(@Nullable InboxViewModel model);

  @Nullable
  public InboxViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutEmptyInboxOthersTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEmptyInboxOthersTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<LayoutEmptyInboxOthersTabBinding>inflateInternal(inflater, R.layout.layout_empty_inbox_others_tab, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEmptyInboxOthersTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEmptyInboxOthersTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view is inflated unattached and without parent layout
    // parameters, so the caller must add it somewhere.
    return ViewDataBinding.<LayoutEmptyInboxOthersTabBinding>inflateInternal(inflater, R.layout.layout_empty_inbox_others_tab, null, false, component);
  }

  public static LayoutEmptyInboxOthersTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmptyInboxOthersTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of this layout; the result of the base bind is cast to
    // this type.
    return (LayoutEmptyInboxOthersTabBinding)bind(component, view, R.layout.layout_empty_inbox_others_tab);
  }
}
