/*
 * Sets the AppSessionManager field of a GiftSelectionView. injectMembers asks the stored provider
 * for a value and passes it to the static helper, which can also be called on its own with a value
 * already in hand.
 */
package com.lordavex.who.customviews.giftselection;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GiftSelectionView_MembersInjector implements MembersInjector<GiftSelectionView> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  @Override
  public void injectMembers(GiftSelectionView instance) {
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  public static void injectAppSessionManager(GiftSelectionView instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
