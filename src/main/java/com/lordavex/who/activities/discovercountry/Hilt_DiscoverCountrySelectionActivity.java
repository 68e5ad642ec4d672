/*
 * Base class that hooks DiscoverCountrySelectionActivity into Hilt's activity component. Each
 * constructor adds a context-available listener that injects once, during super.onCreate, before
 * the subclass continues its own onCreate. The lazily created ActivityComponentManager backs
 * generatedComponent(), componentManager() and the SavedStateHandleHolder. The holder is set up
 * after the base onCreate and cleared in onDestroy, so its lifetime matches the activity's.
 */
package com.lordavex.who.activities.discovercountry;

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

public abstract class Hilt_DiscoverCountrySelectionActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {

  /**
   * Volatile so the unlocked read in ensureComponentManager sees a completely constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped once by inject(), making later context-available callbacks no-ops.
   */
  private boolean injected = false;

  // Generated Constructors
  Hilt_DiscoverCountrySelectionActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * The layout-id constructor passes the layout to the base class and still registers the
   * injection listener.
   */
  Hilt_DiscoverCountrySelectionActivity(int contentLayoutId) {
    super(contentLayoutId);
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

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Leaves the holder null when the application does not expose a component manager, for example
   * in a plain test application.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager<?>) {
      savedStateHandleHolder = ensureComponentManager().getSavedStateHandleHolder();

      // Supplies default creation extras only when the holder does not yet have valid ones.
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
   * Creates the manager at most once: the locked second check keeps two threads from each building
   * one.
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
    // Lets ViewModels be created through Hilt for this activity while keeping the platform factory
    // as the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Hilt injects its members here.
   */
  protected void inject() {
    // Checked and set before the cast and call, so nested or repeated calls inject only once.
    if (!injected) {
      injected = true;
      ((DiscoverCountrySelectionActivity_GeneratedInjector) generatedComponent()).injectDiscoverCountrySelectionActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Holder setup follows super.onCreate, where injection has already happened through the
    // listener.
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null check covers applications where the holder was never created.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
