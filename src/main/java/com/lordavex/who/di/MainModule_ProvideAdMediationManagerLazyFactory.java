/*
 * Dagger factory that supplies a kotlin Lazy of AdMediationManager: get() pulls a Context, an
 * AdMobMediationManager and an ApplovinMediationManager from its providers and passes all three to
 * MainModule's companion provider, whose result it returns.
 */
package com.lordavex.who.di;

import android.content.Context;

import com.lordavex.who.utilities.advertisement.AdMediationManager;
import com.lordavex.who.utilities.advertisement.AdMobMediationManager;
import com.lordavex.who.utilities.advertisement.ApplovinMediationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Lazy;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideAdMediationManagerLazyFactory implements Factory<Lazy<AdMediationManager>> {
  /**
   * The providers are stored as given and resolved only inside get(), so no dependency is obtained
   * until a Lazy is requested.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AdMobMediationManager> adMobManagerProvider;

  private final Provider<ApplovinMediationManager> applovinManagerProvider;

  public MainModule_ProvideAdMediationManagerLazyFactory(Provider<Context> contextProvider,
      Provider<AdMobMediationManager> adMobManagerProvider,
      Provider<ApplovinMediationManager> applovinManagerProvider) {
    this.contextProvider = contextProvider;
    this.adMobManagerProvider = adMobManagerProvider;
    this.applovinManagerProvider = applovinManagerProvider;
  }

  @Override
  public Lazy<AdMediationManager> get() {
    // Every call resolves all three providers before the module method runs; this factory keeps no
    // cached result, so any reuse comes from the providers' own scoping.
    return provideLazyAdMediationManager(contextProvider.get(), adMobManagerProvider.get(), applovinManagerProvider.get());
  }

  /**
   * Static so that generated component code can build the value from already resolved dependencies
   * without a factory instance.
   */
  public static Lazy<AdMediationManager> provideLazyAdMediationManager(Context context,
      AdMobMediationManager adMobManager, ApplovinMediationManager applovinManager) {
    return Preconditions.e(MainModule.Companion.provideAdMediationManagerLazy(context, adMobManager, applovinManager));
  }
}
