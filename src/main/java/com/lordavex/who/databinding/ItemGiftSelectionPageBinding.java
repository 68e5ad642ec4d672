/*
 * Exposes the single RecyclerView of the item_gift_selection_page layout and offers static
 * factories that inflate that layout or wrap an inflated view of it. Factories without a component
 * argument fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated versions,
 * which pass R.layout.item_gift_selection_page to the ViewDataBinding helpers. The concrete
 * binding for the layout hands the resolved RecyclerView to the protected constructor.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.R;

public abstract class ItemGiftSelectionPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewGiftPage;

  /**
   * _localFieldCount sizes the base class's observer slots; recyclerViewGiftPage comes already
   * resolved from the layout.
   */
  protected ItemGiftSelectionPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewGiftPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewGiftPage = recyclerViewGiftPage;
  }

  /**
   * Expects the root of an inflated item_gift_selection_page layout, since the layout id is fixed.
   */
  public static ItemGiftSelectionPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params; attachToRoot decides whether the inflated view is added to it.
   */
  @NonNull
  public static ItemGiftSelectionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftSelectionPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGiftSelectionPageBinding)bind(component, view, R.layout.item_gift_selection_page);
  }

  @Deprecated
  @NonNull
  public static ItemGiftSelectionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemGiftSelectionPageBinding)inflateInternal(inflater, R.layout.item_gift_selection_page, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiftSelectionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGiftSelectionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned detached and without container layout
    // params.
    return (ItemGiftSelectionPageBinding)inflateInternal(inflater, R.layout.item_gift_selection_page, null, false, component);
  }
}
