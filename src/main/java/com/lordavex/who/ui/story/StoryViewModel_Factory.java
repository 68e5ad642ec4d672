/*
 * Creates StoryViewModel instances for Dagger: get() pulls a ReportUseCase and a JsonSerializer
 * from their providers and passes them to newInstance, which only calls the constructor.
 */
package com.lordavex.who.ui.story;

import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.usecase.report.ReportUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata()
@QualifierMetadata()
@DaggerGenerated()
public final class StoryViewModel_Factory implements Factory<StoryViewModel> {
    @Override()
    public StoryViewModel get() {
        // Each call builds a new view model and asks both providers again; whether the
        // dependencies are shared depends on how each provider is bound.
        return newInstance(reportUseCaseProvider.get(), jsonSerializerProvider.get());
    }

    public static StoryViewModel newInstance(ReportUseCase reportUseCase,
                                             JsonSerializer jsonSerializer) {
        return new StoryViewModel(reportUseCase, jsonSerializer);
    }

    private final Provider<ReportUseCase> reportUseCaseProvider;

    private final Provider<JsonSerializer> jsonSerializerProvider;

    public StoryViewModel_Factory(Provider<ReportUseCase> reportUseCaseProvider,
                                  Provider<JsonSerializer> jsonSerializerProvider){
        this.reportUseCaseProvider = reportUseCaseProvider;
        this.jsonSerializerProvider = jsonSerializerProvider;
    }
}
