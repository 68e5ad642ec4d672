/*
 * Bridges Kotlin default arguments for an upload-progress update: omitted parameters arrive as
 * bits in an int mask, and this helper substitutes the default before delegating to the
 * repository.
 */
package com.lordavex.who.data.local.repository.upload;

import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus;

import kotlin.coroutines.Continuation;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class MediaUploadRepositoryDefaults {
  // Uses 0.0 as progress when bit 2 of the mask marks it as omitted, then delegates.
  public static Object updateUploadProgress$default(
      MediaUploadLocalRepository repository, String mediaId, UploadStatus status, double progress,
      Continuation continuation,
      int mask, Object marker) {
    // A non-null marker signals a super call, which is refused with an exception.
    if (marker != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateUploadProgress");
    }
    // For example, mask 4 replaces progress with 0.0, while mask 0 or 1 passes the given value
    // through, because only bit 2 is tested.
    return repository.updateUploadProgress(mediaId,
        status,
        (mask & 4) != 0 ? 0.0d : progress,
        continuation
    );
  }
}
