/*
 * Builds a PhoneVerificationAwardViewModel from an AppSessionManager and a
 * PhoneConnectTutorialUseCase. get() takes one value from each provider and passes them in
 * constructor order to newInstance. newInstance calls the view model's constructor and can also be
 * used directly with values already in hand.
 */
package com.lordavex.who.ui.dialog.verification.phoneverificationaward;

import com.lordavex.who.domain.usecase.auth.PhoneConnectTutorialUseCase;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhoneVerificationAwardViewModel_Factory implements Factory<PhoneVerificationAwardViewModel> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<PhoneConnectTutorialUseCase> phoneConnectTutorialUseCaseProvider;

  @Override
  public PhoneVerificationAwardViewModel get() {
    return newInstance(appSessionManagerProvider.get(), phoneConnectTutorialUseCaseProvider.get());
  }

  /**
   * The parameter order must match the view model constructor, so changing that constructor means
   * changing this signature and the call in get() together.
   */
  public static PhoneVerificationAwardViewModel newInstance(AppSessionManager appSessionManager,
      PhoneConnectTutorialUseCase phoneConnectTutorialUseCase) {
    return new PhoneVerificationAwardViewModel(appSessionManager, phoneConnectTutorialUseCase);
  }
}
