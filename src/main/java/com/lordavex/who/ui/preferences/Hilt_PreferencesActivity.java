/*
 * Base class that connects PreferencesActivity to Hilt dependency injection, for an activity whose
 * view model carries a ViewState. The constructor registers a context-available listener that runs
 * inject() once, during super.onCreate, using the activity component that componentManager()
 * creates lazily. onCreate then takes the manager's SavedStateHandleHolder, and onDestroy clears
 * it. The default view model factory is wrapped so Hilt-bound view models are created by Hilt.
 */
package com.lordavex.who.ui.preferences;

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

public abstract class Hilt_PreferencesActivity<VM extends StateViewModel<VS>, VS extends ViewState, Binding extends ViewDataBinding> extends StateViewModelActivity<VM, VS, Binding> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a manager created under the lock in componentManager() is seen fully built by
     * threads that read it without locking.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Set before the injector call, so later context-available callbacks leave the already
     * injected fields alone.
     */
    private boolean injected;
    /**
     * Null unless onCreate ran under a Hilt application; onDestroy clears it only when set.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_PreferencesActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Fires inside ComponentActivity's onCreate when the context becomes available, so
        // injected fields are ready before subclass onCreate logic runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PreferencesActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // When the Application is not a Hilt component holder, no holder is fetched and the field
        // stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder receives the activity's default view model creation extras before
            // view models are created from it.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Called at most once, inside the lock in componentManager(); protected so a subclass may
     * supply another manager.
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
        // Hilt's factory creates view models registered in its map and hands every other class to
        // the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PreferencesActivity_GeneratedInjector) generatedComponent()).injectActivity((PreferencesActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate comes first because it dispatches the context-available listener, so
        // injection is finished before the holder is read.
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: two threads may both pass this null check, but only the first
        // inside the lock creates the manager; the second sees it at the inner check.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
