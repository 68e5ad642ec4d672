/*
 * Fills EditProfileActivity's four @Inject fields for Dagger. It holds one Provider for each
 * field, and injectMembers takes a value from each and assigns it straight to the field. The
 * fields are package-private, so this class must stay in the same package to write them. The
 * static inject methods set one field each.
 */
package com.lordavex.who.activities;

import com.lordavex.who.api.API;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.SharedPreferencesManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  // The Providers are passed in by the generated component, and a value is taken from each only
  // when injectMembers runs.
  private final Provider<API> repositoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<DiagnosticManager> diagnosticManagerProvider;

  private final Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  public EditProfileActivity_MembersInjector(Provider<API> repositoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<DiagnosticManager> diagnosticManagerProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.diagnosticManagerProvider = diagnosticManagerProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    // Each provider's get is called once per injection. Whether it returns a new or a shared
    // instance depends on how the binding is scoped.
    injectRepository(instance, repositoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectDiagnosticManager(instance, diagnosticManagerProvider.get());
    injectCoinLimitInfoManager(instance, coinLimitInfoManagerProvider.get());
  }

  public static void injectRepository(EditProfileActivity instance, API repository) {
    instance.repository = repository;
  }

  public static void injectSharedPreferencesManager(EditProfileActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectDiagnosticManager(EditProfileActivity instance,
      DiagnosticManager diagnosticManager) {
    instance.diagnosticManager = diagnosticManager;
  }

  public static void injectCoinLimitInfoManager(EditProfileActivity instance,
      CoinLimitInfoManager coinLimitInfoManager) {
    instance.coinLimitInfoManager = coinLimitInfoManager;
  }
}
