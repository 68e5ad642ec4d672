/*
 * Injects EditProfileActivity's dependencies once, when the activity first gets a context, through
 * an activity component manager built lazily and at most once. The constructor registers the
 * context listener. inject casts the component to EditProfileActivity_GeneratedInjector and passes
 * the activity to it. It also supplies a ViewModel factory layered over the default one.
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

abstract class Hilt_EditProfileActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Read without the lock on the fast path. volatile makes a manager built under the lock fully
   * visible to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * A one-way flag, so injection runs only the first time the context listener fires.
   */
  private boolean injected = false;

  Hilt_EditProfileActivity() {
    super();
    _initHiltInternal();
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  /**
   * Kept protected so a subclass can return its own manager.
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
      // This cast relies on the component implementing EditProfileActivity_GeneratedInjector.
      final EditProfileActivity_GeneratedInjector generatedInjector = (EditProfileActivity_GeneratedInjector) generatedComponent();
      final EditProfileActivity unsafeCasted = UnsafeCasts.unsafeCast(this);
      generatedInjector.injectEditProfileActivity(unsafeCasted);
    }
  }

  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      // The second null check inside the lock stops two threads that both saw null from each
      // creating a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void _initHiltInternal() {
    // Fires during ComponentActivity.onCreate, so injected fields are ready once a subclass's
    // super.onCreate call returns.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Layers the activity's view model factory over the default, which is used for other view
    // models.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
