/*
 * Dagger factory for AccountFunctionService, whose only dependency is a FunctionService. get asks
 * the stored provider for a FunctionService on each call and wraps it through newInstance. Whether
 * several instances share one FunctionService therefore depends on how that provider is scoped.
 */
package com.lordavex.who.function.account;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AccountFunctionService_Factory implements Factory<AccountFunctionService> {
  private Provider<FunctionService> functionServiceProvider;

  /**
   * The constructor is private, so create is the only way to obtain this factory.
   */
  private AccountFunctionService_Factory(Provider<FunctionService> functionServiceProvider) {
    this.functionServiceProvider = functionServiceProvider;
  }

  public static AccountFunctionService_Factory create(
      Provider<FunctionService> functionServiceProvider) {
    return new AccountFunctionService_Factory(functionServiceProvider);
  }

  @Override
  public AccountFunctionService get() {
    return newInstance(functionServiceProvider.get());
  }

  public static AccountFunctionService newInstance(FunctionService functionService) {
    return new AccountFunctionService(functionService);
  }
}
