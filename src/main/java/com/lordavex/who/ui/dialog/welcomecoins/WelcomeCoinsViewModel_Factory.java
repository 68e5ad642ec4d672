/*
 * Dagger factory for a welcome-coins view model that takes no dependencies. get and the static
 * newInstance both return a new instance on each call, and the holder keeps one shared factory
 * instance.
 */
package com.lordavex.who.ui.dialog.welcomecoins;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WelcomeCoinsViewModel_Factory implements Factory<WelcomeCoinsViewModel> {
  @Override
  public WelcomeCoinsViewModel get() {
    return newInstance();
  }

  public static WelcomeCoinsViewModel newInstance() {
    return new WelcomeCoinsViewModel();
  }

  private static final class InstanceHolder {
    static final WelcomeCoinsViewModel_Factory INSTANCE = new WelcomeCoinsViewModel_Factory();
  }
}
