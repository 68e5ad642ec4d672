/*
 * Dagger factory for WelcomeMessageLocalRepositoryImpl. The factory holds a WelcomeMessageDao
 * provider, set through create or the constructor. get pulls a DAO from that provider on each call
 * and passes it to newInstance, which calls the repository constructor.
 */
package com.lordavex.who.data.local.repository.welcomemessage;

import com.lordavex.who.data.local.database.welcomemessage.dao.WelcomeMessageDao;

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
public final class WelcomeMessageLocalRepositoryImpl_Factory implements Factory<WelcomeMessageLocalRepositoryImpl> {
  // The DAO is read from this provider only when get runs.
  private Provider<WelcomeMessageDao> daoProvider;

  public WelcomeMessageLocalRepositoryImpl_Factory(Provider<WelcomeMessageDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  // Static shorthand that only forwards to the constructor.
  public static WelcomeMessageLocalRepositoryImpl_Factory create(
      Provider<WelcomeMessageDao> daoProvider) {
    return new WelcomeMessageLocalRepositoryImpl_Factory(daoProvider);
  }

  @Override
  public WelcomeMessageLocalRepositoryImpl get() {
    // Each call builds a new repository, because no instance is kept here.
    return newInstance(daoProvider.get());
  }

  // Static, so the repository can be made from an already resolved DAO.
  public static WelcomeMessageLocalRepositoryImpl newInstance(WelcomeMessageDao dao) {
    return new WelcomeMessageLocalRepositoryImpl(dao);
  }
}
