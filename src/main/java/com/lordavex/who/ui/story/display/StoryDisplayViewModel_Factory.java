/*
 * Builds StoryDisplayViewModel for Dagger from three providers. get() fetches a
 * GetGoddessesUseCase, a ReportUseCase and a JsonSerializer and hands them to newInstance, which
 * calls the constructor with them in that order.
 */
package com.lordavex.who.ui.story.display;

import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.domain.usecase.discover.GetGoddessesUseCase;
import com.lordavex.who.domain.usecase.report.ReportUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata()
@QualifierMetadata()
@DaggerGenerated()
public final class StoryDisplayViewModel_Factory implements Factory<StoryDisplayViewModel> {
    @Override()
    public StoryDisplayViewModel get() {
        // A fresh view model comes out of every call and each provider is queried again, so
        // whether dependencies are shared rests on their bindings.
        return newInstance(getGoddessesUseCaseProvider.get(), reportUseCaseProvider.get(), jsonSerializerProvider.get());
    }

    /**
     * Static, so callers holding ready dependencies can build the view model without any provider.
     */
    public static StoryDisplayViewModel newInstance(GetGoddessesUseCase getGoddessesUseCase,
                                                    ReportUseCase reportUseCase,
                                                    JsonSerializer jsonSerializer) {
        return new StoryDisplayViewModel(getGoddessesUseCase, reportUseCase, jsonSerializer);
    }

    private final Provider<GetGoddessesUseCase> getGoddessesUseCaseProvider;

    private final Provider<ReportUseCase> reportUseCaseProvider;

    private final Provider<JsonSerializer> jsonSerializerProvider;

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public StoryDisplayViewModel_Factory(
          Provider<GetGoddessesUseCase> getGoddessesUseCaseProvider,
          Provider<ReportUseCase> reportUseCaseProvider,
          Provider<JsonSerializer> jsonSerializerProvider){
        this.getGoddessesUseCaseProvider = getGoddessesUseCaseProvider;
        this.reportUseCaseProvider = reportUseCaseProvider;
        this.jsonSerializerProvider = jsonSerializerProvider;
    }
}
