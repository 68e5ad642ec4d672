/*
 * Sets the two injected fields of a LiveStreamTopGiftersDialogFragment, an API and an
 * AppSessionManager. Each field has its own static method that writes the argument directly into
 * the instance, while injectMembers throws.
 */
package com.lordavex.who.stream.fragments.streamtopgifters;

import com.lordavex.who.api.API;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LiveStreamTopGiftersDialogFragment_MembersInjector implements MembersInjector<LiveStreamTopGiftersDialogFragment> {
  @Override
  public void injectMembers(LiveStreamTopGiftersDialogFragment instance) {
    // Fields are set only through the static inject methods below.
    throw new UnsupportedOperationException();
  }

  /**
   * The API argument is stored in the field named repository.
   */
  public static void injectRepository(LiveStreamTopGiftersDialogFragment instance, API repository) {
    instance.repository = repository;
  }

  public static void injectAppSessionManager(LiveStreamTopGiftersDialogFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
