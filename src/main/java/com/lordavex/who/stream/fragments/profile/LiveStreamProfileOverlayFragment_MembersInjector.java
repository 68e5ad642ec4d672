/*
 * Sets the three injected fields of a LiveStreamProfileOverlayFragment: the app session manager,
 * the stream session manager and the JSON serializer. Each field has its own static method that
 * writes the argument straight into the instance. The whole-instance injectMembers path is not
 * supported and throws.
 */
package com.lordavex.who.stream.fragments.profile;

import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.stream.StreamSessionManager;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LiveStreamProfileOverlayFragment_MembersInjector implements MembersInjector<LiveStreamProfileOverlayFragment> {
  @Override
  public void injectMembers(LiveStreamProfileOverlayFragment instance) {
    // Fields are set only through the static inject methods below.
    throw new UnsupportedOperationException();
  }

  /**
   * The field is assigned directly, so it must be visible within this package; no null check is
   * made on the argument.
   */
  public static void injectAppSessionManager(LiveStreamProfileOverlayFragment instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectStreamSessionManager(LiveStreamProfileOverlayFragment instance,
      StreamSessionManager streamSessionManager) {
    instance.streamSessionManager = streamSessionManager;
  }

  public static void injectJsonSerializer(LiveStreamProfileOverlayFragment instance,
      JsonSerializer jsonSerializer) {
    instance.jsonSerializer = jsonSerializer;
  }
}
