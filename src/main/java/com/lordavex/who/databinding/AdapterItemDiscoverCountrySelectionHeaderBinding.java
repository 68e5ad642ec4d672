/*
 * Holds the single header label of the country selection list and provides static factories that
 * inflate or bind the header layout. The overloads without a component argument use
 * DataBindingUtil's default component and delegate to the deprecated overloads, which do the work.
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
import com.lordavex.who.customviews.WhoTextView;

public abstract class AdapterItemDiscoverCountrySelectionHeaderBinding extends ViewDataBinding {

  @NonNull
  public final WhoTextView tvCountrySelectionHeader;

  /**
   * Keeps the header label passed in by a subclass once the base class is set up.
   */
  protected AdapterItemDiscoverCountrySelectionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoTextView tvCountrySelectionHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCountrySelectionHeader = tvCountrySelectionHeader;
  }

  public static AdapterItemDiscoverCountrySelectionHeaderBinding bind(@NonNull View view) {
    // Uses the default component and delegates to the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterItemDiscoverCountrySelectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterItemDiscoverCountrySelectionHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from adapter_item_discover_country_selection_header; the cast assumes the
    // binding made for that layout.
    return (AdapterItemDiscoverCountrySelectionHeaderBinding)bind(component, view, R.layout.adapter_item_discover_country_selection_header);
  }

  @Deprecated
  @NonNull
  public static AdapterItemDiscoverCountrySelectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null; when attachToRoot is true, the inflated header is added to it.
    return (AdapterItemDiscoverCountrySelectionHeaderBinding)inflateInternal(inflater, R.layout.adapter_item_discover_country_selection_header, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterItemDiscoverCountrySelectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterItemDiscoverCountrySelectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the view itself.
    return (AdapterItemDiscoverCountrySelectionHeaderBinding)inflateInternal(inflater, R.layout.adapter_item_discover_country_selection_header, null, false, component);
  }
}
