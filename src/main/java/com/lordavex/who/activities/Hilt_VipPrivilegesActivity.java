/*
 * Injects VipPrivilegesActivity through Hilt. A listener registered at construction calls inject()
 * once the context is available; inject() lazily builds the activity component through
 * componentManagerInstance() and passes the instance to the generated injector. onCreate takes the
 * manager's SavedStateHandleHolder and fills its extras when invalid, and onDestroy clears it.
 * Default view models come from Hilt's activity factory, which wraps the platform default.
 */
package com.lordavex.who.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VipPrivilegesActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * The no-argument super constructor runs implicitly; both constructors register the same
   * injection listener.
   */
  Hilt_VipPrivilegesActivity() {
    _initHiltInternal();
  }

  Hilt_VipPrivilegesActivity(int layoutId) {
    super(layoutId);
    _initHiltInternal();
  }

  /**
   * Registered before onCreate, so ComponentActivity.onCreate's context-available event injects
   * fields before any subclass onCreate body runs.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // When the application hosts no generated component, the holder stays null, which is why
    // onDestroy checks it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManagerInstance().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Double-checked locking creates one manager per activity, and the volatile field makes a
   * finished manager visible to other threads.
   */
  public final ActivityComponentManager componentManagerInstance() {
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
   * This returns the same manager under the interface type, so code here that needs
   * ActivityComponentManager methods calls componentManagerInstance() instead.
   */
  @Override
  public GeneratedComponentManager componentManager() {
    return componentManagerInstance();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag turns repeat calls into no-ops, so fields are injected at most once per instance.
    if (!injected) {
      injected = true;
      ((VipPrivilegesActivity_GeneratedInjector) generatedComponent()).injectVipPrivilegesActivity(UnsafeCasts.unsafeCast(this));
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
