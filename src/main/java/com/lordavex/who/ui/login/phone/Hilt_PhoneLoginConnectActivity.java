/*
 * Base activity that connects Hilt to PhoneLoginConnectActivity and passes the view-model, state
 * and binding type parameters on to StateViewModelActivity. Injection runs from a
 * context-available listener registered in the constructor. That listener casts the component
 * returned by a lazily created ActivityComponentManager to the activity's injector interface.
 * After onCreate, the same manager supplies a SavedStateHandleHolder, which onDestroy clears. View
 * models are built through Hilt's activity factory, which wraps the default one.
 */
package com.lordavex.who.ui.login.phone;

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

public abstract class Hilt_PhoneLoginConnectActivity<
    VM extends StateViewModel<VS>,
    VS extends ViewState,
    Binding extends ViewDataBinding> extends StateViewModelActivity<VM, VS, Binding> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set before the injector call, so any later call to inject() does nothing and fields are never
   * injected twice.
   */
  private boolean injected = false;

  Hilt_PhoneLoginConnectActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor so that injection happens as soon as a context exists, inside
    // super.onCreate and ahead of any subclass code that follows it.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Only an application that exposes a component manager can supply the holder; otherwise the
    // field stays null and onDestroy skips the clear.
    if (getApplication() instanceof GeneratedComponentManager) {
        savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
        // Only a fresh holder needs the creation extras.
        if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that Hilt view models are created from the activity
    // component, while any other view model falls back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PhoneLoginConnectActivity_GeneratedInjector) generatedComponent()).injectPhoneLoginConnectActivity(
          (PhoneLoginConnectActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable android.os.Bundle savedInstanceState) {
    // super.onCreate runs first, which also fires the injection listener, before the holder is
    // fetched.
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

  public final ActivityComponentManager componentManagerInternal() {
    // Double-checked locking: the volatile field makes a manager created on one thread visible to
    // the others, and the lock ensures only one manager is ever created.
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
