/*
 * Factory that builds a ToastMessageHandler from a Context provider, through get() or directly
 * through the static newInstance().
 */
package com.lordavex.who.core.handler;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata marks the binding as singleton with an application-context qualifier. This class
 * itself still creates a new handler on every get(), reading the provider each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ToastMessageHandler_Factory implements Factory<ToastMessageHandler> {
  private final Provider<Context> contextProvider;

  public ToastMessageHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastMessageHandler get() {
    return newInstance(contextProvider.get());
  }

  public static ToastMessageHandler_Factory create(Provider<Context> contextProvider) {
    return new ToastMessageHandler_Factory(contextProvider);
  }

  public static ToastMessageHandler newInstance(Context context) {
    return new ToastMessageHandler(context);
  }
}
