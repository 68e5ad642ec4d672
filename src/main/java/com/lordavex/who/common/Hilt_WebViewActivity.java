/*
 * Wires dependency injection into the WebView activity base. The constructor registers a context
 * listener that calls inject() once. inject() gets the activity component through a lazily
 * created, lock-guarded ActivityComponentManager and hands the concrete WebViewActivity to the
 * injector interface. onCreate and onDestroy set up and clear the saved-state holder that
 * ViewModels use. Every path to the component goes through getComponentManagerInternal(), so they
 * all share one manager per activity instance.
 */
package com.lordavex.who.common;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.lordavex.who.core.uicontainer.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WebViewActivity<Binding extends ViewDataBinding> extends BaseActivity<Binding> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in getComponentManagerInternal() sees a fully built
   * manager written by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Stays null when the Application is not a GeneratedComponentManager; onDestroy checks for null
   * before clearing it.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it. Registering the listener here
   * sets up injection before any lifecycle callback runs.
   */
  Hilt_WebViewActivity() {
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

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManagerInternal().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManagerInternal();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag is set before injecting. A second context callback or a manual call then does
    // nothing, and a failed injection is not retried.
    if (!injected) {
      injected = true;
      WebViewActivity_GeneratedInjector objectInjector = ((WebViewActivity_GeneratedInjector) generatedComponent());
      WebViewActivity _webViewActivity = UnsafeCasts.unsafeCast(this);
      objectInjector.injectWebViewActivity(_webViewActivity);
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

  public final ActivityComponentManager getComponentManagerInternal() {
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
