/*
 * Builds StoryGalleryViewModel instances from a report use case and a JSON serializer. get() takes
 * a fresh value from both providers and calls newInstance, which invokes the constructor directly.
 * The factory caches nothing, so every call yields a new view model.
 */
package com.lordavex.who.ui.story.gallery;

import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.usecase.report.ReportUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoryGalleryViewModel_Factory implements Factory<StoryGalleryViewModel> {
  private final Provider<ReportUseCase> reportUseCaseProvider;

  private final Provider<JsonSerializer> jsonSerializerProvider;

  public StoryGalleryViewModel_Factory(Provider<ReportUseCase> reportUseCaseProvider,
      Provider<JsonSerializer> jsonSerializerProvider) {
    this.reportUseCaseProvider = reportUseCaseProvider;
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  @Override
  public StoryGalleryViewModel get() {
    // The report use case is requested before the serializer, following the argument order.
    return newInstance(reportUseCaseProvider.get(), jsonSerializerProvider.get());
  }

  public static StoryGalleryViewModel newInstance(ReportUseCase reportUseCase,
      JsonSerializer jsonSerializer) {
    return new StoryGalleryViewModel(reportUseCase, jsonSerializer);
  }
}
