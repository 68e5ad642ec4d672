/*
 * Builds DailyAwardClaimViewModel from an AppSessionManager taken from the provider plus
 * AwardClaimParams supplied by the caller. get draws a provider value on each call and passes it
 * to newInstance, which calls the constructor.
 */
package com.lordavex.who.fragments.dailyaward;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DailyAwardClaimViewModel_Factory {
  private Provider<AppSessionManager> appSessionManagerProvider;

  public DailyAwardClaimViewModel get(AwardClaimParams params) {
    return newInstance(appSessionManagerProvider.get(), params);
  }

  public static DailyAwardClaimViewModel newInstance(AppSessionManager appSessionManager,
      AwardClaimParams params) {
    return new DailyAwardClaimViewModel(appSessionManager, params);
  }
}
