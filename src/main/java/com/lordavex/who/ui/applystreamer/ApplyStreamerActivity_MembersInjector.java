/*
 * Sets the mediaPicker field on an ApplyStreamerActivity. injectMembers resolves the provider and
 * hands the value to the static injectMediaPicker, which writes the field directly, so that field
 * must not be private.
 */
package com.lordavex.who.ui.applystreamer;

import com.lordavex.who.domain.mediapicker.MediaPicker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ApplyStreamerActivity_MembersInjector implements MembersInjector<ApplyStreamerActivity> {
  private Provider<MediaPicker> mediaPickerProvider;

  @Override
  public void injectMembers(ApplyStreamerActivity instance) {
    injectMediaPicker(instance, mediaPickerProvider.get());
  }

  /**
   * Being static, this can also be called with an already resolved picker, without a provider.
   */
  public static void injectMediaPicker(ApplyStreamerActivity instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }
}
