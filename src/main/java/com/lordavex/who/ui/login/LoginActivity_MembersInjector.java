/*
 * Fills LoginActivity's injected fields from three providers. injectMembers takes a
 * CredentialManagerHelper and an AppSessionManager right away. The media player provider is
 * wrapped in DoubleCheck.lazy, so that object is created only when the activity first calls get()
 * on the Lazy, and later calls reuse it. Each static inject method writes exactly one field and
 * can be used on its own.
 */
package com.lordavex.who.ui.login;

import com.lordavex.who.domain.auth.CredentialManagerHelper;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<CredentialManagerHelper> credentialManagerHelperProvider;

  private final Provider mediaPlayerManagerProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private LoginActivity_MembersInjector(Provider<CredentialManagerHelper> credentialManagerHelperProvider, Provider mediaPlayerManagerProvider, Provider<AppSessionManager> appSessionManagerProvider) {
    this.credentialManagerHelperProvider = credentialManagerHelperProvider;
    this.mediaPlayerManagerProvider = mediaPlayerManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  /**
   * The constructor is private, so this is how the component gets an injector.
   */
  public static MembersInjector<LoginActivity> create(Provider<CredentialManagerHelper> credentialManagerHelperProvider, Provider mediaPlayerManagerProvider, Provider<AppSessionManager> appSessionManagerProvider) {
    return new LoginActivity_MembersInjector(credentialManagerHelperProvider, mediaPlayerManagerProvider, appSessionManagerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectCredentialManagerHelper(instance, credentialManagerHelperProvider.get());
    // The Lazy caches the first value its get() returns, so every later get() on this field gives
    // the same instance.
    injectMediaPlayerManager(instance, DoubleCheck.lazy(mediaPlayerManagerProvider));
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  public static void injectCredentialManagerHelper(LoginActivity instance,
      CredentialManagerHelper credentialManagerHelper) {
    instance.credentialManagerHelper = credentialManagerHelper;
  }

  public static void injectMediaPlayerManager(LoginActivity instance,
      Lazy mediaPlayerManager) {
    instance.mediaPlayerManager = mediaPlayerManager;
  }

  public static void injectAppSessionManager(LoginActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
