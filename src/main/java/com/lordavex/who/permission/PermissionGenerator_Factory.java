/*
 * Builds PermissionGenerator objects from two providers, one for the application context and one
 * for the AppSessionManager. create and the constructor only store the providers, and nothing is
 * resolved until get. get fetches both values, casts them and passes them to newInstance, so each
 * call yields a fresh generator. A provider that fails or returns the wrong type surfaces only at
 * that point.
 */
package com.lordavex.who.permission;

import android.content.Context;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PermissionGenerator_Factory implements Factory<PermissionGenerator> {
   private Provider contextProvider;
   private Provider appSessionManagerProvider;

   public PermissionGenerator_Factory(Provider contextProvider, Provider appSessionManagerProvider) {
      this.contextProvider = contextProvider;
      this.appSessionManagerProvider = appSessionManagerProvider;
   }

   public static PermissionGenerator_Factory create(Provider contextProvider, Provider appSessionManagerProvider) {
      return new PermissionGenerator_Factory(contextProvider, appSessionManagerProvider);
   }

   @Override
   public PermissionGenerator get() {
      return newInstance((Context)this.contextProvider.get(), (AppSessionManager)this.appSessionManagerProvider.get());
   }

   public static PermissionGenerator newInstance(Context context, AppSessionManager appSessionManager) {
      return new PermissionGenerator(context, appSessionManager);
   }
}
