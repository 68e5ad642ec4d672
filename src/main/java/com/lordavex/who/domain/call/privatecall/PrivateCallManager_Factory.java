/*
 * Builds PrivateCallManager from an I/O coroutine scope, the application context, Firestore
 * access, Firebase authentication, the private-call entry use case and session state. The
 * constructor is private, so create is the only way to get the factory. get then resolves all six
 * providers and hands the values to newInstance, which calls the manager's constructor.
 */
package com.lordavex.who.domain.call.privatecall;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.lordavex.who.domain.manager.FirestoreManager;
import com.lordavex.who.domain.usecase.videocall.PrivateCallEnterActionUseCase;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.lordavex.who.di.ApplicationIoScope", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class PrivateCallManager_Factory implements Factory<PrivateCallManager> {
  private Provider<CoroutineScope> coroutineScopeProvider;

  private Provider<Context> contextProvider;

  private Provider<FirestoreManager> firestoreManagerProvider;

  private Provider<FirebaseAuth> firebaseAuthProvider;

  private Provider<PrivateCallEnterActionUseCase> privateCallEnterActionUseCaseProvider;

  private Provider<AppSessionManager> appSessionManagerProvider;

  // Private, so code outside this class must go through create. It only stores the providers.
  private PrivateCallManager_Factory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Context> contextProvider, Provider<FirestoreManager> firestoreManagerProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<PrivateCallEnterActionUseCase> privateCallEnterActionUseCaseProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.contextProvider = contextProvider;
    this.firestoreManagerProvider = firestoreManagerProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.privateCallEnterActionUseCaseProvider = privateCallEnterActionUseCaseProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  public static PrivateCallManager_Factory create(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Context> contextProvider, Provider<FirestoreManager> firestoreManagerProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<PrivateCallEnterActionUseCase> privateCallEnterActionUseCaseProvider,
      Provider<AppSessionManager> appSessionManagerProvider) {
    return new PrivateCallManager_Factory(coroutineScopeProvider, contextProvider, firestoreManagerProvider, firebaseAuthProvider, privateCallEnterActionUseCaseProvider, appSessionManagerProvider);
  }

  @Override
  public PrivateCallManager get() {
    // Builds a new manager on each call, even though ScopeMetadata names Singleton. Providers are
    // read in argument order, so if one fails, the providers after it are not asked.
    return newInstance(coroutineScopeProvider.get(), contextProvider.get(), firestoreManagerProvider.get(), firebaseAuthProvider.get(), privateCallEnterActionUseCaseProvider.get(), appSessionManagerProvider.get());
  }

  // Direct construction path for callers that already hold the six objects. No provider or
  // deferred lookup is involved.
  public static PrivateCallManager newInstance(CoroutineScope coroutineScope, Context context,
      FirestoreManager firestoreManager, FirebaseAuth firebaseAuth,
      PrivateCallEnterActionUseCase privateCallEnterActionUseCase,
      AppSessionManager appSessionManager) {
    return new PrivateCallManager(coroutineScope, context, firestoreManager, firebaseAuth, privateCallEnterActionUseCase, appSessionManager);
  }
}
