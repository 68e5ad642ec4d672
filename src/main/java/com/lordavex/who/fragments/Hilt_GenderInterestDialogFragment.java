/*
 * Adds Hilt field injection to GenderInterestDialogFragment through this DialogFragment base.
 * Attaching wraps the host context once, and inject() asks the lazily created manager for the
 * fragment component to fill the subclass's fields. getContext and onGetLayoutInflater then hand
 * out wrappers through which that component can be found.
 */
package com.lordavex.who.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of GenderInterestDialogFragment: hands out a context that reaches the fragment
 * component and injects the fragment's fields on attach.
 */
public abstract class Hilt_GenderInterestDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built at most once per instance and never cleared, so a later attach reuses it.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Assigned only inside the lock in componentManager(); volatile makes the first unlocked read
   * see the finished object.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays true once set, so fields are injected at most once per instance.
   */
  private boolean injected = false;

  Hilt_GenderInterestDialogFragment() {
    super();
  }

  Hilt_GenderInterestDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Context context) {
    // If the host is an activity, this super call itself runs onAttach(Activity) first, so the
    // init and inject calls below may already be no-ops.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when the activity behind the existing wrapper differs from the
    // new host; componentContext is null on the first attach, so that attach passes.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read with the raw host context; decides whether getContext may return the wrapper after
      // detach.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Detached: null, as for a plain fragment, unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Also covers a call made from within super.onAttach, before onAttach reaches its own
    // initializeComponentContext.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // A fresh wrapper is built on each call around the inflater's own context, not around
    // componentContext.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context that reaches this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    // Subclasses may override this; componentManager() calls it at most once per instance.
    return new FragmentComponentManager(this);
  }

  @Override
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

  protected void inject() {
    // Both onAttach overloads call this; the flag makes the second call a no-op.
    if (!injected) {
      // Flag set before injecting, so a nested inject() during injection is skipped; the cast
      // fails unless the component implements the injector interface.
      injected = true;
      ((GenderInterestDialogFragment_GeneratedInjector) this.generatedComponent()).inject(UnsafeCasts.<GenderInterestDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one from super, which still serves view models Hilt does
    // not provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
