/*
 * Creates GameCenterPromotionHelper from an AppSessionManager and a KeyValueStorage. Each get()
 * pulls both values fresh from their providers, so the providers' scoping decides whether
 * instances are shared. The static newInstance lets callers build the helper from values they
 * already hold.
 */
package com.lordavex.who.activities.gamecenter.promotion;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class GameCenterPromotionHelper_Factory implements Factory<GameCenterPromotionHelper> {
    private Provider<AppSessionManager> managerProvider;
    private Provider<KeyValueStorage> storageProvider;

    private GameCenterPromotionHelper_Factory(Provider<AppSessionManager> managerProvider, Provider<KeyValueStorage> storageProvider) {
        this.managerProvider = managerProvider;
        this.storageProvider = storageProvider;
    }

    public static GameCenterPromotionHelper_Factory create(Provider<AppSessionManager> managerProvider, Provider<KeyValueStorage> storageProvider) {
        return new GameCenterPromotionHelper_Factory(managerProvider, storageProvider);
    }

    public static GameCenterPromotionHelper newInstance(AppSessionManager appSessionManager, KeyValueStorage keyValueStorage) {
        return new GameCenterPromotionHelper(appSessionManager, keyValueStorage);
    }

    @Override
    public GameCenterPromotionHelper get() {
        // Arguments follow the constructor's order: the session manager first, then the storage.
        return newInstance(this.managerProvider.get(), this.storageProvider.get());
    }
}
