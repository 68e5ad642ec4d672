/*
 * Produces LoginFunctionService objects that need two dependencies, a FirebaseAuth and a
 * FunctionService. Each is obtained from its own stored provider when get() is called, and both
 * are then passed to newInstance.
 */
package com.lordavex.who.function.login;

import com.google.firebase.auth.FirebaseAuth;
import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginFunctionService_Factory implements Factory<LoginFunctionService> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FunctionService> serviceProvider;

  public LoginFunctionService_Factory(Provider<FirebaseAuth> authProvider,
      Provider<FunctionService> serviceProvider) {
    this.authProvider = authProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginFunctionService get() {
    // Arguments are evaluated left to right, so the auth provider is resolved before the service
    // provider; if the first throws, the second is never asked and nothing is built.
    return newInstance(authProvider.get(), serviceProvider.get());
  }

  public static LoginFunctionService newInstance(FirebaseAuth auth, FunctionService service) {
    return new LoginFunctionService(auth, service);
  }
}
