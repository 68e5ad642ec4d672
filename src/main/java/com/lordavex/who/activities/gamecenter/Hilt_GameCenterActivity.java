/*
 * Generic base that attaches GameCenterActivity to Hilt while passing its ViewModel and binding
 * type parameters through to ViewModelActivity. Its single constructor registers a listener that
 * runs inject() once when the context becomes available during super.onCreate. A lazily created
 * ActivityComponentManager supplies the component for injection and for the
 * SavedStateHandleHolder, which is prepared after the base onCreate and cleared in onDestroy.
 */
package com.lordavex.who.activities.gamecenter;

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

/**
 * The type bounds must match ViewModelActivity's own, since both parameters are forwarded to it
 * unchanged.
 */
public abstract class Hilt_GameCenterActivity<VM extends BaseViewModel, Binding extends ViewDataBinding> extends ViewModelActivity<VM, Binding> implements GeneratedComponentManagerHolder {

  /**
   * Volatile so the unlocked null check in ensureComponentManager never sees a partly built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Prevents a repeated context-available callback from injecting the activity twice.
   */
  private boolean injected = false;

  // Generated Constructors
  Hilt_GameCenterActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * Called only from the no-argument constructor, which is the only way to build this class.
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
   * Skips holder setup when the application exposes no component manager, leaving the field null.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager<?>) {
      savedStateHandleHolder = ensureComponentManager().getSavedStateHandleHolder();

      // Fills in default creation extras only if the holder lacks valid ones.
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
   * The second null check inside the lock stops two threads that both passed the first check from
   * creating two managers.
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
    // Routes ViewModel creation, including the VM type parameter's instances if they come from
    // this factory, through Hilt with the platform factory as fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Hilt injects its members here.
   */
  protected void inject() {
    // The flag is set before the injector call, so a re-entrant inject() during injection does
    // nothing.
    if (!injected) {
      injected = true;
      ((GameCenterActivity_GeneratedInjector) generatedComponent()).injectGameCenterActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The base onCreate runs first because the injection listener fires inside it.
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when setup was skipped, so clearing happens only if a holder was obtained.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
