/*
 * Holds the four views of a country selection list item: a check box, a CountryCodePicker and two
 * WhoTextView labels. It offers static factories that either inflate the item's layout or bind an
 * already inflated view, each returning this type. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads, which do the actual inflating
 * or binding.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class AdapterItemDiscoverCountrySelectionBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatCheckBox cbCountrySelection;

  @NonNull
  public final CountryCodePicker searchCountryPicker;

  @NonNull
  public final WhoTextView tvDiscoverCountryText;

  @NonNull
  public final WhoTextView tvLiveStreamCount;

  /**
   * Stores the view references handed over by a subclass; _localFieldCount is the number of
   * observed fields that subclass uses.
   */
  protected AdapterItemDiscoverCountrySelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox cbCountrySelection,
      CountryCodePicker searchCountryPicker, WhoTextView tvDiscoverCountryText,
      WhoTextView tvLiveStreamCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCountrySelection = cbCountrySelection;
    this.searchCountryPicker = searchCountryPicker;
    this.tvDiscoverCountryText = tvDiscoverCountryText;
    this.tvLiveStreamCount = tvLiveStreamCount;
  }

  public static AdapterItemDiscoverCountrySelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterItemDiscoverCountrySelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterItemDiscoverCountrySelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from adapter_item_discover_country_selection; the result is cast to this
    // type.
    return (AdapterItemDiscoverCountrySelectionBinding)bind(component, view, R.layout.adapter_item_discover_country_selection);
  }

  @Deprecated
  @NonNull
  public static AdapterItemDiscoverCountrySelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null; when given and attachToRoot is true, the inflated item is added to it.
    return (AdapterItemDiscoverCountrySelectionBinding)inflateInternal(inflater, R.layout.adapter_item_discover_country_selection, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterItemDiscoverCountrySelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterItemDiscoverCountrySelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the view itself.
    return (AdapterItemDiscoverCountrySelectionBinding)inflateInternal(inflater, R.layout.adapter_item_discover_country_selection, null, false, component);
  }
}
