/*
 * Injects BlockedUsersActivity's dependencies once, as soon as a context is available, using an
 * activity component manager created lazily and only once. The constructor registers the context
 * listener. inject casts the component to BlockedUsersActivity_GeneratedInjector and passes this
 * activity to it. The class also supplies a ViewModel factory that wraps the default one.
 */
package com.lordavex.who.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_BlockedUsersActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile together with the lock gives double-checked creation, so readers see either null or a
   * fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection if the context listener fires again.
   */
  private boolean injected = false;

  Hilt_BlockedUsersActivity() {
    super();
    _initHiltInternal();
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  /**
   * Protected so a subclass can supply a different manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The cast works because this activity's component implements the injector interface.
      final BlockedUsersActivity_GeneratedInjector generatedInjector = (BlockedUsersActivity_GeneratedInjector) generatedComponent();
      final BlockedUsersActivity unsafeCasted = UnsafeCasts.unsafeCast(this);
      generatedInjector.injectBlockedUsersActivity(unsafeCasted);
    }
  }

  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void _initHiltInternal() {
    // The listener runs inside ComponentActivity.onCreate, so @Inject fields are set before
    // subclass code after super.onCreate uses them.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models tied to this activity can be created, with the
    // default as fallback.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
