/*
 * Builds PermissionRequestViewModel for Dagger. The constructor or create() stores the two
 * providers, and each get() takes an AppSessionManager and a PermissionGenerator from them and
 * passes them to newInstance, which calls the view model constructor. Whether repeated get() calls
 * share those dependencies depends on how the providers are scoped.
 */
package com.lordavex.who.ui.permission;

import com.lordavex.who.permission.PermissionGenerator;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PermissionRequestViewModel_Factory implements Factory<PermissionRequestViewModel> {
    private Provider appSessionManagerProvider;
    private Provider permissionGeneratorProvider;

    public PermissionRequestViewModel_Factory(Provider appSessionManagerProvider, Provider permissionGeneratorProvider) {
        this.appSessionManagerProvider = appSessionManagerProvider;
        this.permissionGeneratorProvider = permissionGeneratorProvider;
    }

    public static PermissionRequestViewModel_Factory create(Provider appSessionManagerProvider, Provider permissionGeneratorProvider) {
        return new PermissionRequestViewModel_Factory(appSessionManagerProvider, permissionGeneratorProvider);
    }

    @Override
    public PermissionRequestViewModel get() {
        // The raw Provider values are cast here, so a provider of the wrong type fails with
        // ClassCastException at get() time; the argument order matches the constructor: session
        // manager first, then generator.
        return newInstance((AppSessionManager) this.appSessionManagerProvider.get(), (PermissionGenerator) this.permissionGeneratorProvider.get());
    }

    /**
     * Static, so a caller that already holds both dependencies can build the view model without
     * any providers.
     */
    public static PermissionRequestViewModel newInstance(AppSessionManager appSessionManager, PermissionGenerator permissionGenerator) {
        return new PermissionRequestViewModel(appSessionManager, permissionGenerator);
    }
}
