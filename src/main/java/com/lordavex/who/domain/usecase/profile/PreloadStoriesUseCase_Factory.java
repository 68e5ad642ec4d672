/*
 * Creates PreloadStoriesUseCase objects. Each get() fetches the story video cache manager and the
 * application Context from their providers and passes them to the constructor, manager first, so
 * every call builds a new instance.
 */
package com.lordavex.who.domain.usecase.profile;

import android.content.Context;

import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PreloadStoriesUseCase_Factory implements Factory<PreloadStoriesUseCase> {
  private final Provider<SimpleVideoCacheForStoryVideosManager> managerProvider;

  private final Provider<Context> contextProvider;

  public PreloadStoriesUseCase_Factory(
      Provider<SimpleVideoCacheForStoryVideosManager> managerProvider,
      Provider<Context> contextProvider) {
    this.managerProvider = managerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreloadStoriesUseCase get() {
    return newInstance(managerProvider.get(), contextProvider.get());
  }

  public static PreloadStoriesUseCase newInstance(SimpleVideoCacheForStoryVideosManager manager,
      Context context) {
    return new PreloadStoriesUseCase(manager, context);
  }
}
