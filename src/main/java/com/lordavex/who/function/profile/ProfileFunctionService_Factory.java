/*
 * Supplies ProfileFunctionService objects to Dagger. get() fetches a FunctionService from the
 * provider field and passes it to newInstance, which returns a new ProfileFunctionService on every
 * call.
 */
package com.lordavex.who.function.profile;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileFunctionService_Factory implements Factory<ProfileFunctionService> {
  private Provider<FunctionService> serviceProvider;

  @Override
  public ProfileFunctionService get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Usable without a factory object when the FunctionService is already known.
   */
  public static ProfileFunctionService newInstance(FunctionService service) {
    return new ProfileFunctionService(service);
  }
}
