/*
 * Builds GenericVideoViewModel through its no-argument constructor, and both get() and the static
 * newInstance() return a new object on every call.
 */
package com.lordavex.who.activities.generic.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GenericVideoViewModel_Factory implements Factory<GenericVideoViewModel> {

  public GenericVideoViewModel_Factory() {
  }

  @Override
  public GenericVideoViewModel get() {
    return newInstance();
  }

  public static GenericVideoViewModel newInstance() {
    return new GenericVideoViewModel();
  }

  /**
   * Holds one shared factory, created when this holder class is first loaded.
   */
  private static final class InstanceHolder {
    static final GenericVideoViewModel_Factory INSTANCE = new GenericVideoViewModel_Factory();
  }
}
