/*
 * Connects VerifyBirthdayActivity to Hilt. A single lazily built ActivityComponentManager provides
 * three things: the component that injects the activity's fields, the saved-state holder that is
 * set up after super.onCreate and cleared after super.onDestroy, and the Hilt-aware default view
 * model factory. Injection is started by a context-available listener registered in the
 * constructor, so it happens before the concrete activity's own onCreate work.
 */
package com.lordavex.who.ui.signup.birthday;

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

public abstract class Hilt_VerifyBirthdayActivity<VM extends StateViewModel<VS>, VS extends ViewState, Binding extends ViewDataBinding> extends StateViewModelActivity<VM, VS, Binding> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a thread that reads a non-null reference outside the lock also sees the manager
     * fully built.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject() so the fields are set at most once per activity instance, even if inject()
     * is reached again.
     */
    private boolean injected = false;

    Hilt_VerifyBirthdayActivity() {
        super();
        // Registering in the constructor puts the listener in place before onCreate, where
        // ComponentActivity dispatches context availability, so fields are injected by the time
        // super.onCreate returns.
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

    private SavedStateHandleHolder savedStateHandleHolder;

    private void initSavedStateHandleHolder() {
        // Only taken when the application exposes a Hilt component; otherwise the holder stays
        // null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
        // An invalid holder gets this activity's default creation extras, so later
        // SavedStateHandle creation has them.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
        }
    }

    @Override()
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    // Creates the component manager once, using double-checked locking.
    public final ActivityComponentManager activityComponentManager() {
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
        return activityComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override()
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory as the delegate, so Hilt's factory can fall back to it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((VerifyBirthdayActivity_GeneratedInjector) generatedComponent())
        .injectVerifyBirthdayActivity(UnsafeCasts.<VerifyBirthdayActivity>unsafeCast(this));
        }
    }

    @CallSuper()
    @Override()
    protected void onCreate(@Nullable()
    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override()
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
