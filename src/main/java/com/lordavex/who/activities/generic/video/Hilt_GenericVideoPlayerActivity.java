/*
 * Base activity that links GenericVideoPlayerActivity to the Hilt activity component. The
 * constructor registers a context-available listener that calls inject(), which gets the component
 * from a lazily created ActivityComponentManager and has it fill the activity's fields once.
 * onCreate hands view model creation extras to the saved-state holder, and onDestroy clears the
 * holder. The default view model factory is wrapped so Hilt can build its own view models.
 */
package com.lordavex.who.activities.generic.video;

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

public abstract class Hilt_GenericVideoPlayerActivity<VM extends BaseViewModel, Binding extends ViewDataBinding> extends ViewModelActivity<VM, Binding> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the double-checked creation in activityComponentManager gives other threads a
   * fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Makes inject run at most once per activity object.
   */
  private boolean injected = false;

  Hilt_GenericVideoPlayerActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // ComponentActivity fires this listener during its onCreate, so the fields are set before any
    // code that follows super.onCreate in a subclass.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is only fetched when the application hosts Hilt's component manager; otherwise it
    // stays null, which onDestroy checks.
    if (            getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      // Only an invalid holder gets the default creation extras, and a valid one keeps what it
      // already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  public final ActivityComponentManager activityComponentManager() {
    // The first test skips the lock once the manager exists, and the second, under the lock, keeps
    // two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The cast holds because the activity component implements
      // GenericVideoPlayerActivity_GeneratedInjector, and unsafeCast turns this base into the
      // concrete activity type.
      GenericVideoPlayerActivity_GeneratedInjector injector = ((GenericVideoPlayerActivity_GeneratedInjector) generatedComponent());
      injector.injectActivity((GenericVideoPlayerActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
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
