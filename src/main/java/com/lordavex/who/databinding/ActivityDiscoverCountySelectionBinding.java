/*
 * Holds typed references to the activity_discover_county_selection layout: a save button, a
 * progress bar, a country list, a search field and containerActivityAppBar. That last field is
 * itself a binding for an included app bar layout, not a plain view. The static inflate and bind
 * factories all route to the base class with R.layout.activity_discover_county_selection.
 * ActivityDiscoverCountySelectionBindingImpl fills these fields from the views it maps.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;

public abstract class ActivityDiscoverCountySelectionBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton btnSave;

  /**
   * A nested binding, so the app bar's own views are reached through it; the subclass forwards
   * invalidation, pending checks, lifecycle owner and execution to it.
   */
  @NonNull
  public final AppBarLayoutBinding containerActivityAppBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDiscoverCountries;

  @NonNull
  public final SearchView searchCountryView;

  /**
   * The subclass passes its mapped slots in exactly this parameter order, casting each one to the
   * matching type, so reordering parameters here means changing those casts too.
   */
  protected ActivityDiscoverCountySelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton btnSave, AppBarLayoutBinding containerActivityAppBar,
      ProgressBar progressBar, RecyclerView rvDiscoverCountries, SearchView searchCountryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.containerActivityAppBar = containerActivityAppBar;
    this.progressBar = progressBar;
    this.rvDiscoverCountries = rvDiscoverCountries;
    this.searchCountryView = searchCountryView;
  }

  @NonNull
  public static ActivityDiscoverCountySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; with a non-null root and attachToRoot false, root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDiscoverCountySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form that inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDiscoverCountySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDiscoverCountySelectionBinding>inflateInternal(inflater, R.layout.activity_discover_county_selection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDiscoverCountySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the inflated root has no parent and no layout parameters from a
    // container.
    return ViewDataBinding.<ActivityDiscoverCountySelectionBinding>inflateInternal(inflater, R.layout.activity_discover_county_selection, null, false, component);
  }

  public static ActivityDiscoverCountySelectionBinding bind(@NonNull View view) {
    // Attaches to a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDiscoverCountySelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding for view, and the result is cast back to this type.
    return (ActivityDiscoverCountySelectionBinding)bind(component, view, R.layout.activity_discover_county_selection);
  }
}
