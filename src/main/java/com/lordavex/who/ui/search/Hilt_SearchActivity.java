/*
 * Base activity that gives SearchActivity Hilt injection, with the generic parameters passed
 * straight through to StateViewModelActivity. It lazily creates one ActivityComponentManager and
 * injects the activity once, when its context becomes available. It also routes default view model
 * creation through Hilt's factory. onCreate takes a saved-state holder from the component manager
 * when the application hosts a generated component, and onDestroy clears that holder.
 */
package com.lordavex.who.ui.search;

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

public abstract class Hilt_SearchActivity<VM extends StateViewModel<VS>, VS extends ViewState, Binding extends ViewDataBinding> extends StateViewModelActivity<VM, VS, Binding> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked locking in lazyComponentManager publishes a fully built
   * manager to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject so that members are assigned only once, even if the context listener fires
   * again.
   */
  private boolean injected = false;

  Hilt_SearchActivity() {
    // Registering in the constructor makes injection run as soon as the context becomes available
    // during creation, before later onCreate code reads injected fields.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  /**
   * Overridable hook; lazyComponentManager calls it at most once per activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  public final ActivityComponentManager lazyComponentManager() {
    // Double-checked locking. The outer check skips the lock once a manager exists, and the inner
    // check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the holder is set up once creation is under way.
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    // Only runs when the application hosts a generated component. Otherwise savedStateHandleHolder
    // stays null and onDestroy skips the clear.
    if (getApplication() instanceof GeneratedComponentManager) {
      final SavedStateHandleHolder baseHandleHolder = lazyComponentManager().getSavedStateHandleHolder();
      this.savedStateHandleHolder = baseHandleHolder;
      // An invalid holder is filled with the activity's default view model creation extras; an
      // already valid holder is left as it is.
      if (baseHandleHolder.isInvalid()) {
        baseHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt-bound view models are built by Hilt, with the default
    // factory passed along as the delegate.
    return DefaultViewModelFactories.getActivityFactory(
           this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application check in initSavedStateHandleHolder did not pass.
    if (this.savedStateHandleHolder != null) {
      this.savedStateHandleHolder.clear();
    }
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeat call returns at once. The component is then
      // cast to the entry point, which injects this activity as a SearchActivity.
      injected = true;
      ((SearchActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
