/*
 * Implements the view model's Factory interface by forwarding create(params) unchanged to
 * DailyAwardClaimViewModel_Factory.get.
 */
package com.lordavex.who.fragments.dailyaward;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DailyAwardClaimViewModel_Factory_Impl implements DailyAwardClaimViewModel.Factory {
  private DailyAwardClaimViewModel_Factory delegateFactory;

  @Override
  public DailyAwardClaimViewModel create(AwardClaimParams params) {
    return delegateFactory.get(params);
  }
}
