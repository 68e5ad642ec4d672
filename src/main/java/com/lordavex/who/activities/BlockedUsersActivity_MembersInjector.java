/*
 * Fills the two injected fields of a BlockedUsersActivity. injectMembers takes one instance from
 * each Provider and writes it through the static inject methods, which assign the package-private
 * fields directly.
 */
package com.lordavex.who.activities;

import com.lordavex.who.api.API;
import com.lordavex.who.utilities.advertisement.AdMediationManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BlockedUsersActivity_MembersInjector implements MembersInjector<BlockedUsersActivity> {
  // Sets repository first and then adManager, calling each Provider's get once per injected
  // activity.
  @Override
  public void injectMembers(BlockedUsersActivity instance) {
    injectRepository(instance, repositoryProvider.get());
    injectAdManager(instance, adManagerProvider.get());
  }

  private final Provider<API> repositoryProvider;

  private final Provider<AdMediationManager> adManagerProvider;

  public BlockedUsersActivity_MembersInjector(Provider<API> repositoryProvider,
      Provider<AdMediationManager> adManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.adManagerProvider = adManagerProvider;
  }

  public static MembersInjector<BlockedUsersActivity> create(Provider<API> repositoryProvider,
      Provider<AdMediationManager> adManagerProvider) {
    return new BlockedUsersActivity_MembersInjector(repositoryProvider, adManagerProvider);
  }

  // Static, so it can be called without an injector instance; it writes the field directly, which
  // works because both classes share a package.
  @InjectedFieldSignature("com.lordavex.who.activities.BlockedUsersActivity.repository")
  public static void injectRepository(BlockedUsersActivity instance, API repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.lordavex.who.activities.BlockedUsersActivity.adManager")
  public static void injectAdManager(BlockedUsersActivity instance, AdMediationManager adManager) {
    instance.adManager = adManager;
  }
}
