/*
 * Dagger members injector that sets four fields on a VipPrivilegesActivity: key-value storage,
 * session manager, diagnostic manager and the API repository. injectMembers pulls one value from
 * each provider in that fixed order and passes it to a static setter, and each setter can also be
 * called alone to set one field.
 */
package com.lordavex.who.ui.vip;

import com.lordavex.who.api.API;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.DiagnosticManager;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class VipPrivilegesActivity_MembersInjector implements MembersInjector<VipPrivilegesActivity> {
  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<DiagnosticManager> diagnosticManagerProvider;

  private final Provider<API> repositoryProvider;

  /**
   * Private, so instances come only from create, which keeps one provider per field.
   */
  private VipPrivilegesActivity_MembersInjector(Provider<KeyValueStorage> keyValueStorageProvider, Provider<AppSessionManager> appSessionManagerProvider, Provider<DiagnosticManager> diagnosticManagerProvider, Provider<API> repositoryProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.diagnosticManagerProvider = diagnosticManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<VipPrivilegesActivity> create(Provider<KeyValueStorage> keyValueStorageProvider, Provider<AppSessionManager> appSessionManagerProvider, Provider<DiagnosticManager> diagnosticManagerProvider, Provider<API> repositoryProvider) {
    return new VipPrivilegesActivity_MembersInjector(keyValueStorageProvider, appSessionManagerProvider, diagnosticManagerProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(VipPrivilegesActivity instance) {
    // Each get returns a new or shared object depending on the binding's scope; if a provider
    // throws, the fields after it stay unset.
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectDiagnosticManager(instance, diagnosticManagerProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so it must be visible within this package; a null argument is
   * stored as is.
   */
  public static void injectKeyValueStorage(VipPrivilegesActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectAppSessionManager(VipPrivilegesActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectDiagnosticManager(VipPrivilegesActivity instance,
      DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  /**
   * The field is named repository but receives the API binding.
   */
  public static void injectRepository(VipPrivilegesActivity instance, API repository) {
    instance.repository = repository;
  }
}
