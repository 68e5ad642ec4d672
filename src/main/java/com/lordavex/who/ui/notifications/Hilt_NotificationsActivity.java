/*
 * Wires dependency injection into the notifications activity. The constructor registers a
 * context-available listener that calls inject(). inject() fetches the component through the
 * lazily built ActivityComponentManager and has NotificationsActivity_GeneratedInjector fill the
 * activity's fields, at most once. onCreate then connects the saved-state handle holder, and
 * onDestroy clears it. View models come from a factory that wraps the superclass default, and the
 * component manager is shared through a volatile field guarded by a private lock.
 */
package com.lordavex.who.ui.notifications;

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

public abstract class Hilt_NotificationsActivity<VM extends BaseViewModel, Binding extends ViewDataBinding> extends ViewModelActivity<VM, Binding> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked first check in getComponentManager sees a fully assigned manager
   * written by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays true after the first inject() call, so later context callbacks leave the already
   * injected fields alone.
   */
  private boolean injected = false;

  /**
   * Stays null when the application is not a GeneratedComponentManager; onDestroy then skips
   * clearing it.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_NotificationsActivity() {
    super();
    // Registering here, before any lifecycle call, means the fields are injected as soon as the
    // context is available, ahead of subclass code that runs after super.onCreate.
    _initHiltInternal();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  // Hands the creation extras to the holder when the application hosts a Hilt component.
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // A holder that is already valid keeps its extras; only an invalid one receives the
      // activity's current default creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is placed in front of the superclass factory, which it is handed as
    // the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a nested or repeated call returns at once; the
      // component is cast to the injector interface, and unsafeCast turns this into the concrete
      // NotificationsActivity.
      injected = true;
      ((NotificationsActivity_GeneratedInjector) generatedComponent()).inject(((NotificationsActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context callback has already injected and
    // created the component manager.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (this.savedStateHandleHolder != null) {
      // Clears the holder when the activity ends; a null field means there was nothing to set up.
      this.savedStateHandleHolder.clear();
    }
  }

  // Lazily creates the component manager with double-checked locking.
  public final ActivityComponentManager getComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          // The second null check inside the lock keeps two racing threads from each building a
          // manager, so createComponentManager runs once per instance.
          this.componentManager =createComponentManager();
        }
      }
    }
    return this.componentManager;
  }
}
