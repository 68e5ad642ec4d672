/*
 * Supplies CredentialManagerHelper, which has no dependencies, so get simply calls the no-argument
 * constructor.
 */
package com.lordavex.who.domain.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CredentialManagerHelper_Factory implements Factory<CredentialManagerHelper> {
  @Override
  public CredentialManagerHelper get() {
    // Returns a new helper on each call. This method does not apply the Singleton scope named in
    // ScopeMetadata.
    return newInstance();
  }

  public static CredentialManagerHelper newInstance() {
    return new CredentialManagerHelper();
  }

  private static final class InstanceHolder {
    static final CredentialManagerHelper_Factory INSTANCE = new CredentialManagerHelper_Factory();
  }
}
