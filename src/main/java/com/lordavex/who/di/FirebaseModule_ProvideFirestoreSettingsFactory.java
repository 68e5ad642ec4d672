/*
 * Supplies the FirebaseFirestoreSettings that the Firestore factory takes in. get() has no inputs
 * and calls provideFirestoreSettings(), which takes the settings from the FirebaseModule singleton
 * and passes them through Preconditions.d.
 */
package com.lordavex.who.di;

import com.google.firebase.firestore.FirebaseFirestoreSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebaseModule_ProvideFirestoreSettingsFactory implements Factory<FirebaseFirestoreSettings> {
  @Override
  public FirebaseFirestoreSettings get() {
    return provideFirestoreSettings();
  }

  public static FirebaseFirestoreSettings provideFirestoreSettings() {
    return Preconditions.d(FirebaseModule.INSTANCE.provideFirebaseFirestoreSettings());
  }

  /**
   * The JVM builds this single shared factory instance only when the holder class is first used.
   */
  private static final class InstanceHolder {
    static final FirebaseModule_ProvideFirestoreSettingsFactory INSTANCE = new FirebaseModule_ProvideFirestoreSettingsFactory();
  }
}
