/*
 * Builds FollowerListViewModel instances: get asks the stored provider for a
 * FollowFunctionService, casts it, and passes it to newInstance, which calls the view model
 * constructor, so every get call yields a new view model.
 */
package com.lordavex.who.ui.followerlist;

import com.lordavex.who.function.follow.FollowFunctionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A {@link dagger.internal.Factory} implementation for {@link FollowerListViewModel}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FollowerListViewModel_Factory implements Factory<FollowerListViewModel> {
  // Raw provider, so get has to cast its result to FollowFunctionService.
  private Provider followFunctionServiceProvider;

  public FollowerListViewModel_Factory(Provider followFunctionServiceProvider) {
    this.followFunctionServiceProvider = followFunctionServiceProvider;
  }

  // Static, so a caller that already holds a service can build the view model without going
  // through a provider.
  public static FollowerListViewModel newInstance(FollowFunctionService followFunctionService) {
    return new FollowerListViewModel(followFunctionService);
  }

  @Override
  public FollowerListViewModel get() {
    return newInstance((FollowFunctionService) followFunctionServiceProvider.get());
  }
}
