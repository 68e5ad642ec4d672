/*
 * Dagger factory for WelcomeMessageMediaLocalRepositoryImpl. A WelcomeMessageMediaDao provider is
 * stored at construction, either directly or via create. Each get call resolves a DAO from it and
 * hands it to newInstance, which runs the constructor.
 */
package com.lordavex.who.data.local.repository.welcomemessage;

import com.lordavex.who.data.local.database.welcomemessage.dao.WelcomeMessageMediaDao;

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
    "KotlinInternalInJava"
})
public final class WelcomeMessageMediaLocalRepositoryImpl_Factory implements Factory<WelcomeMessageMediaLocalRepositoryImpl> {
  // The provider is held unresolved, so no DAO is obtained until get is called.
  private Provider<WelcomeMessageMediaDao> daoProvider;

  public WelcomeMessageMediaLocalRepositoryImpl_Factory(
      Provider<WelcomeMessageMediaDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  // Static factory method with the same effect as the constructor.
  public static WelcomeMessageMediaLocalRepositoryImpl_Factory create(
      Provider<WelcomeMessageMediaDao> daoProvider) {
    return new WelcomeMessageMediaLocalRepositoryImpl_Factory(daoProvider);
  }

  @Override
  public WelcomeMessageMediaLocalRepositoryImpl get() {
    // Nothing is memoised, so every call produces a distinct repository instance.
    return newInstance(daoProvider.get());
  }

  // Static, so it can be called with a DAO already in hand and skip the provider.
  public static WelcomeMessageMediaLocalRepositoryImpl newInstance(WelcomeMessageMediaDao dao) {
    return new WelcomeMessageMediaLocalRepositoryImpl(dao);
  }
}
