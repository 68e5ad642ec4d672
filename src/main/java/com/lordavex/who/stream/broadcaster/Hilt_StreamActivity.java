/*
 * Base activity that connects StreamActivity to Hilt's activity component. The component manager
 * is created lazily and then shared by generatedComponent(), componentManager() and the
 * saved-state setup. Injection runs once, from a context-available listener that the constructor
 * registers. onCreate attaches a SavedStateHandleHolder when the application hosts a component,
 * and onDestroy clears it. The default view model factory is replaced by Hilt's activity factory,
 * which wraps the superclass factory.
 */
package com.lordavex.who.stream.broadcaster;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.lordavex.who.core.uicontainer.base.BaseViewModel;
import com.lordavex.who.stream.base.BaseStreamActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StreamActivity<VM extends BaseViewModel, Binding extends ViewDataBinding> extends BaseStreamActivity<VM, Binding> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked null check in activityComponentManager sees a fully built manager
   * that another thread assigned.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * A dedicated lock for creating the manager, so the activity object itself is never used as a
   * monitor here.
   */
  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Prevents inject() from repeating field injection if the context-available callback fires
   * again.
   */
  private boolean injected = false;

  Hilt_StreamActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for this callback instead of running in the constructor, because the
    // component manager needs the activity's context, which is not ready during construction.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, so view models known to the component are built from it and
    // any other view model falls back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager activityComponentManager() {
    // Checked again inside the lock because two threads may both pass the first test. Only the
    // first thread creates the manager, and both threads then return that same instance.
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
   * Creates the component manager that is returned from
   * {@link #activityComponentManager()}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which time the context-available listener has already run
    // injection.
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    // Skipped when the application is not a GeneratedComponentManager. The holder then stays null,
    // which onDestroy allows for.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder is invalid, so a holder that is already valid keeps
      // the extras it has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandleHolder skipped the setup, or when onCreate never reached it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected void inject() {
    // The flag is set before the component call, so a repeated or reentrant call returns at once.
    // The unchecked cast of this to StreamActivity works only when the concrete activity is a
    // StreamActivity.
    if (!injected) {
      injected = true;
      ((StreamActivity_GeneratedInjector) generatedComponent()).injectStreamActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
