package com.lordavex.who.ui.permission;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Holds the two modules that register this view model. The private constructor keeps the class
 * from being instantiated.
 */
@OriginatingElement(topLevelClass = PermissionRequestViewModel.class)
public final class PermissionRequestViewModel_HiltModules {

    /**
     * Installed in ViewModelComponent, so anything bound here lives as long as one view model
     * instance.
     */
    @InstallIn(ViewModelComponent.class)
    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }
    }

    private PermissionRequestViewModel_HiltModules() {
    }

    /**
     * Installed in ActivityRetainedComponent. isEnabled() always returns true, so this view
     * model's key is always enabled.
     */
    @InstallIn(ActivityRetainedComponent.class)
    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean isEnabled() {
            return true;
        }
    }
}
