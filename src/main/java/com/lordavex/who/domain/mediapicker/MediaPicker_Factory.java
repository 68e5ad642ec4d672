/*
 * Builds MediaPicker for Dagger from a FragmentActivity, a CameraCapturer and a
 * MediaPickResponseCreator. create stores one provider per dependency. get takes one value from
 * each and passes them to newInstance, which calls the constructor. ScopeMetadata marks
 * MediaPicker as activity scoped, yet this class holds no instance, so each get builds a new
 * MediaPicker.
 */
package com.lordavex.who.domain.mediapicker;

import androidx.fragment.app.FragmentActivity;

import com.lordavex.who.domain.mediapicker.capture.CameraCapturer;
import com.lordavex.who.utilities.photopicker.MediaPickResponseCreator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
@QualifierMetadata
@DaggerGenerated
public final class MediaPicker_Factory implements Factory<MediaPicker> {
  private Provider<FragmentActivity> activityProvider;

  private Provider<CameraCapturer> cameraCapturerProvider;

  private Provider<MediaPickResponseCreator> mediaPickResponseCreatorProvider;

  public MediaPicker_Factory(Provider<FragmentActivity> activityProvider,
      Provider<CameraCapturer> cameraCapturerProvider,
      Provider<MediaPickResponseCreator> mediaPickResponseCreatorProvider) {
    this.activityProvider = activityProvider;
    this.cameraCapturerProvider = cameraCapturerProvider;
    this.mediaPickResponseCreatorProvider = mediaPickResponseCreatorProvider;
  }

  public static MediaPicker_Factory create(Provider<FragmentActivity> activityProvider,
      Provider<CameraCapturer> cameraCapturerProvider,
      Provider<MediaPickResponseCreator> mediaPickResponseCreatorProvider) {
    return new MediaPicker_Factory(activityProvider, cameraCapturerProvider, mediaPickResponseCreatorProvider);
  }

  @Override
  public MediaPicker get() {
    // All three providers are read on every call, in constructor order, so any dependency without
    // a scope is created anew along with the picker. If any provider throws, no picker is built.
    return newInstance(activityProvider.get(), cameraCapturerProvider.get(), mediaPickResponseCreatorProvider.get());
  }

  /**
   * Builds a MediaPicker directly from instances the caller already holds. The arguments follow
   * the constructor's order: the activity, then the capturer, then the response creator.
   */
  public static MediaPicker newInstance(FragmentActivity activity, CameraCapturer cameraCapturer,
      MediaPickResponseCreator mediaPickResponseCreator) {
    return new MediaPicker(activity, cameraCapturer, mediaPickResponseCreator);
  }
}
