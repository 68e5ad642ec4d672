/*
 * Builds ChatSettingsViewModel from a livestream chat settings use case and a key-value storage.
 * An instance keeps the two providers and, on each get(), pulls one value from each and passes
 * them to newInstance. The static create mirrors the constructor, and newInstance can also build a
 * view model directly from ready-made arguments.
 */
package com.lordavex.who.ui.optionbottomsheet.chatsettings;

import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.domain.usecase.livestream.SetLivestreamChatSettingsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatSettingsViewModel_Factory implements Factory<ChatSettingsViewModel> {
  private Provider<SetLivestreamChatSettingsUseCase> setLivestreamChatSettingsUseCaseProvider;

  private Provider<KeyValueStorage> keyValueStorageProvider;

  public ChatSettingsViewModel_Factory(
      Provider<SetLivestreamChatSettingsUseCase> setLivestreamChatSettingsUseCaseProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.setLivestreamChatSettingsUseCaseProvider = setLivestreamChatSettingsUseCaseProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  public static ChatSettingsViewModel_Factory create(
      Provider<SetLivestreamChatSettingsUseCase> setLivestreamChatSettingsUseCaseProvider,
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new ChatSettingsViewModel_Factory(setLivestreamChatSettingsUseCaseProvider, keyValueStorageProvider);
  }

  @Override
  public ChatSettingsViewModel get() {
    // Every call constructs a new view model; the providers are read in the same order as the
    // constructor's parameters.
    return newInstance(setLivestreamChatSettingsUseCaseProvider.get(), keyValueStorageProvider.get());
  }

  public static ChatSettingsViewModel newInstance(
      SetLivestreamChatSettingsUseCase setLivestreamChatSettingsUseCase,
      KeyValueStorage keyValueStorage) {
    // No checks here: the arguments go straight into the view model's constructor.
    return new ChatSettingsViewModel(setLivestreamChatSettingsUseCase, keyValueStorage);
  }
}
