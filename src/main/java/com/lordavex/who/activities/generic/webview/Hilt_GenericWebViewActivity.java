/*
 * Base for GenericWebViewActivity that joins a state-driven view model activity to the Hilt
 * activity component. Its constructor adds a context-available listener that runs inject(), and
 * inject obtains the component through a lazily built ActivityComponentManager and fills the
 * fields a single time. After super.onCreate, the saved-state holder gets the default creation
 * extras, and onDestroy clears it. The default view model factory is wrapped so view models bound
 * in Hilt are built by it.
 */
package com.lordavex.who.activities.generic.webview;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.lordavex.who.core.model.ViewState;
import com.lordavex.who.core.uicontainer.state.StateViewModel;
import com.lordavex.who.core.uicontainer.state.StateViewModelActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GenericWebViewActivity<VM extends StateViewModel<VS>, VS extends ViewState, Binding extends ViewDataBinding> extends StateViewModelActivity<VM, VS, Binding> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the manager built under the lock is seen fully constructed by threads that read
   * it without the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Flag that keeps field injection to one run per activity instance.
   */
  private boolean injected = false;

  Hilt_GenericWebViewActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // This listener runs from ComponentActivity's onCreate, so fields are filled before code after
    // super.onCreate in subclasses.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Without Hilt's component manager in the application, the holder is never fetched and stays
    // null, which is why onDestroy tests it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      // Extras are only set while the holder is invalid, so a valid holder keeps its existing
      // ones.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  public final ActivityComponentManager activityComponentManager() {
    // Double-checked creation, where the outer test avoids locking after setup and the inner test
    // stops a second manager being made by a racing thread.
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
      // The activity component implements GenericWebViewActivity_GeneratedInjector, which makes
      // this cast succeed, and unsafeCast narrows this base to the concrete activity.
      GenericWebViewActivity_GeneratedInjector injector = ((GenericWebViewActivity_GeneratedInjector) generatedComponent());
      injector.injectActivity((GenericWebViewActivity) UnsafeCasts.unsafeCast(this));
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
