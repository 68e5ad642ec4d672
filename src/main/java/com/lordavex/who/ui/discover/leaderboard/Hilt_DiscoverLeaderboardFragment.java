/*
 * Hilt base class for the leaderboard fragment, built on a plain Fragment. Each onAttach overload
 * first creates the component context wrapper, once, and then calls inject(). inject() reaches the
 * fragment component through a FragmentComponentManager created on first use and injects the
 * subclass at most once. The overridden getContext(), onGetLayoutInflater() and
 * getDefaultViewModelProviderFactory() expose that component to context lookups, inflated views
 * and view model creation. The subclass must be DiscoverLeaderboardFragment, since inject() casts
 * this to that type.
 */
package com.lordavex.who.ui.discover.leaderboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@SuppressWarnings("deprecation")
public abstract class Hilt_DiscoverLeaderboardFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first attach and is reused afterwards. onAttach(Activity) uses it to
   * detect a reattach to a different activity.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Captured alongside componentContext. When true, getContext() keeps returning the wrapper after
   * the base context has gone null.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_DiscoverLeaderboardFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  Hilt_DiscoverLeaderboardFragment() {
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Allows the first attach and reattaching to the same activity. Attaching a retained instance
    // to another activity fails the check.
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
    // The inflater is cloned around a wrapped context so views this fragment inflates can find its
    // component from their own context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper and reads the flag, so repeated attaches leave both
    // as they were.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment reports null instead of handing out the old
    // wrapper.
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
    if (!injected) {
      // Setting the flag before injecting keeps a repeated or nested call from injecting again.
      injected = true;
      ((DiscoverLeaderboardFragment_GeneratedInjector) generatedComponent()).injectLeaderboardFragment((DiscoverLeaderboardFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
