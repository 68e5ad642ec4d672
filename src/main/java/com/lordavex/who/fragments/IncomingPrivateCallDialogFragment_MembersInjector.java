/*
 * Dagger members injector that sets IncomingPrivateCallDialogFragment's privateCallManager field.
 * The provider is wrapped in a DoubleCheck lazy, so the manager is fetched on the first get() and
 * then reused by that fragment.
 */
package com.lordavex.who.fragments;

import com.lordavex.who.domain.call.privatecall.PrivateCallManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class IncomingPrivateCallDialogFragment_MembersInjector implements MembersInjector<IncomingPrivateCallDialogFragment> {
  private final Provider<PrivateCallManager> privateCallManagerProvider;

  public IncomingPrivateCallDialogFragment_MembersInjector(
      Provider<PrivateCallManager> privateCallManagerProvider) {
    this.privateCallManagerProvider = privateCallManagerProvider;
  }

  @Override
  public void injectMembers(IncomingPrivateCallDialogFragment instance) {
    // A new Lazy is built on each injection, so every fragment instance caches its own manager
    // reference instead of sharing one.
    injectPrivateCallManager(instance, DoubleCheck.lazy(privateCallManagerProvider));
  }

  /**
   * Writes the field directly, so privateCallManager has to stay non-private and in the same
   * package as this injector.
   */
  public static void injectPrivateCallManager(IncomingPrivateCallDialogFragment instance,
      Lazy<PrivateCallManager> privateCallManager) {
    instance.privateCallManager = privateCallManager;
  }
}
