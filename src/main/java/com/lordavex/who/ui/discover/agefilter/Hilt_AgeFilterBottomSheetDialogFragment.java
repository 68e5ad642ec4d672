/*
 * Hilt base class for the age filter bottom sheet. Both onAttach overloads create a
 * component-aware context wrapper once, then call inject(). inject() gets the fragment's component
 * from a lazily built FragmentComponentManager and injects the subclass at most once. getContext()
 * and onGetLayoutInflater() hand out wrapped contexts so that lookups and inflated views see that
 * component, and getDefaultViewModelProviderFactory() routes view model creation through Hilt's
 * fragment factory. The concrete subclass must be AgeFilterBottomSheetDialogFragment, because
 * inject() casts this to it.
 */
package com.lordavex.who.ui.discover.agefilter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@SuppressWarnings("deprecation")
public abstract class Hilt_AgeFilterBottomSheetDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach, then kept for the fragment's life. onAttach(Activity) compares
   * its activity with the new one to catch a reattach elsewhere.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Read from the base context at the same moment componentContext is created. When true,
   * getContext() returns the cached wrapper even after the fragment's own context has become null.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AgeFilterBottomSheetDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  Hilt_AgeFilterBottomSheetDialogFragment() {
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Passes on the first attach, or on a reattach to the same activity. A fragment that is
    // retained and then attached to a different activity fails this check.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater around a wrapped context lets views inflated by this fragment reach the
    // fragment's component through their context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  private void initializeComponentContext() {
    // Guarded by the null check, so later attaches keep the first wrapper and the first flag value
    // instead of rebuilding them.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment (base context null) returns null rather than the
    // stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager, creating it lazily with double-checked locking.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager for this Fragment. This method can be overridden to customize component creation.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Injects this fragment through the generated component, at most once.
   */
  protected void inject() {
    // The flag is set before the injector runs, so a nested or repeated attach cannot inject a
    // second time.
    if (!injected) {
      injected = true;
      ((AgeFilterBottomSheetDialogFragment_GeneratedInjector) generatedComponent()).injectAgeFilterFragment((AgeFilterBottomSheetDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
