package com.lordavex.who.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata({"com.lordavex.who.di.DefaultDispatcher", "com.lordavex.who.di.IoDispatcher", "com.lordavex.who.di.MainDispatcher", "com.lordavex.who.di.MainImmediateDispatcher"})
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
public final class DispatcherModule_ProvideMainImmediateDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideMainImmediateDispatcher();
  }

  public static DispatcherModule_ProvideMainImmediateDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideMainImmediateDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideMainImmediateDispatcher());
  }

  private static final class InstanceHolder {
    static final DispatcherModule_ProvideMainImmediateDispatcherFactory INSTANCE = new DispatcherModule_ProvideMainImmediateDispatcherFactory();
  }
}
