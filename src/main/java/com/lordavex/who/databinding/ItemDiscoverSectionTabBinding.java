/*
 * Gives typed access to the icon, title and VIP mark of one discover section tab, and the static
 * ways to get them. The inflate overloads create the tree from the layout, while bind wraps an
 * existing one. Each overload without a component passes DataBindingUtil.getDefaultComponent() to
 * the one that takes it, so every route ends in the same library call with the same layout id.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

/**
 * Binding for R.layout.item_discover_section_tab, the custom view of one discover section tab:
 * its icon, title and VIP mark.
 */
public abstract class ItemDiscoverSectionTabBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconImageView;

  @NonNull
  public final com.lordavex.who.customviews.WhoTextView titleTextView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView vipImageView;

  /**
   * A subclass passes the three views it mapped. The final fields keep them fixed for the life of
   * the binding.
   */
  protected ItemDiscoverSectionTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView iconImageView,
      com.lordavex.who.customviews.WhoTextView titleTextView,
      androidx.appcompat.widget.AppCompatImageView vipImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
    this.vipImageView = vipImageView;
  }

  @NonNull
  public static ItemDiscoverSectionTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is forwarded, and it is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiscoverSectionTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent supplies layout params but does not receive the tab
    // view. With true, the inflater adds the tab view to the parent.
    return ViewDataBinding.<ItemDiscoverSectionTabBinding>inflateInternal(inflater, R.layout.item_discover_section_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiscoverSectionTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiscoverSectionTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the tab view has no parent layout params until it is placed in a
    // container.
    return ViewDataBinding.<ItemDiscoverSectionTabBinding>inflateInternal(inflater, R.layout.item_discover_section_tab, null, false, component);
  }

  /**
   * Wraps a tab view that is already inflated, for example one taken back from a tab, instead of
   * creating a new one.
   */
  public static ItemDiscoverSectionTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscoverSectionTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast narrows its
    // ViewDataBinding result.
    return (ItemDiscoverSectionTabBinding)bind(component, view, R.layout.item_discover_section_tab);
  }
}
