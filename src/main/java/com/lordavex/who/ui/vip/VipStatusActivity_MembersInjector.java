/*
 * Dagger members injector for VipStatusActivity that fills four fields, namely key-value storage,
 * session manager, diagnostic manager and the API repository. injectMembers asks each provider for
 * a value in that fixed order and hands it to a matching static setter, and any setter can be used
 * alone to assign just one field.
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
public final class VipStatusActivity_MembersInjector implements MembersInjector<VipStatusActivity> {
  private final Provider<KeyValueStorage> keyValueStorageProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<DiagnosticManager> diagnosticManagerProvider;

  private final Provider<API> repositoryProvider;

  /**
   * Private constructor; create is the only way to obtain an injector, holding one provider per
   * field.
   */
  private VipStatusActivity_MembersInjector(Provider<KeyValueStorage> keyValueStorageProvider, Provider<AppSessionManager> appSessionManagerProvider, Provider<DiagnosticManager> diagnosticManagerProvider, Provider<API> repositoryProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.diagnosticManagerProvider = diagnosticManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<VipStatusActivity> create(Provider<KeyValueStorage> keyValueStorageProvider, Provider<AppSessionManager> appSessionManagerProvider, Provider<DiagnosticManager> diagnosticManagerProvider, Provider<API> repositoryProvider) {
    return new VipStatusActivity_MembersInjector(keyValueStorageProvider, appSessionManagerProvider, diagnosticManagerProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(VipStatusActivity instance) {
    // Values are fetched at injection time, so scoping decides whether they are new or shared; an
    // exception here leaves the remaining fields unassigned.
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectDiagnosticManager(instance, diagnosticManagerProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Plain field assignment, which needs the field to be visible in this package; null passes
   * through unchanged.
   */
  public static void injectKeyValueStorage(VipStatusActivity instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }

  public static void injectAppSessionManager(VipStatusActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectDiagnosticManager(VipStatusActivity instance,
      DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  /**
   * The API binding is stored in the field named repository.
   */
  public static void injectRepository(VipStatusActivity instance, API repository) {
    instance.repository = repository;
  }
}
