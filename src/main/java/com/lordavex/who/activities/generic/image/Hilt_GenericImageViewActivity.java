/*
 * Hilt base activity for GenericImageViewActivity, layered over StateViewModelActivity with its
 * ViewModel, view state and binding type parameters. The constructor registers a context-available
 * listener that runs inject() once, inside super.onCreate. The activity component is created
 * lazily and shared through obtainComponentManager(), both for injection and for the
 * SavedStateHandleHolder that onCreate caches. onDestroy clears that holder. ViewModel lookups go
 * through a factory that wraps the superclass default.
 */
package com.lordavex.who.activities.generic.image;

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

public abstract class Hilt_GenericImageViewActivity<VM extends StateViewModel<VS>, VS extends ViewState, Binding extends ViewDataBinding> extends StateViewModelActivity<VM, VS, Binding> implements GeneratedComponentManagerHolder {
    /**
     * Created at most once by obtainComponentManager(). It is volatile so that an unlocked reader
     * never sees a partly built manager.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Private monitor used only for the lazy creation of componentManager.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Once true, every later inject() call returns immediately.
     */
    private boolean injected = false;
    /**
     * Null until onCreate runs. It stays null when the application is not a Hilt component holder,
     * so onDestroy checks for null first.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Package-private, so only subclasses in this package extend it. The listener is registered
     * here, before any lifecycle callback could dispatch it.
     */
    Hilt_GenericImageViewActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The activity dispatches this callback once a context is attached, at the start of its
        // onCreate. Injected fields are therefore ready before subclass onCreate code reads them.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_GenericImageViewActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Skipped when the application does not host a Hilt component, leaving the holder null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = obtainComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder is given this activity's default ViewModel creation extras, so
            // saved-state-backed ViewModels have extras to use.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager componentManager() {
        return obtainComponentManager();
    }

    /**
     * Invoked only from obtainComponentManager under the lock. An override here replaces the
     * manager every accessor returns.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // The first call, normally from inject(), also creates the manager through the lazy
        // accessor.
        return obtainComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels known to Hilt come from the component, and others fall back to the wrapped
        // superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Returns early so the injector never runs twice on the same activity.
        if (this.injected) {
            return;
        }
        // The flag is set before the injector call, so a re-entrant call returns early. The cast
        // assumes this instance is a GenericImageViewActivity.
        this.injected = true;
        ((GenericImageViewActivity_GeneratedInjector) generatedComponent()).injectActivity((GenericImageViewActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle bundle) {
        // Injection runs within this call through the context listener, so it is finished before
        // the holder is fetched.
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        // The holder is cleared only after the superclass teardown has completed.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager obtainComponentManager() {
        // Double-checked locking: the unlocked check avoids the monitor once the manager exists,
        // and the locked check stops two threads from both creating one.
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
