package com.lordavex.who.di;

import com.lordavex.who.core.database.ApplicationDatabase;
import com.lordavex.who.data.local.database.premiummedia.dao.PremiumMediaReceiverDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvidePremiumMediaReceiverDaoFactory implements Factory<PremiumMediaReceiverDao> {
  private Provider<ApplicationDatabase> databaseProvider;

  public static PremiumMediaReceiverDao providePremiumMediaReceiverDao(ApplicationDatabase database) {
    // Throws if the module returns null.
    return Preconditions.d(DatabaseModule.instance.providePremiumMediaReceiverDao(database));
  }

  @Override
  public PremiumMediaReceiverDao get() {
    // The DAO comes from whichever database databaseProvider returns on each call.
    return providePremiumMediaReceiverDao(databaseProvider.get());
  }
}
