/*
 * Supplies PhotoPickerUriPersistManager to Dagger, built from the application Context only.
 */
package com.lordavex.who.utilities.photopicker;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PhotoPickerUriPersistManager_Factory implements Factory<PhotoPickerUriPersistManager> {
  private Provider<Context> contextProvider;

  @Override
  public PhotoPickerUriPersistManager get() {
    // There is no caching: each call reads the Context provider and returns a new manager.
    return newInstance(contextProvider.get());
  }

  /**
   * Direct path for callers that already have a Context.
   */
  public static PhotoPickerUriPersistManager newInstance(Context context) {
    return new PhotoPickerUriPersistManager(context);
  }
}
