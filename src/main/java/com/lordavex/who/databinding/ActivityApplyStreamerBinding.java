/*
 * Exposes the apply-streamer activity layout's one container view, a fragment nav host, together
 * with an ApplyStreamerViewModel variable. The static inflate and bind overloads without a
 * component argument pass DataBindingUtil's default component to the overloads that take one.
 * Those overloads hand the activity_apply_streamer layout id to ViewDataBinding's inflateInternal
 * or bind, which return the concrete binding for that layout. The model sits in a protected
 * bindable field that getModel reads, and the subclass decides how setModel writes it.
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
import androidx.fragment.app.FragmentContainerView;

import com.lordavex.who.R;
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel;

public abstract class ActivityApplyStreamerBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentNavHost;

  @Bindable
  protected ApplyStreamerViewModel mModel;

  protected ActivityApplyStreamerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentNavHost = fragmentNavHost;
  }

  public abstract void setModel(@Nullable ApplyStreamerViewModel model);

  @Nullable
  public ApplyStreamerViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityApplyStreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's default component, so every
    // inflation path ends in the same inflateInternal call with this layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplyStreamerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityApplyStreamerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApplyStreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityApplyStreamerBinding>inflateInternal(inflater, R.layout.activity_apply_streamer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityApplyStreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ActivityApplyStreamerBinding>inflateInternal(inflater, R.layout.activity_apply_streamer, null, false, component);
  }

  @Deprecated
  public static ActivityApplyStreamerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityApplyStreamerBinding)bind(component, view, R.layout.activity_apply_streamer);
  }
}
