/*
 * Builds PremiumMediaViewModel for Dagger from three dependencies. get() draws a value from each
 * provider and passes them in constructor order to newInstance, which calls the constructor. Code
 * that already has the three dependencies can call newInstance directly.
 */
package com.lordavex.who.ui.premiummedia;

import com.lordavex.who.domain.usecase.premiummedia.GetRecentlyOnlineGiftersUseCase;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.photopicker.PhotoPickerUriPersistManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PremiumMediaViewModel_Factory implements Factory<PremiumMediaViewModel> {
  private Provider<GetRecentlyOnlineGiftersUseCase> getRecentlyOnlineGiftersUseCaseProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<PhotoPickerUriPersistManager> photoPickerUriPersistManagerProvider;

  @Override
  public PremiumMediaViewModel get() {
    // Every get() reads all three providers again and returns a new view model. Nothing is cached
    // in this factory.
    return newInstance(getRecentlyOnlineGiftersUseCaseProvider.get(), appSessionManagerProvider.get(), photoPickerUriPersistManagerProvider.get());
  }

  public static PremiumMediaViewModel newInstance(
      GetRecentlyOnlineGiftersUseCase getRecentlyOnlineGiftersUseCase,
      AppSessionManager appSessionManager,
      PhotoPickerUriPersistManager photoPickerUriPersistManager) {
    return new PremiumMediaViewModel(getRecentlyOnlineGiftersUseCase, appSessionManager, photoPickerUriPersistManager);
  }
}
