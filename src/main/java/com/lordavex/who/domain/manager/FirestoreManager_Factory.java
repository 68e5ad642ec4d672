/*
 * Builds the singleton-scoped FirestoreManager for Dagger. get takes the FirebaseFirestore and the
 * WarningErrorMessageManager eagerly from their providers. It wraps the third provider in
 * DoubleCheck.lazy, so that dependency is not created until the manager first calls get on the
 * Lazy, and it is then cached inside that Lazy.
 */
package com.lordavex.who.domain.manager;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lordavex.who.utilities.WarningErrorMessageManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FirestoreManager_Factory implements Factory<FirestoreManager> {
  private Provider<FirebaseFirestore> firebaseFirestoreProvider;

  private Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider;

  private Provider firestoreProvider;

  public FirestoreManager_Factory(Provider<FirebaseFirestore> firebaseFirestoreProvider,
      Provider<WarningErrorMessageManager> warningErrorMessageManagerProvider,
      Provider firestoreProvider) {
    this.firebaseFirestoreProvider = firebaseFirestoreProvider;
    this.warningErrorMessageManagerProvider = warningErrorMessageManagerProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public FirestoreManager get() {
    // A new Lazy is made on every get, so each FirestoreManager built here caches its own resolved
    // value rather than sharing one with other instances.
    return newInstance(firebaseFirestoreProvider.get(), warningErrorMessageManagerProvider.get(), DoubleCheck.lazy(firestoreProvider));
  }

  public static FirestoreManager newInstance(FirebaseFirestore firebaseFirestore,
      WarningErrorMessageManager warningErrorMessageManager, Lazy firestoreLazy) {
    return new FirestoreManager(firebaseFirestore, warningErrorMessageManager, firestoreLazy);
  }
}
