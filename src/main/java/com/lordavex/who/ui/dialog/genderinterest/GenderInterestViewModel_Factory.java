/*
 * Builds GenderInterestViewModel instances from five providers: profile update use case, coin
 * limit info, diagnostics, app session and JSON serializer. create() or the constructor keeps the
 * providers unresolved. get() resolves all five and passes them to newInstance(), which runs the
 * view model constructor. newInstance() also serves callers that already hold all five objects.
 */
package com.lordavex.who.ui.dialog.genderinterest;

import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileUseCase;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GenderInterestViewModel_Factory implements Factory<GenderInterestViewModel> {
  // All five providers are assigned by the constructor, which create() calls.
  private Provider<UpdateOwnUserProfileUseCase> useCaseProvider;

  private Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider;

  private Provider<DiagnosticManager> diagnosticManagerProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<JsonSerializer> jsonSerializerProvider;

  // Only stores the providers; no dependency is fetched until get() runs.
  public GenderInterestViewModel_Factory(Provider<UpdateOwnUserProfileUseCase> useCaseProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<DiagnosticManager> diagnosticManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.coinLimitInfoManagerProvider = coinLimitInfoManagerProvider;
    this.diagnosticManagerProvider = diagnosticManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  public static GenderInterestViewModel_Factory create(
      Provider<UpdateOwnUserProfileUseCase> useCaseProvider,
      Provider<CoinLimitInfoManager> coinLimitInfoManagerProvider,
      Provider<DiagnosticManager> diagnosticManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    return new GenderInterestViewModel_Factory(useCaseProvider, coinLimitInfoManagerProvider, diagnosticManagerProvider, appSessionManagerProvider, jsonSerializerProvider);
  }

  @Override
  public GenderInterestViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in constructor order,
    // from the use case to the serializer, and each call builds a new view model from freshly
    // resolved values.
    return newInstance(useCaseProvider.get(), coinLimitInfoManagerProvider.get(), diagnosticManagerProvider.get(), appSessionManagerProvider.get(), jsonSerializerProvider.get());
  }

  // Parameter order must follow GenderInterestViewModel's constructor. The five types are all
  // different, so a swapped pair fails to compile rather than passing the wrong object.
  public static GenderInterestViewModel newInstance(UpdateOwnUserProfileUseCase useCase,
      CoinLimitInfoManager coinLimitInfoManager, DiagnosticManager diagnosticManager,
      AppSessionManager appSessionManager, JsonSerializer jsonSerializer) {
    return new GenderInterestViewModel(useCase, coinLimitInfoManager, diagnosticManager, appSessionManager, jsonSerializer);
  }
}
