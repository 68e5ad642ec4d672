/*
 * Hooks dependency injection into the welcome message activity. The constructor registers a
 * listener, so inject() runs once the activity's context is available. inject() casts the
 * activity's component to its injector and fills the subclass's fields. One lazily built
 * ActivityComponentManager backs componentManager(), generatedComponent() and the
 * SavedStateHandleHolder. onCreate feeds that holder the default ViewModel creation extras, but
 * only when the application itself is a GeneratedComponentManager, and onDestroy clears the
 * holder. ViewModels come from a factory that wraps the superclass's default one.
 */
package com.lordavex.who.ui.welcomemessage;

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

public abstract class Hilt_WelcomeMessageActivity<VM extends StateViewModel<VS>, VS extends
    ViewState, Binding extends ViewDataBinding> extends StateViewModelActivity<VM, VS, Binding>
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked read in getComponentManager sees either null or a fully built
   * manager from any thread.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
   * checks it before clearing.
   */
  private SavedStateHandleHolder savedStateHandleHolder;


  private final Object componentManagerLock = new Object();

  /**
   * Guards inject(), so fields are assigned only once even if the context listener fires again.
   */
  private boolean injected = false;

  Hilt_WelcomeMessageActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for context availability, which the activity base class signals during its
    // own onCreate, so the fields are set before code after super.onCreate reads them.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // Extras are handed over only while the holder reports itself invalid; a holder that is
      // already valid is left unchanged.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

    // Wraps the superclass factory so that ViewModels known to Hilt are built with their
    // dependencies, while other ViewModels still go through the wrapped default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a nested or repeated call returns without
      // injecting twice.
      injected = true;
      ((WelcomeMessageActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context listener has already injected the
    // fields.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the outer test skips the lock once the manager exists, and the inner
    // test stops two racing threads from each creating one.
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
