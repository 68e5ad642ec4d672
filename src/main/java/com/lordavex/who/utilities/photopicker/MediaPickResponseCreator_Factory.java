/*
 * Supplies MediaPickResponseCreator to Dagger from a Context, a PhotoPickerUriPersistManager and
 * an AnalyticsEventManager.
 */
package com.lordavex.who.utilities.photopicker;

import android.content.Context;

import com.lordavex.who.analytics.AnalyticsEventManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The binding is unscoped, and the Context is qualified as Hilt's application context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MediaPickResponseCreator_Factory implements Factory<MediaPickResponseCreator> {
  private Provider<Context> contextProvider;

  private Provider<PhotoPickerUriPersistManager> photoPickerUriPersistManagerProvider;

  private Provider<AnalyticsEventManager> analyticsEventManagerProvider;

  @Override
  public MediaPickResponseCreator get() {
    // Every call pulls one value from each provider, in constructor order, and returns a new
    // creator.
    return newInstance(contextProvider.get(), photoPickerUriPersistManagerProvider.get(), analyticsEventManagerProvider.get());
  }

  /**
   * Builds the creator directly from dependencies the caller already holds, skipping the
   * providers.
   */
  public static MediaPickResponseCreator newInstance(Context context,
      PhotoPickerUriPersistManager photoPickerUriPersistManager,
      AnalyticsEventManager analyticsEventManager) {
    return new MediaPickResponseCreator(context, photoPickerUriPersistManager, analyticsEventManager);
  }
}
