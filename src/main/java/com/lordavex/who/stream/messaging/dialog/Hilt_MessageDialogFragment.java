/*
 * Base class for MessageDialogFragment that ties dependency injection to the dialog fragment's
 * lifecycle. On attach it wraps the host context in a component-aware wrapper and injects once.
 * getContext and layout inflation return that wrapper, so code and views reach the fragment's
 * component. The component manager is built lazily under a lock and exposed through
 * generatedComponent, which inject casts to MessageDialogFragment_GeneratedInjector. View models
 * come from a Hilt factory wrapped around the default one.
 */
package com.lordavex.who.stream.messaging.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessageDialogFragment extends AppCompatDialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Volatile so that the double-checked null test in getOrCreateComponentManager sees a fully
   * published manager from other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Lets inject run at most once, even when both onAttach overloads run or attach repeats.
   */
  private boolean injected;

  Hilt_MessageDialogFragment() {
    injected = false;
  }

  Hilt_MessageDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
    injected = false;
  }

  /**
   * Builds the wrapper only once; later calls keep the first wrapper even if super.getContext
   * changes.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails when an earlier attach wrapped a context from a different activity, for example a
    // retained fragment reattached to a new activity.
    Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
  public Context getContext() {
    // While the fragment is detached this returns null, unless the fix flag is disabled; in that
    // case it falls through and returns the wrapper.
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

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a component wrapper so views inflated for this fragment can reach
    // its dependencies.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Overridable hook that supplies the manager which getOrCreateComponentManager caches.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager(
      ) {
    return getOrCreateComponentManager();
  }

  /**
   * Double-checked locking: the outer test skips the lock once the manager exists, and the inner
   * test stops two racing threads from each creating a manager.
   */
  public final FragmentComponentManager getOrCreateComponentManager() {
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
    if (!injected) {
      // The flag is set before the injection call, so a re-entrant inject call cannot inject
      // twice.
      injected = true;
      ((MessageDialogFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
