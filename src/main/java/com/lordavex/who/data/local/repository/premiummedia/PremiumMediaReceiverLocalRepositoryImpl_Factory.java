/*
 * Dagger factory for PremiumMediaReceiverLocalRepositoryImpl. get fetches a
 * PremiumMediaReceiverDao from the provider, and newInstance wraps it in a new repository through
 * the constructor.
 */
package com.lordavex.who.data.local.repository.premiummedia;

import com.lordavex.who.data.local.database.premiummedia.dao.PremiumMediaReceiverDao;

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
public final class PremiumMediaReceiverLocalRepositoryImpl_Factory implements Factory<PremiumMediaReceiverLocalRepositoryImpl> {
  private Provider<PremiumMediaReceiverDao> daoProvider;

  // Nothing is cached, so each call yields a separate repository instance.
  @Override
  public PremiumMediaReceiverLocalRepositoryImpl get() {
    return newInstance(daoProvider.get());
  }

  // Static, so the repository can be built from a DAO without going through a provider.
  public static PremiumMediaReceiverLocalRepositoryImpl newInstance(
      PremiumMediaReceiverDao dao) {
    return new PremiumMediaReceiverLocalRepositoryImpl(dao);
  }
}
