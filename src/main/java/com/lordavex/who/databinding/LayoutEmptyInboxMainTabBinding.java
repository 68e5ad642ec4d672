/*
 * Declares the typed holder for the empty inbox main tab layout. It holds four plain views, a
 * guideline and a nested binding for an included ad container, all passed in once by the subclass
 * constructor. Its one variable, an InboxViewModel, is set through the abstract setModel and read
 * back through getModel, and the subclass uses it to decide when the empty state is shown. inflate
 * and bind are the entry points; the shorter overloads only add the default binding component.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.main.inbox.InboxViewModel;

public abstract class LayoutEmptyInboxMainTabBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutEmptyMain;

  @NonNull
  public final Guideline guidelineEmptyList;

  @NonNull
  public final AppCompatImageView imageViewEmpty;

  /**
   * This is a full binding for the included ad layout, not a view. The subclass keeps it in step
   * with this binding for lifecycle, invalidation and pending work.
   */
  @NonNull
  public final ListitemInboxNativeAdContainerBinding layoutEmptyAdContainer;

  @NonNull
  public final WhoTextView textViewEmptySubtitle;

  @NonNull
  public final WhoTextView textViewEmptyTitle;

  /**
   * Null until setModel runs. With a null model, the subclass passes a null state to the
   * visibility adapter.
   */
  @Bindable
  protected InboxViewModel mModel;

  /**
   * The subclass passes 2 as _localFieldCount: one slot for the ad container binding and one for
   * the model's tab state flow.
   */
  protected LayoutEmptyInboxMainTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayoutEmptyMain,
      Guideline guidelineEmptyList, AppCompatImageView imageViewEmpty,
      ListitemInboxNativeAdContainerBinding layoutEmptyAdContainer,
      WhoTextView textViewEmptySubtitle, WhoTextView textViewEmptyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutEmptyMain = constraintLayoutEmptyMain;
    this.guidelineEmptyList = guidelineEmptyList;
    this.imageViewEmpty = imageViewEmpty;
    this.layoutEmptyAdContainer = layoutEmptyAdContainer;
    this.textViewEmptySubtitle = textViewEmptySubtitle;
    this.textViewEmptyTitle = textViewEmptyTitle;
  }

  /**
   * Abstract so the subclass can mark the model bit dirty and schedule a rebind.
   */
  public abstract void setModel(@Nullable InboxViewModel model);

  @Nullable
  public InboxViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutEmptyInboxMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEmptyInboxMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEmptyInboxMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Expands layout_empty_inbox_main_tab. With attachToRoot false, root only supplies layout
    // params.
    return ViewDataBinding.<LayoutEmptyInboxMainTabBinding>inflateInternal(inflater, R.layout.layout_empty_inbox_main_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutEmptyInboxMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEmptyInboxMainTabBinding>inflateInternal(inflater, R.layout.layout_empty_inbox_main_tab, null, false, component);
  }

  /**
   * The view must be the root of this layout, because bind resolves the binding by this resource
   * id.
   */
  public static LayoutEmptyInboxMainTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmptyInboxMainTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutEmptyInboxMainTabBinding)bind(component, view, R.layout.layout_empty_inbox_main_tab);
  }
}
