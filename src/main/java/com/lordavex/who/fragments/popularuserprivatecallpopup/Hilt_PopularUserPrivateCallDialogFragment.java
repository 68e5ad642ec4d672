/*
 * Base dialog fragment that hooks PopularUserPrivateCallDialogFragment into Hilt's fragment
 * component. On attach it wraps the host context once and then asks the component to inject the
 * fragment, and it does this only once. The same wrapper is returned from getContext and is used
 * to clone the layout inflater, so inflated views can reach the component. The component manager
 * is built lazily under a lock and also backs the default ViewModel factory.
 */
package com.lordavex.who.fragments.popularuserprivatecallpopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PopularUserPrivateCallDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once, in initializeComponentContext, from the first attach context and never reset;
     * onAttach(Activity) checks it still belongs to the new activity.
     */
    private ContextWrapper componentContext;
    /**
     * Read from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    private boolean disableGetContextFix;
    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check also sees a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_PopularUserPrivateCallDialogFragment() {
    }
    Hilt_PopularUserPrivateCallDialogFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A retained fragment re-attached to another activity would keep a wrapper for the old
        // one, so that case fails here instead of injecting against the wrong activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the component wrapper, so views inflated for this dialog resolve Hilt
        // bindings from this fragment.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // With no host context, null is returned unless the fix is disabled, in which case the
        // existing wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        // Double-checked: the unlocked test avoids locking once built, and the locked test stops
        // two threads from each creating a manager.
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
        return fragmentComponentManager();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper; later calls keep it even if the fragment's
        // context has changed.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so ViewModels requested from this fragment can be
        // built by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads call inject, and the AndroidX Context overload may also run the
        // Activity one, so the flag is set first to keep injection to a single call.
        if (!injected) {
            injected = true;
            ((PopularUserPrivateCallDialogFragment_GeneratedInjector) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
        }
    }
}
