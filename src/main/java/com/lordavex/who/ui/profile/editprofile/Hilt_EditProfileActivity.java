/*
 * Base activity that connects EditProfileActivity to Hilt. The constructor registers a context
 * listener that injects fields once. The component manager is created lazily and then shared. The
 * saved-state holder is set up after super.onCreate and cleared in onDestroy. The default view
 * model factory is also replaced by one that can build Hilt view models.
 */
package com.lordavex.who.ui.profile.editprofile;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.lordavex.who.core.uicontainer.base.BaseViewModel;
import com.lordavex.who.core.uicontainer.viewmodel.ViewModelActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EditProfileActivity<VM extends BaseViewModel, Binding extends ViewDataBinding> extends ViewModelActivity<VM, Binding> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread reading the field outside the lock sees a fully built manager under
   * the double-checked pattern below.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set to true before injecting, so a repeated context callback does not inject a second time.
   */
  private boolean injected = false;

  Hilt_EditProfileActivity() {
    // At construction the activity has no context yet, so injection waits for the listener to
    // fire.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Without a Hilt application there is no component to ask, so the holder stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given the default creation extras so that it can create saved-state
      // handles.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * @return The {@link dagger.hilt.android.internal.managers.ActivityComponentManager}.
   */
  public final ActivityComponentManager componentManager() {
    // The first check skips the lock once the manager exists. The second check, inside the lock,
    // stops two threads from each creating a manager.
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
   * Creates a new component manager ({@link dagger.hilt.android.internal.managers.ActivityComponentManager}).
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory: Hilt view models come from Hilt, and all other view models
    // fall back to the wrapped factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The cast assumes that this object is an EditProfileActivity and that the component implements
   * the injector interface.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((EditProfileActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<EditProfileActivity>unsafeCast(this));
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
    // The holder is null when onCreate never set it, for example when the application is not a
    // GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
