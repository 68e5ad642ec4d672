/*
 * Builds LiveStreamNoCoinViewModel objects: get() pulls a GetLiveStreamSuggestionsUseCase from the
 * stored Provider and hands it to newInstance, which calls the view model's constructor.
 */
package com.lordavex.who.ui.dialog.livestreamnocoin;

import com.lordavex.who.domain.usecase.livestream.GetLiveStreamSuggestionsUseCase;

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
public final class LiveStreamNoCoinViewModel_Factory implements Factory<LiveStreamNoCoinViewModel> {
  private Provider<GetLiveStreamSuggestionsUseCase> suggestionsUseCaseProvider;

  public LiveStreamNoCoinViewModel_Factory(
      Provider<GetLiveStreamSuggestionsUseCase> suggestionsUseCaseProvider) {
    this.suggestionsUseCaseProvider = suggestionsUseCaseProvider;
  }

  // Only wraps the provider; no use case is requested until get() runs.
  public static LiveStreamNoCoinViewModel_Factory create(
      Provider<GetLiveStreamSuggestionsUseCase> suggestionsUseCaseProvider) {
    return new LiveStreamNoCoinViewModel_Factory(suggestionsUseCaseProvider);
  }

  @Override
  public LiveStreamNoCoinViewModel get() {
    // Each call builds a new view model and asks the provider for the use case again, so calls
    // share a use case only if the provider caches it.
    return newInstance(suggestionsUseCaseProvider.get());
  }

  public static LiveStreamNoCoinViewModel newInstance(
      GetLiveStreamSuggestionsUseCase suggestionsUseCase) {
    return new LiveStreamNoCoinViewModel(suggestionsUseCase);
  }
}
