/*
 * Holds the single text view of the agency badge layout and the UserBadgeUiModel bound to it. The
 * static inflate and bind overloads create an instance from R.layout.layout_agency_badge, and a
 * concrete subclass implements setItem and the binding logic.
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

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.model.UserBadgeUiModel;

@SuppressWarnings("unchecked")
public abstract class LayoutAgencyBadgeBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView agencyTextview;

  @Bindable
  protected UserBadgeUiModel mItem;

  /**
   * Receives the root text view cast by the subclass and forwards the observable slot count to
   * ViewDataBinding.
   */
  protected LayoutAgencyBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoTextView agencyTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agencyTextview = agencyTextview;
  }

  /**
   * Implemented by the subclass to store the item, mark it dirty and schedule a rebind.
   */
  public abstract void setItem(@Nullable UserBadgeUiModel item);

  @Nullable
  public UserBadgeUiModel getItem() {
    return mItem;
  }

  /**
   * The convenience overloads pass the default binding component down to the component-taking
   * versions, which inflate layout_agency_badge through inflateInternal.
   */
  @NonNull
  public static LayoutAgencyBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAgencyBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAgencyBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAgencyBadgeBinding>inflateInternal(inflater, R.layout.layout_agency_badge, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutAgencyBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAgencyBadgeBinding>inflateInternal(inflater, R.layout.layout_agency_badge, root, attachToRoot, component);
  }

  public static LayoutAgencyBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for layout_agency_badge on an existing view and casts it to this type.
   */
  @Deprecated
  public static LayoutAgencyBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAgencyBadgeBinding)bind(component, view, R.layout.layout_agency_badge);
  }
}
