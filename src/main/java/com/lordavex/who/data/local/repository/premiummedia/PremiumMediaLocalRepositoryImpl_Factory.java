/*
 * Dagger factory for PremiumMediaLocalRepositoryImpl, which needs a PremiumMediaDao and a
 * PhotoPickerUriPersistManager. get resolves both from their providers and passes them to
 * newInstance, which calls the constructor.
 */
package com.lordavex.who.data.local.repository.premiummedia;

import com.lordavex.who.data.local.database.premiummedia.dao.PremiumMediaDao;
import com.lordavex.who.utilities.photopicker.PhotoPickerUriPersistManager;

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
public final class PremiumMediaLocalRepositoryImpl_Factory implements Factory<PremiumMediaLocalRepositoryImpl> {
  private Provider<PremiumMediaDao> daoProvider;

  // Second dependency; it is resolved together with the DAO on every get call.
  private Provider<PhotoPickerUriPersistManager> managerProvider;

  @Override
  public PremiumMediaLocalRepositoryImpl get() {
    // Both providers are queried on each call, DAO first, in the parameter order newInstance
    // expects, and each call yields a new repository.
    return newInstance(daoProvider.get(), managerProvider.get());
  }

  // Static path for callers that already hold both dependencies.
  public static PremiumMediaLocalRepositoryImpl newInstance(PremiumMediaDao dao,
      PhotoPickerUriPersistManager manager) {
    return new PremiumMediaLocalRepositoryImpl(dao, manager);
  }
}
