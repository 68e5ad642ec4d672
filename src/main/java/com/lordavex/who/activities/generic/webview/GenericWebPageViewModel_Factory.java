/*
 * Creates a new GenericWebPageViewModel on each get(), passing it an AppSessionManager taken from
 * the held provider on every call.
 */
package com.lordavex.who.activities.generic.webview;

import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GenericWebPageViewModel_Factory implements Factory<GenericWebPageViewModel> {

   /**
    * Declared without a type argument, so get() casts its value to AppSessionManager, and a value
    * of any other type throws ClassCastException there.
    */
   private Provider appSessionManagerProvider;

  public GenericWebPageViewModel_Factory(Provider appSessionManagerProvider) {
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  public static GenericWebPageViewModel_Factory create(Provider appSessionManagerProvider) {
    return new GenericWebPageViewModel_Factory(appSessionManagerProvider);
  }

  @Override
  public GenericWebPageViewModel get() {
    return newInstance((AppSessionManager) appSessionManagerProvider.get());
  }

  /**
   * Static route for callers that already hold a session manager and need no provider.
   */
  public static GenericWebPageViewModel newInstance(AppSessionManager manager) {
    return new GenericWebPageViewModel(manager);
  }

}
