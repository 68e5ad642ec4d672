/*
 * Injects GenderSelectActivity's dependencies once, at the moment a context becomes available,
 * using an activity component manager created lazily and only once. The constructor registers the
 * context listener. inject casts the component to GenderSelectActivity_GeneratedInjector and
 * passes itself in. A ViewModel factory wrapping the default one is also provided.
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

abstract class Hilt_GenderSelectActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile plus componentManagerLock gives double-checked creation, so every thread sees one
   * fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject idempotent, so repeated context callbacks do not inject again.
   */
  private boolean injected = false;

  Hilt_GenderSelectActivity() {
    super();
    _initHiltInternal();
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  /**
   * Protected so a subclass can replace the manager it creates.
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
      // The component returned here implements GenderSelectActivity_GeneratedInjector, which makes
      // the cast valid.
      final GenderSelectActivity_GeneratedInjector generatedInjector = (GenderSelectActivity_GeneratedInjector) generatedComponent();
      final GenderSelectActivity unsafeCasted = UnsafeCasts.unsafeCast(this);
      generatedInjector.injectGenderSelectActivity(unsafeCasted);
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
    // The listener fires inside super.onCreate, which is why GenderSelectActivity can use its
    // injected managers right after that call.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models scoped to this activity can be built, with the
    // default factory as fallback.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
