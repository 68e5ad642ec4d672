package com.lordavex.who.di;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private Provider<Context> contextProvider;

  public static TelephonyManager provideTelephonyManager(Context context) {
    // Throws if the module returns null instead of passing null to dependents.
    return Preconditions.d(ActivityModule.instance.provideTelephonyManager(context));
  }

  @Override
  public TelephonyManager get() {
    // The context is fetched on each call and nothing is cached here.
    return provideTelephonyManager(contextProvider.get());
  }
}
