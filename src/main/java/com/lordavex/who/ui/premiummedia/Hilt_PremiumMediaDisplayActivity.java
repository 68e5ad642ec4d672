/*
 * Sits between PremiumMediaDisplayActivity and ViewModelActivity and hooks Hilt injection into
 * that activity's lifecycle. A context-available listener added in the constructor calls inject(),
 * which fetches the component from a lazily built ActivityComponentManager. It then hands the
 * activity to PremiumMediaDisplayActivity_GeneratedInjector. The SavedStateHandleHolder is
 * prepared in onCreate and cleared in onDestroy. View models are created through Hilt's wrapper
 * around the default factory.
 */
package com.lordavex.who.ui.premiummedia;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.lordavex.who.core.uicontainer.base.BaseViewModel;
import com.lordavex.who.core.uicontainer.viewmodel.ViewModelActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PremiumMediaDisplayActivity<VM extends BaseViewModel, Binding extends ViewDataBinding> extends ViewModelActivity<VM, Binding> implements GeneratedComponentManagerHolder
 {
  /**
   * Read without the lock on the fast path. volatile ensures a non-null value is seen only after
   * the manager is fully constructed.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Once-only guard for inject(). It uses no synchronization, so injection happens once per
   * activity instance.
   */
  private boolean injected = false;

  Hilt_PremiumMediaDisplayActivity() {
    super();
    // The listener must be in place before the framework dispatches the context. Adding it at
    // construction time guarantees that.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    // Overridable creation hook. activityComponentManager() calls it at most once per activity and
    // caches the result.
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-managed view models come from Dagger bindings, and any other view model falls through
    // to the superclass factory passed in here.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Marking injected first means nested or repeated calls skip the injector. The unchecked cast
    // assumes this object is a PremiumMediaDisplayActivity.
    if (!injected) {
      injected = true;
      ((PremiumMediaDisplayActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // super.onCreate has already dispatched the context, so members are injected before the holder
    // is set up here.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null check needed because the holder is assigned only when the application implements
    // GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      // Extras are attached only when the holder reports itself invalid. An already valid holder
      // is left untouched.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the ActivityComponentManager, creating it once under double-checked locking.
   */
  public final ActivityComponentManager activityComponentManager() {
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
