/*
 * Sets PreferencesActivity's injected fields. Each static inject method assigns one dependency to
 * one field of the given activity, so the fields must be reachable from this package. The methods
 * touch separate fields, so their call order does not matter. deviceInfoProvider gets a dagger
 * Lazy, so that dependency is created on its first get() and the same instance is returned
 * afterwards.
 */
package com.lordavex.who.ui.preferences;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PreferencesActivity_MembersInjector implements MembersInjector<PreferencesActivity> {

    @Override
    public void injectMembers(PreferencesActivity instance) {
        // Fields are set through the static inject methods.
    }

    /**
     * A plain assignment with no null check: a null argument leaves the field null, and a second
     * call replaces the earlier value.
     */
    public static void injectAnalyticsManager(PreferencesActivity preferencesActivity, AnalyticsManager analyticsManager) {
        preferencesActivity.analyticsManager = analyticsManager;
    }

    public static void injectApiAbManager(PreferencesActivity preferencesActivity, APIABManager apiAbManager) {
        preferencesActivity.apiAbManager = apiAbManager;
    }

    public static void injectAppSessionManager(PreferencesActivity preferencesActivity, AppSessionManager appSessionManager) {
        preferencesActivity.appSessionManager = appSessionManager;
    }

    public static void injectCoinInfoManager(PreferencesActivity preferencesActivity, CoinLimitInfoManager coinLimitInfoManager) {
        preferencesActivity.coinInfoManager = coinLimitInfoManager;
    }

    /**
     * The raw Lazy type means the activity has to cast the value it gets from
     * deviceInfoProvider.get().
     */
    public static void injectDeviceInfoProvider(PreferencesActivity preferencesActivity, Lazy lazy) {
        preferencesActivity.deviceInfoProvider = lazy;
    }

    public static void injectDiagnosticManager(PreferencesActivity preferencesActivity, DiagnosticManager diagnosticManager) {
        preferencesActivity.diagnosticManager = diagnosticManager;
    }

    public static void injectJsonSerializer(PreferencesActivity preferencesActivity, JsonSerializer jsonSerializer) {
        preferencesActivity.jsonSerializer = jsonSerializer;
    }

    public static void injectKeyValueStorage(PreferencesActivity preferencesActivity, KeyValueStorage keyValueStorage) {
        preferencesActivity.keyValueStorage = keyValueStorage;
    }
}
