/*
 * Supplies VideoCallFunctionService objects. The constructor or create() keeps a FunctionService
 * provider. Each get() asks that provider for a value and passes it to newInstance, which calls
 * the constructor. No scope is named, so each call returns a new object. newInstance also accepts
 * an already-resolved FunctionService directly.
 */
package com.lordavex.who.services.privatecall;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoCallFunctionService_Factory implements Factory<VideoCallFunctionService> {
  private Provider<FunctionService> functionServiceProvider;

  public VideoCallFunctionService_Factory(Provider<FunctionService> functionServiceProvider) {
    this.functionServiceProvider = functionServiceProvider;
  }

  @Override
  public VideoCallFunctionService get() {
    return newInstance(functionServiceProvider.get());
  }

  public static VideoCallFunctionService_Factory create(
      Provider<FunctionService> functionServiceProvider) {
    return new VideoCallFunctionService_Factory(functionServiceProvider);
  }

  public static VideoCallFunctionService newInstance(FunctionService functionService) {
    return new VideoCallFunctionService(functionService);
  }
}
