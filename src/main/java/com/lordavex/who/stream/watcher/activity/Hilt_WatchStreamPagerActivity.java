/*
 * Generic base activity between BaseStreamActivity and WatchStreamPagerActivity that hooks Hilt
 * injection and saved-state support into the activity lifecycle. Injection is registered in the
 * constructor and runs as soon as a context becomes available. The activity component manager is
 * built lazily under double-checked locking. onCreate then prepares the SavedStateHandleHolder,
 * and onDestroy clears it.
 */
package com.lordavex.who.stream.watcher.activity;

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

public abstract class Hilt_WatchStreamPagerActivity<VM extends BaseViewModel, Binding extends ViewDataBinding> extends BaseStreamActivity<VM, Binding> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  /**
   * Null until onCreate, and it stays null when the Application is not a component manager, which
   * is why onDestroy checks for it.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_WatchStreamPagerActivity() {
    super();
    // Registration happens in the constructor because the context-available callback fires during
    // onCreate, before the subclass's own onCreate body runs.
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
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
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
      injected = true;
      WatchStreamPagerActivity_GeneratedInjector injector = (WatchStreamPagerActivity_GeneratedInjector) generatedComponent();
      WatchStreamPagerActivity unsafeCast = UnsafeCasts.<WatchStreamPagerActivity>unsafeCast(this);
      injector.injectWatchStreamPagerActivity(unsafeCast);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initSavedStateHandleHolder() {
    // Only a Hilt-aware Application can supply the component that owns the holder, so the holder
    // is skipped otherwise.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder has no creation extras yet, so it takes the activity's default extras,
      // which lets SavedStateHandle values be built.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
