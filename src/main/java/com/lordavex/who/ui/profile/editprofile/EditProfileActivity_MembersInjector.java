/*
 * Copies an AppSessionManager and a MediaPicker from their providers into the matching fields of
 * an EditProfileActivity, with injectMembers running both static setters in turn.
 */
package com.lordavex.who.ui.profile.editprofile;

import com.lordavex.who.domain.mediapicker.MediaPicker;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private Provider<AppSessionManager> appSessionManagerProvider;

  private Provider<MediaPicker> mediaPickerProvider;

  @Override
  public void injectMembers(EditProfileActivity instance) {
    injectAppSessionManager(instance, appSessionManagerProvider.get());
    injectMediaPicker(instance, mediaPickerProvider.get());
  }

  /**
   * The static setters write the activity's fields directly, so those fields must be visible
   * within this package.
   */
  public static void injectAppSessionManager(EditProfileActivity instance,
      AppSessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }

  public static void injectMediaPicker(EditProfileActivity instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }
}
