/*
 * Fills MenuOptionBottomSheet's two fields. injectMembers wraps the tutorial manager provider in
 * DoubleCheck.lazy, reads the storage provider right away, and then passes each value to its
 * static setter; create is a static shortcut for the constructor.
 */
package com.lordavex.who.ui.optionbottomsheet;

import com.lordavex.who.data.local.storage.KeyValueStorage;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MenuOptionBottomSheet_MembersInjector implements MembersInjector<MenuOptionBottomSheet> {
  /**
   * A raw Provider type, so the lazy handle built from it is raw as well and the field receives an
   * untyped Lazy.
   */
  private Provider tutorialManagerProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  public MenuOptionBottomSheet_MembersInjector(Provider tutorialManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  public static MembersInjector<MenuOptionBottomSheet> create(Provider tutorialManagerProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new MenuOptionBottomSheet_MembersInjector(tutorialManagerProvider, keyValueStorageProvider);
  }

  @Override
  public void injectMembers(MenuOptionBottomSheet instance) {
    // The Lazy defers building the tutorial manager until the sheet first calls get(), and repeat
    // get() calls return that same object; storage, by contrast, is obtained during injection.
    injectTutorialManager(instance, DoubleCheck.lazy(tutorialManagerProvider));
    injectKeyValueStorage(instance, keyValueStorageProvider.get());
  }

  public static void injectTutorialManager(MenuOptionBottomSheet instance,
      Lazy tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }

  public static void injectKeyValueStorage(MenuOptionBottomSheet instance,
      KeyValueStorage keyValueStorage) {
    instance.keyValueStorage = keyValueStorage;
  }
}
