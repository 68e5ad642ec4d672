/*
 * Builds UserInitUseCase objects by resolving providers for the welcome-settings, user-entry and
 * own-profile use cases and passing them to the constructor via newInstance. When the first two
 * providers are the matching factories in this document, one get() here cascades into their get()
 * calls. A failure deep in that chain then surfaces from this call.
 */
package com.lordavex.who.domain.usecase.main;

import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserInitUseCase_Factory implements Factory<UserInitUseCase> {
  private Provider<GetWelcomeSettingsUseCase> getWelcomeSettingsUseCaseProvider;

  private Provider<GetUserEntryUseCase> getUserEntryUseCaseProvider;

  private Provider<GetOwnUserProfileUseCase> getOwnUserProfileUseCaseProvider;

  @Override
  public UserInitUseCase get() {
    return newInstance(getWelcomeSettingsUseCaseProvider.get(), getUserEntryUseCaseProvider.get(), getOwnUserProfileUseCaseProvider.get());
  }

  public static UserInitUseCase newInstance(GetWelcomeSettingsUseCase getWelcomeSettingsUseCase,
      GetUserEntryUseCase getUserEntryUseCase,
      GetOwnUserProfileUseCase getOwnUserProfileUseCase) {
    return new UserInitUseCase(getWelcomeSettingsUseCase, getUserEntryUseCase, getOwnUserProfileUseCase);
  }
}
