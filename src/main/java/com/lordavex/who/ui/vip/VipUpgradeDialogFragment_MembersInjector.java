/*
 * Dagger members injector for VipUpgradeDialogFragment that fills its one field, the session
 * manager, from a single provider.
 */
package com.lordavex.who.ui.vip;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class VipUpgradeDialogFragment_MembersInjector implements MembersInjector<VipUpgradeDialogFragment> {
  private final Provider<AppSessionManager> appSessionManagerProvider;

  private VipUpgradeDialogFragment_MembersInjector(Provider<AppSessionManager> appSessionManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  public static MembersInjector<VipUpgradeDialogFragment> create(Provider<AppSessionManager> appSessionManagerProvider) {
    return new VipUpgradeDialogFragment_MembersInjector(appSessionManagerProvider);
  }

  @Override
  public void injectMembers(VipUpgradeDialogFragment instance) {
    // The provider is queried at each injection, so scoping decides whether fragments share the
    // manager.
    injectAppSessionManager(instance, appSessionManagerProvider.get());
  }

  /**
   * Sets the field directly, so it must be visible within this package; a null value is stored
   * unchanged.
   */
  public static void injectAppSessionManager(VipUpgradeDialogFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
