package com.lordavex.who.ui.vip;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class VipUpgradeDialogFragment_MembersInjector implements MembersInjector<VipUpgradeDialogFragment> {
  public static void injectAppSessionManager(VipUpgradeDialogFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
