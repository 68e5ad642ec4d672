/*
 * Creates SpecialOfferPromotionHelper from a coroutine scope and a KeyValueStorage, both read from
 * their providers on each get(). The metadata marks the helper as singleton-scoped and its scope
 * argument as ApplicationScope-qualified, so the component caches one helper and feeds it the
 * application-wide scope rather than a screen-level one.
 */
package com.lordavex.who.ui.dialog.specialoffer;

import com.lordavex.who.data.local.storage.KeyValueStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.lordavex.who.di.ApplicationScope")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SpecialOfferPromotionHelper_Factory implements Factory<SpecialOfferPromotionHelper> {
  private Provider<CoroutineScope> scopeProvider;

  private Provider<KeyValueStorage> storageProvider;

  public SpecialOfferPromotionHelper_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<KeyValueStorage> storageProvider) {
    this.scopeProvider = scopeProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public SpecialOfferPromotionHelper get() {
    // Providers are read in constructor order, scope first, then storage; swapping the newInstance
    // arguments would not compile since the types differ.
    return newInstance(scopeProvider.get(), storageProvider.get());
  }

  public static SpecialOfferPromotionHelper newInstance(CoroutineScope scope,
      KeyValueStorage storage) {
    return new SpecialOfferPromotionHelper(scope, storage);
  }
}
