/*
 * Builds EnterBackgroundUseCase objects from a FunctionService and an application-scoped
 * CoroutineScope. Each is taken from its provider when get() runs and passed through newInstance
 * to the constructor.
 */
package com.lordavex.who.domain.usecase.app;

import com.lordavex.who.function.FunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

/**
 * Empty scope metadata means the binding is unscoped, so every request for the use case gets a new
 * object from get().
 */
@ScopeMetadata
@QualifierMetadata("com.lordavex.who.di.ApplicationScope")
@DaggerGenerated
public final class EnterBackgroundUseCase_Factory implements Factory<EnterBackgroundUseCase> {
  private final Provider<FunctionService> functionServiceProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public EnterBackgroundUseCase_Factory(Provider<FunctionService> functionServiceProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.functionServiceProvider = functionServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public EnterBackgroundUseCase get() {
    // Both providers are called on every get(), so each new use case receives whatever instances
    // those providers return at that moment.
    return newInstance(functionServiceProvider.get(), coroutineScopeProvider.get());
  }

  public static EnterBackgroundUseCase newInstance(FunctionService functionService,
      CoroutineScope coroutineScope) {
    return new EnterBackgroundUseCase(functionService, coroutineScope);
  }
}
