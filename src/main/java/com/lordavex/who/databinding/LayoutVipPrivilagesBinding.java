/*
 * Declares the typed holder for the privileges list: the country-selection LinearLayout and the
 * nested binding of the unlimited-messages row. Through that nested binding, callers reach the
 * row's layoutNewFeature and textColor from one object. Static factories either inflate
 * R.layout.layout_vip_privilages, with or without a parent, or wrap an existing root view. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
 * Binding for R.layout.layout_vip_privilages, the list of VIP privileges shared by the VIP status
 * and VIP privileges screens; it holds the country-selection row and the unlimited-messages row.
 */
public abstract class LayoutVipPrivilagesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout countrySelectionLinearLayout;

  /**
   * A child binding rather than a view; the subclass registers it as contained, so its dirty
   * state, lifecycle owner and binding passes follow this parent.
   */
  @NonNull
  public final com.lordavex.who.databinding.LayoutVipNewUnlimitedMessageBinding layoutVipNewUnlimitedMsg;

  /**
   * The subclass passes 1 for _localFieldCount, which is the slot used to watch the nested row
   * binding.
   */
  protected LayoutVipPrivilagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout countrySelectionLinearLayout,
      com.lordavex.who.databinding.LayoutVipNewUnlimitedMessageBinding layoutVipNewUnlimitedMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countrySelectionLinearLayout = countrySelectionLinearLayout;
    this.layoutVipNewUnlimitedMsg = layoutVipNewUnlimitedMsg;
  }

  @NonNull
  public static LayoutVipPrivilagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVipPrivilagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root at once; false only borrows root's layout
    // params.
    return ViewDataBinding.<LayoutVipPrivilagesBinding>inflateInternal(inflater, R.layout.layout_vip_privilages, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVipPrivilagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVipPrivilagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutVipPrivilagesBinding>inflateInternal(inflater, R.layout.layout_vip_privilages, null, false, component);
  }

  public static LayoutVipPrivilagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVipPrivilagesBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout for the cast to hold.
    return (LayoutVipPrivilagesBinding)bind(component, view, R.layout.layout_vip_privilages);
  }
}
