/*
 * Base class that hooks LinkedAccountsActivity, a state-driven view model activity, into Hilt. The
 * constructor registers a context-available listener that calls inject. inject gets the activity
 * component from a lazily built ActivityComponentManager and passes this activity to the
 * LinkedAccountsActivity_GeneratedInjector entry point, which sets fields such as
 * appSessionManager before subclass code reads them. onCreate ties the component's
 * SavedStateHandleHolder to the activity's creation extras, and onDestroy clears it.
 * getDefaultViewModelProviderFactory wraps the inherited factory so Hilt view models come from the
 * same component.
 */
package com.lordavex.who.ui.linkedaccounts;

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

public abstract class Hilt_LinkedAccountsActivity<VM extends StateViewModel<VS>, VS extends ViewState, Binding extends ViewDataBinding> extends StateViewModelActivity<VM, VS, Binding> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the double-checked lock in activityComponentManager hands other threads a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject, so members are set only once even if the context listener fires again.
   */
  private boolean injected = false;

  Hilt_LinkedAccountsActivity() {
    super();
    _initHiltInternal();
  }

  @SuppressWarnings("deprecation")
  private void _initHiltInternal() {
    // The listener fires inside the superclass onCreate, so injected fields are ready for code
    // that runs after super.onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is filled only when the application hosts a Hilt component; otherwise it stays
    // null and onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      // An invalid holder has no extras yet; giving it this activity's default creation extras
      // lets view models get their SavedStateHandle.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public GeneratedComponentManager<?> componentManager() {
    return activityComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  /**
   * Lazily creates the ActivityComponentManager scoped to this activity.
   */
  public final ActivityComponentManager activityComponentManager() {
    // The first, unlocked read skips the lock once a manager exists; the second read inside the
    // lock stops two threads from each creating a manager.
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
   * Creates the ActivityComponentManager for this activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injection starts, so a nested call returns without injecting twice.
      injected = true;
      LinkedAccountsActivity_GeneratedInjector injector = ((LinkedAccountsActivity_GeneratedInjector) generatedComponent());
      // Unchecked cast of this to LinkedAccountsActivity, the type the entry point accepts.
      LinkedAccountsActivity linkedAccountsActivity = UnsafeCasts.<LinkedAccountsActivity>unsafeCast(this);
      injector.injectLinkedAccountsActivity(linkedAccountsActivity);
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandleHolder found no Hilt application and never assigned it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
