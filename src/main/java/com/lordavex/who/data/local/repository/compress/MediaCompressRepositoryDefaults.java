/*
 * Bridges Kotlin default arguments for a compress-progress update: the caller marks omitted
 * parameters as bits in an int mask, and this helper fills in the default before calling the
 * repository.
 */
package com.lordavex.who.data.local.repository.compress;

import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus;

import kotlin.coroutines.Continuation;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class MediaCompressRepositoryDefaults {
  // Uses 0.0 as progress when bit 2 of the mask marks it as omitted, then delegates.
  public static Object updateCompressProgress$default(
      MediaCompressRepository repository, String mediaId, CompressStatus status, double progress,
      Continuation continuation,
      int mask, Object marker) {
    // A non-null marker means a super call, which the bridge rejects instead of delegating.
    if (marker != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateCompressProgress");
    }
    // For example, mask 4 gives progress 0.0, while mask 0 or 3 keeps the caller's value, because
    // only bit 2 is checked.
    return repository.updateCompressProgress(mediaId,
        status,
        (mask & 4) != 0 ? 0.0d : progress,
        continuation
    );
  }
}
