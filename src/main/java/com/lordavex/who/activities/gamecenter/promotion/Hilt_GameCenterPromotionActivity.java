/*
 * Base activity that injects GameCenterPromotionActivity through Hilt. The constructor registers a
 * context-available listener; when that listener fires, inject casts the activity component to the
 * generated injector and fills the activity's members. The component manager is created lazily on
 * first use and shared by componentManager, generatedComponent and inject. The default view-model
 * factory is wrapped so view models come from Hilt's activity factory.
 */
package com.lordavex.who.activities.gamecenter.promotion;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.lordavex.who.core.uicontainer.base.BaseViewModel;
import com.lordavex.who.core.uicontainer.viewmodel.ViewModelActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GameCenterPromotionActivity<VM extends BaseViewModel, Binding extends ViewDataBinding> extends ViewModelActivity<VM, Binding> implements
    GeneratedComponentManagerHolder {
  /**
   * Created lazily and marked volatile, so the unsynchronized null check in
   * activityComponentManager sees a fully published instance.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops the activity from being injected twice if the context-available callback runs more than
   * once.
   */
  private boolean injected = false;

  Hilt_GameCenterPromotionActivity() {
    _initHiltInternal();
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((GameCenterPromotionActivity_GeneratedInjector) generatedComponent()).injectGameCenterPromotionActivity(UnsafeCasts.<GameCenterPromotionActivity>unsafeCast(this));
    }
  }

  public final ActivityComponentManager activityComponentManager() {
    // Double-checked locking: the second null check inside the lock keeps two threads from each
    // creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.activityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
