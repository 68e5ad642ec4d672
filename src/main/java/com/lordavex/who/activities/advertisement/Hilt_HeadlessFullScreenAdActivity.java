/*
 * Base class that connects HeadlessFullScreenAdActivity to Hilt's activity component. Both
 * constructors register a listener that calls inject() when the context becomes available, which
 * happens during super.onCreate, so fields are filled before subclass code after super.onCreate
 * runs. One ActivityComponentManager is created lazily and shared by generatedComponent(),
 * componentManager() and the saved-state setup. onCreate prepares the SavedStateHandleHolder after
 * the base onCreate, and onDestroy clears it.
 */
package com.lordavex.who.activities.advertisement;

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

public abstract class Hilt_HeadlessFullScreenAdActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that the unlocked null check in ensureComponentManager sees a manager fully
   * published by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Private lock object, so outside code cannot contend on the same monitor.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so a second context-available callback does not inject the same activity
   * twice.
   */
  private boolean injected = false;

  // Generated Constructors
  Hilt_HeadlessFullScreenAdActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_HeadlessFullScreenAdActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Registered from every constructor, so each instance gets exactly one listener regardless of
   * which constructor ran.
   */
  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Only applications that expose a component manager get a holder; otherwise the field stays null
   * and onDestroy skips clearing.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager<?>) {
      savedStateHandleHolder = ensureComponentManager().getSavedStateHandleHolder();

      // An invalid holder has no creation extras yet, so the default ViewModel creation extras are
      // supplied here.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return ensureComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Double-checked locking: the first check avoids locking once the manager exists, and the second
   * stops two racing threads from each creating one.
   */
  public final ActivityComponentManager ensureComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return ensureComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform factory so ViewModels requested through this activity can be built with
    // Hilt bindings, falling back to the platform factory otherwise.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Hilt injects its members here.
   */
  protected void inject() {
    // The flag is set before injecting, so a re-entrant call during injection returns without
    // injecting again.
    if (!injected) {
      injected = true;
      ((HeadlessFullScreenAdActivity_GeneratedInjector) generatedComponent()).injectHeadlessFullScreenAdActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate because the context listener, and thus injection, fires inside it.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is null when the application had no component manager, so clearing is skipped in
    // that case.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
