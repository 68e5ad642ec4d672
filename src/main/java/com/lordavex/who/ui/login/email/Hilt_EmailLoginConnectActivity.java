/*
 * Base class that adds Hilt injection to the email login/connect activity, which builds on
 * StateViewModelActivity. A context-available listener added in the constructor calls inject()
 * once a Context exists, so injected fields are set before subclass code runs. inject() reaches
 * the component through a lazily built ActivityComponentManager and casts it to
 * EmailLoginConnectActivity_GeneratedInjector. onCreate attaches a SavedStateHandleHolder that
 * onDestroy clears, and the default ViewModel factory goes through Hilt.
 */
package com.lordavex.who.ui.login.email;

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

public abstract class Hilt_EmailLoginConnectActivity<VM extends StateViewModel<VS>, VS extends ViewState, Binding extends ViewDataBinding> extends StateViewModelActivity<VM, VS, Binding> implements GeneratedComponentManagerHolder {
  /**
   * Created lazily by componentManager(); volatile so threads never see a partly built manager
   * through the double-checked lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops a second injection if the context-available callback is delivered again.
   */
  private boolean injected = false;

  Hilt_EmailLoginConnectActivity() {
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

  @Override
  public final ActivityComponentManager componentManager() {
    // The unlocked check avoids synchronizing after creation; the locked recheck makes concurrent
    // first callers share one manager.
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds its own bound ViewModels and delegates any other class to the
    // superclass factory.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Flipped before the injection call so a nested inject() does nothing.
      injected = true;
      ((EmailLoginConnectActivity_GeneratedInjector) generatedComponent()).injectActivity(UnsafeCasts.<EmailLoginConnectActivity>unsafeCast(this));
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
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // Without a GeneratedComponentManager application, no holder is set and the field stays null,
    // hence the null check in onDestroy.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder gets this activity's default ViewModel creation extras before use.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
}
