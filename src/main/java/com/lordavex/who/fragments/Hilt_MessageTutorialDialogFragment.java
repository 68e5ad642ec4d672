/*
 * A base class that makes MessageTutorialDialogFragment injectable by Hilt. On attach it wraps the
 * host context in a component context, then injects the fragment once through
 * MessageTutorialDialogFragment_GeneratedInjector, obtained from a lazily created
 * FragmentComponentManager. getContext and the layout inflater hand out wrapped contexts, so views
 * and lookups reach the fragment's component.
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

public abstract class Hilt_MessageTutorialDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile together with the lock below gives double-checked lazy creation, so only one manager
   * is made even if several threads ask at once.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Both onAttach overloads call inject, and this flag keeps the fields from being injected a
   * second time.
   */
  private boolean injected = false;

  Hilt_MessageTutorialDialogFragment() {
  }

  Hilt_MessageTutorialDialogFragment(int layoutId) {
    super(layoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The wrapper and the flag are created once, from the first non-wrapped context, and are
      // reused for the rest of the fragment's life.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When there is no host context yet and the fix is not disabled, it returns null instead of
    // building a wrapper around a null context.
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

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrappedContext = componentContext;
    // A first attach, with no wrapper yet, always passes. A later attach to a different activity
    // would leave a stale wrapper, so the check fails at once.
    boolean componentContextSameActivity = wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) ==  activity;
    Preconditions.checkState(
      componentContextSameActivity,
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

  protected void inject() {
    // The flag is set before the injector runs, so a later attach skips injection even if this
    // call throws.
    if (!injected) {
      injected = true;
      ((MessageTutorialDialogFragment_GeneratedInjector) generatedComponent()).injectMessageTutorialDialogFragment(UnsafeCasts.<MessageTutorialDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context lets views inflated for this dialog reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    // The first check skips locking once the manager exists; the second, inside the lock, stops
    // two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
