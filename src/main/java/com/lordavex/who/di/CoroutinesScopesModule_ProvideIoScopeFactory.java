package com.lordavex.who.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata({"com.lordavex.who.di.ApplicationIoScope", "com.lordavex.who.di.ApplicationScope", "com.lordavex.who.di.DefaultDispatcher", "com.lordavex.who.di.IoDispatcher"})
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class CoroutinesScopesModule_ProvideIoScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private CoroutinesScopesModule_ProvideIoScopeFactory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return provideIoScope(ioDispatcherProvider.get());
  }

  public static CoroutinesScopesModule_ProvideIoScopeFactory create(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CoroutinesScopesModule_ProvideIoScopeFactory(ioDispatcherProvider);
  }

  public static CoroutineScope provideIoScope(CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(CoroutinesScopesModule.INSTANCE.provideIoScope(ioDispatcher));
  }
}
