/*
 * Builds CommonStreamViewModel from three dependencies: a session manager, a warning/error message
 * manager and a JSON serializer. The constructor or create() stores the three providers. get()
 * resolves each provider once, in that order, and hands the results to newInstance, which calls
 * the view model constructor in the same order. No scope is named, so each get() makes a new view
 * model.
 */
package com.lordavex.who.stream.base;

import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.WarningErrorMessageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommonStreamViewModel_Factory implements Factory<CommonStreamViewModel> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider;

  private Provider<JsonSerializer> jsonSerializerProvider;

  /**
   * Stores the providers without resolving them. Nothing is created until get() is called.
   */
  public CommonStreamViewModel_Factory(Provider<AppSessionManager> appSessionManagerProvider,
      Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.warningErrorMessageManagerProvider = warningErrorMessageManagerProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  public static CommonStreamViewModel_Factory create(
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    return new CommonStreamViewModel_Factory(appSessionManagerProvider, warningErrorMessageManagerProvider, jsonSerializerProvider);
  }

  @Override
  public CommonStreamViewModel get() {
    // Java evaluates the arguments left to right: the session manager first, the serializer last.
    // If a provider throws, the later providers are not called and no view model is created.
    return newInstance(appSessionManagerProvider.get(), warningErrorMessageManagerProvider.get(), jsonSerializerProvider.get());
  }

  /**
   * Lets a caller build the view model from values it already has, bypassing the providers. The
   * three arguments are forwarded unchanged.
   */
  public static CommonStreamViewModel newInstance(AppSessionManager appSessionManager,
      WarningErrorMessageManager warningErrorMessageManager, JsonSerializer jsonSerializer) {
    return new CommonStreamViewModel(appSessionManager, warningErrorMessageManager, jsonSerializer);
  }
}
