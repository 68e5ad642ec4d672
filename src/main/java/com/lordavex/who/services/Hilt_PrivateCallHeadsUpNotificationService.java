/*
 * Hilt base class for PrivateCallHeadsUpNotificationService. It creates one
 * ServiceComponentManager on first use and takes the component from it. It injects the service's
 * @Inject fields through the generated injector when the subclass calls super.onCreate(), so those
 * fields are set before the code that follows that call.
 */
package com.lordavex.who.services;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_PrivateCallHeadsUpNotificationService extends Service implements GeneratedComponentManagerHolder {

    private final Object componentLock = new Object();

    private volatile ServiceComponentManager componentManager;

    private boolean injected = false;

    @Override
    public final ServiceComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later readers skip the lock, and the
        // second check inside the lock keeps two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public void onCreate() {
        injectIfNeeded();
        super.onCreate();
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject runs, so a repeated or reentrant call never injects a
            // second time.
            injected = true;
            ((PrivateCallHeadsUpNotificationService_GeneratedInjector) generatedComponent())
                    .inject((PrivateCallHeadsUpNotificationService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
