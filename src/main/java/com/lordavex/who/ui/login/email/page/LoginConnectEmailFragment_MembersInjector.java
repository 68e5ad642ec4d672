/*
 * Fills the appSessionManager field of a LoginConnectEmailFragment. injectMembers takes one
 * AppSessionManager from the provider passed to the constructor and hands it to the static setter.
 * The setter writes the field directly, so that field must stay visible to this package.
 */
package com.lordavex.who.ui.login.email.page;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LoginConnectEmailFragment_MembersInjector implements MembersInjector<LoginConnectEmailFragment> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  public LoginConnectEmailFragment_MembersInjector(
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  @Override
  public void injectMembers(LoginConnectEmailFragment instance) {
    // The provider is asked on every call, so each fragment gets whatever instance the provider
    // returns at that moment.
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  public static void injectAppSessionManager(LoginConnectEmailFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
