/*
 * Builds AppRulesViewModel instances for Dagger. get() fetches a KeyValueStorage from the stored
 * provider and passes it to the static newInstance, which calls the constructor.
 */
package com.lordavex.who.ui.dialog.apprules;

import com.lordavex.who.data.local.storage.KeyValueStorage;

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
public final class AppRulesViewModel_Factory implements Factory<AppRulesViewModel> {
  // Queried on every get(), so whether view models share one storage depends on this provider's
  // scoping.
  private final Provider<KeyValueStorage> keyValueStorageProvider;

  public AppRulesViewModel_Factory(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public AppRulesViewModel get() {
    return newInstance(keyValueStorageProvider.get());
  }

  // Static, so code that already holds a storage can build the view model without a provider.
  public static AppRulesViewModel newInstance(KeyValueStorage keyValueStorage) {
    return new AppRulesViewModel(keyValueStorage);
  }
}
