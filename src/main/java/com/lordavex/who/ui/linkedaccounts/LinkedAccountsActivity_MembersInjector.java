/*
 * Sets LinkedAccountsActivity's injected fields. injectMembers asks each provider for one instance
 * and passes it to the matching static setter, which writes it straight into the activity's field.
 * The static setters also let a caller assign a value directly without a provider.
 */
package com.lordavex.who.ui.linkedaccounts;

import com.lordavex.who.domain.auth.CredentialManagerHelper;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
public final class LinkedAccountsActivity_MembersInjector implements MembersInjector<LinkedAccountsActivity> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<CredentialManagerHelper> credentialManagerHelperProvider;

  public LinkedAccountsActivity_MembersInjector(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CredentialManagerHelper> credentialManagerHelperProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.credentialManagerHelperProvider = credentialManagerHelperProvider;
  }

  public static MembersInjector<LinkedAccountsActivity> create(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<CredentialManagerHelper> credentialManagerHelperProvider) {
    return new LinkedAccountsActivity_MembersInjector(appSessionManagerProvider, credentialManagerHelperProvider);
  }

  @Override
  public void injectMembers(LinkedAccountsActivity instance) {
    // AppSessionManager is assigned before CredentialManagerHelper, and each provider is asked
    // once per injectMembers call.
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectCredentialManagerHelper(instance, credentialManagerHelperProvider.get());
  }

  public static void injectAppSessionManager(LinkedAccountsActivity instance,
      AppSessionManager appSessionManager) {
    // Direct field write, so the activity's appSessionManager field must stay visible to this
    // package.
    instance.appSessionManager = appSessionManager;
  }

  public static void injectCredentialManagerHelper(LinkedAccountsActivity instance,
      CredentialManagerHelper credentialManagerHelper) {
    // Direct field write, so credentialManagerHelper must likewise stay visible to this package.
    instance.credentialManagerHelper = credentialManagerHelper;
  }
}
