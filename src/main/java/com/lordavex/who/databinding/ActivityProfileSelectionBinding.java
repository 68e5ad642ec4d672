/*
 * Gives typed access to the single FragmentContainerView of the activity_profile_selection layout,
 * the view that fragments are placed into. Callers get an instance from inflate or bind, which
 * resolve R.layout.activity_profile_selection and let ViewDataBinding supply a concrete subclass.
 * No model or variables are declared.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.lordavex.who.R;

public abstract class ActivityProfileSelectionBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentNavHost;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, and the container is the only view passed
   * in.
   */
  protected ActivityProfileSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentNavHost = fragmentNavHost;
  }

  /**
   * attachToRoot true adds the inflated root to root; false only borrows root's layout parameters.
   */
  @NonNull
  public static ActivityProfileSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless form, for handing getRoot() to setContentView.
   */
  @NonNull
  public static ActivityProfileSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was already inflated from activity_profile_selection.
   */
  public static ActivityProfileSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  public static ActivityProfileSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, with the layout id fixed to activity_profile_selection.
    return ViewDataBinding.<ActivityProfileSelectionBinding>inflateInternal(inflater, R.layout.activity_profile_selection, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} instead
   */
  @Deprecated
  @NonNull
  public static ActivityProfileSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileSelectionBinding>inflateInternal(inflater, R.layout.activity_profile_selection, null, false, component);
  }

  /**
   * @deprecated Use {@link #bind(View)} instead
   */
  @Deprecated
  public static ActivityProfileSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the inherited bind result to this type.
    return (ActivityProfileSelectionBinding)bind(component, view, R.layout.activity_profile_selection);
  }
}
