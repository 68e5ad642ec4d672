/*
 * Hilt base activity for HybridGameActivity, layered over ViewModelActivity. The constructor
 * registers a context-available listener, so inject() fills the activity's fields exactly once.
 * That listener fires inside super.onCreate, before any subclass code after it. Both injection and
 * the saved-state holder read the same activity component. obtainComponentManager() creates that
 * component lazily and keeps it. onCreate caches the component's SavedStateHandleHolder and
 * onDestroy clears it. ViewModel lookups go through a factory that wraps the superclass default.
 */
package com.lordavex.who.activities.gamecenter.game;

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

public abstract class Hilt_HybridGameActivity<VM extends BaseViewModel, Binding extends ViewDataBinding> extends ViewModelActivity<VM, Binding> implements GeneratedComponentManagerHolder {
    /**
     * Built at most once, in obtainComponentManager(). It is volatile so that a thread seeing it
     * non-null outside the lock also sees a fully built object.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Dedicated monitor for the lazy creation of componentManager, so that no outside code locking
     * on the activity can contend with it.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Guard that turns every inject() call after the first into a no-op.
     */
    private boolean injected = false;
    /**
     * Stays null until onCreate runs. It also stays null for good when the application does not
     * host a Hilt component, which is why onDestroy checks for null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Package-private, so only subclasses in this package can extend it. The listener must be
     * registered here, before any lifecycle callback can dispatch it.
     */
    Hilt_HybridGameActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The activity dispatches this callback once a context is attached, at the start of its
        // own onCreate. Injected fields are therefore set before subclass onCreate code reads
        // them.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_HybridGameActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Runs only when the application is a Hilt component holder. Otherwise the holder stays
        // null and nothing is cleared on destroy.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = obtainComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder is given this activity's default ViewModel creation extras, so
            // saved-state-backed ViewModels have extras to build from.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager componentManager() {
        return obtainComponentManager();
    }

    /**
     * Called only from obtainComponentManager while holding the lock. Overriding it changes which
     * manager every later call shares.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Goes through the lazy accessor, so the first call, usually from inject(), also creates
        // the manager.
        return obtainComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-known ViewModels come from the component, and all others fall back to the wrapped
        // superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // A second call, for example if the listener fired again, returns without re-running the
        // injector.
        if (this.injected) {
            return;
        }
        // The flag is set before the injector call, so a re-entrant call during injection returns
        // early. The cast assumes this instance is a HybridGameActivity.
        this.injected = true;
        ((HybridGameActivity_GeneratedInjector) generatedComponent()).injectActivity((HybridGameActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle bundle) {
        // Injection happens inside this call through the context listener, so it is finished
        // before the holder is read on the next line.
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        // The holder is cleared only after the superclass has finished its own teardown.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager obtainComponentManager() {
        // The first check skips locking once the manager exists. The second check, inside the
        // lock, stops two racing threads from each creating one.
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
