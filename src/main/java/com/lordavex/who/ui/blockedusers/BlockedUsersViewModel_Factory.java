/*
 * Builds BlockedUsersViewModel instances for Dagger. get() takes one use case from each of its two
 * providers and hands both to the static newInstance, which calls the view model's constructor, so
 * constructing the factory only stores providers and no use case is fetched until get() runs.
 */
package com.lordavex.who.ui.blockedusers;

import com.lordavex.who.domain.usecase.block.GetBlockedUsersUseCase;
import com.lordavex.who.domain.usecase.block.UnblockUserUseCase;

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
    "KotlinInternalInJava",
    "cast"
})
public final class BlockedUsersViewModel_Factory implements Factory<BlockedUsersViewModel> {
  // Supplies the use case that reads the blocked users, passed as the first constructor argument.
  private final Provider<GetBlockedUsersUseCase> blockedUsersUseCaseProvider;

  private final Provider<UnblockUserUseCase> unblockUserUseCaseProvider;

  public BlockedUsersViewModel_Factory(
      Provider<GetBlockedUsersUseCase> blockedUsersUseCaseProvider,
      Provider<UnblockUserUseCase> unblockUserUseCaseProvider) {
    this.blockedUsersUseCaseProvider = blockedUsersUseCaseProvider;
    this.unblockUserUseCaseProvider = unblockUserUseCaseProvider;
  }

  // Each call queries both providers again and returns a new view model, so any sharing of use
  // cases comes from the providers' scoping.
  @Override
  public BlockedUsersViewModel get() {
    return newInstance(blockedUsersUseCaseProvider.get(), unblockUserUseCaseProvider.get());
  }

  // Static, so code that already holds both use cases can create the view model without going
  // through providers.
  public static BlockedUsersViewModel newInstance(GetBlockedUsersUseCase blockedUsersUseCase,
      UnblockUserUseCase unblockUserUseCase) {
    return new BlockedUsersViewModel(blockedUsersUseCase, unblockUserUseCase);
  }
}
