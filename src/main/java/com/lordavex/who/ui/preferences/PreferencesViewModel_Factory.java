/*
 * Builds PreferencesViewModel for Dagger. get() takes one value from each of the eleven providers,
 * casts it to its dependency type and passes it to newInstance, which calls the view model
 * constructor with the arguments in a fixed order. Each call to get() builds a new view model;
 * whether the eleven dependencies are shared between view models depends on how each provider is
 * scoped.
 */
package com.lordavex.who.ui.preferences;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.usecase.logout.LogoutUseCase;
import com.lordavex.who.domain.usecase.main.GetWelcomeSettingsUseCase;
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaCancelUseCase;
import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase;
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileUseCase;
import com.lordavex.who.domain.usecase.subscription.UpdateSubscriptionUseCase;
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessUseCase;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferencesViewModel_Factory implements Factory<PreferencesViewModel> {
    /**
     * Raw Provider fields: the element type is restored only by the casts in get(), so a provider
     * of the wrong type fails there with ClassCastException.
     */
    private Provider appSessionManagerProvider;
    private Provider coinLimitInfoManagerProvider;
    private Provider diagnosticManagerProvider;
    private Provider getOwnUserProfileUseCaseProvider;
    private Provider getWelcomeSettingsUseCaseProvider;
    private Provider keyValueStorageProvider;
    private Provider logoutUseCaseProvider;
    private Provider mediaUploadProcessUseCaseProvider;
    private Provider premiumMediaCancelUseCaseProvider;
    private Provider updateOwnUserProfileUseCaseProvider;
    private Provider updateSubscriptionUseCaseProvider;

    @Override
    public PreferencesViewModel get() {
        // The argument order differs from the alphabetical field order: profile read, profile
        // update, subscription update, welcome settings, logout, session manager, diagnostics,
        // coin limit info, key-value storage, media upload, premium media cancel. All eleven types
        // are distinct, so swapping two arguments fails to compile.
        return newInstance((GetOwnUserProfileUseCase) this.getOwnUserProfileUseCaseProvider.get(), (UpdateOwnUserProfileUseCase) this.updateOwnUserProfileUseCaseProvider.get(), (UpdateSubscriptionUseCase) this.updateSubscriptionUseCaseProvider.get(), (GetWelcomeSettingsUseCase) this.getWelcomeSettingsUseCaseProvider.get(), (LogoutUseCase) this.logoutUseCaseProvider.get(), (AppSessionManager) this.appSessionManagerProvider.get(), (DiagnosticManager) this.diagnosticManagerProvider.get(), (CoinLimitInfoManager) this.coinLimitInfoManagerProvider.get(), (KeyValueStorage) this.keyValueStorageProvider.get(), (MediaUploadProcessUseCase) this.mediaUploadProcessUseCaseProvider.get(), (PremiumMediaCancelUseCase) this.premiumMediaCancelUseCaseProvider.get());
    }

    /**
     * Static, so a caller that already holds all eleven dependencies can build the view model
     * without providers.
     */
    public static PreferencesViewModel newInstance(GetOwnUserProfileUseCase getOwnUserProfileUseCase, UpdateOwnUserProfileUseCase updateOwnUserProfileUseCase, UpdateSubscriptionUseCase updateSubscriptionUseCase, GetWelcomeSettingsUseCase getWelcomeSettingsUseCase, LogoutUseCase logoutUseCase, AppSessionManager appSessionManager, DiagnosticManager diagnosticManager, CoinLimitInfoManager coinLimitInfoManager, KeyValueStorage keyValueStorage, MediaUploadProcessUseCase mediaUploadProcessUseCase, PremiumMediaCancelUseCase premiumMediaCancelUseCase) {
        return new PreferencesViewModel(getOwnUserProfileUseCase, updateOwnUserProfileUseCase, updateSubscriptionUseCase, getWelcomeSettingsUseCase, logoutUseCase, appSessionManager, diagnosticManager, coinLimitInfoManager, keyValueStorage, mediaUploadProcessUseCase, premiumMediaCancelUseCase);
    }
}
