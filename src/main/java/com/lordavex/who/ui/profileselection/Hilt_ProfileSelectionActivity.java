/*
 * Provides the injection setup for ProfileSelectionActivity, and ties a per-activity Hilt
 * component and a saved-state holder to the activity's lifecycle. The constructor registers a
 * context-available listener that calls inject once the activity has a context. inject then casts
 * the lazily built activity component to the entry-point interface and fills the subclass's
 * fields. onCreate sets up the saved-state holder after super.onCreate, and onDestroy clears it.
 * The view model factory is wrapped so that Hilt view models can be created from this activity.
 */
package com.lordavex.who.ui.profileselection;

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

public abstract class Hilt_ProfileSelectionActivity<VM extends StateViewModel<VS>, VS extends ViewState, Binding extends ViewDataBinding> extends StateViewModelActivity<VM, VS, Binding> implements GeneratedComponentManagerHolder {
   /**
    * Volatile so that a manager published by one thread under the lock is seen fully built by
    * threads that read it without locking.
    */
   private volatile ActivityComponentManager componentManager;

   private final Object componentManagerLock = new Object();

   /**
    * Guards inject so that a repeated context-available callback or a direct call does not inject
    * the fields a second time.
    */
   private boolean injected = false;

   /**
    * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
    * checks it before clearing.
    */
   private SavedStateHandleHolder savedStateHandleHolder;

   Hilt_ProfileSelectionActivity() {
      _initHiltInternal();
   }

   private void _initHiltInternal() {
      // Registered in the constructor so the listener is in place before the activity's context
      // becomes available.
      addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
      });
   }

   private void initSavedStateHandleHolder() {
      if (getApplication() instanceof GeneratedComponentManager) {
         savedStateHandleHolder = getActivityComponentManager().getSavedStateHandleHolder();
         // An invalid holder takes the activity's default view model creation extras so
         // saved-state handles can be built from them; a valid holder is left as is.
         if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
         }
      }
   }

   @Override
   public GeneratedComponentManager componentManager() {
     return getActivityComponentManager();
   }

   /**
    * Called at most once, through getActivityComponentManager; being protected lets a subclass
    * supply a different manager.
    */
   protected ActivityComponentManager createComponentManager() {
     return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
     return getActivityComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
     // Hilt view models are created through the activity component, and other classes fall back to
     // the factory from super.
     return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
     if (!injected) {
       // The flag is set before the injection call, so a re-entrant call made during injection
       // returns early.
       injected = true;
       ((ProfileSelectionActivity_GeneratedInjector) generatedComponent()).injectProfileSelectionActivity(UnsafeCasts.unsafeCast(this));
     }
   }

   @Override
   @CallSuper
   protected void onCreate(@Nullable Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     // Runs after super.onCreate, so by then the context-available listener has already been
     // dispatched.
     initSavedStateHandleHolder();
   }

   @Override
   protected void onDestroy() {
     super.onDestroy();
     if (savedStateHandleHolder != null) {
       savedStateHandleHolder.clear();
     }
   }

   public final ActivityComponentManager getActivityComponentManager() {
     // Double-checked locking: the outer check skips the lock once the manager exists, and the
     // inner check stops two racing threads from each creating a manager.
     if (componentManager == null) {
       synchronized (componentManagerLock) {
         if (componentManager == null) {
           componentManager = createComponentManager();
         }
       }
     }
     return componentManager;
   }
}
