/*
 * Builds UploadMediaTaskUseCase from FirebaseAuth and FirebaseStorage handles. get() reads the
 * auth provider, then the storage provider, and passes both to the constructor, so each call
 * returns a new use case.
 */
package com.lordavex.who.domain.usecase.upload;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UploadMediaTaskUseCase_Factory implements Factory<UploadMediaTaskUseCase> {
  /**
   * No qualifier is recorded, so these are the graph's unqualified FirebaseAuth and
   * FirebaseStorage bindings.
   */
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseStorage> storageProvider;

  public UploadMediaTaskUseCase_Factory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseStorage> storageProvider) {
    this.authProvider = authProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public UploadMediaTaskUseCase get() {
    return newInstance(authProvider.get(), storageProvider.get());
  }

  public static UploadMediaTaskUseCase newInstance(FirebaseAuth auth, FirebaseStorage storage) {
    return new UploadMediaTaskUseCase(auth, storage);
  }
}
