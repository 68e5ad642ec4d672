/*
 * Supplies UserProfileFunctionService objects. The constructor stores a FunctionService provider,
 * and each get() asks it for a value and passes that to the service constructor through
 * newInstance. No scope is named, so every call returns a new service.
 */
package com.lordavex.who.services.userprofile;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserProfileFunctionService_Factory implements Factory<UserProfileFunctionService> {
  private Provider<FunctionService> functionServiceProvider;

  public UserProfileFunctionService_Factory(Provider<FunctionService> functionServiceProvider) {
    this.functionServiceProvider = functionServiceProvider;
  }

  @Override
  public UserProfileFunctionService get() {
    return newInstance(functionServiceProvider.get());
  }

  public static UserProfileFunctionService newInstance(FunctionService functionService) {
    return new UserProfileFunctionService(functionService);
  }
}
