/*
 * Supplies FfmpegCompressor to Dagger. The compressor takes no dependencies, so get simply builds
 * a new one on each call.
 */
package com.lordavex.who.utilities.videocompressor.ffmpeg;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FfmpegCompressor_Factory implements Factory<FfmpegCompressor> {
  @Override
  public FfmpegCompressor get() {
    return newInstance();
  }

  public static FfmpegCompressor newInstance() {
    return new FfmpegCompressor();
  }

  /**
   * Holds one shared factory, which is created the first time the holder class is touched,
   * following Java class-initialisation rules.
   */
  private static final class InstanceHolder {
    static final FfmpegCompressor_Factory INSTANCE = new FfmpegCompressor_Factory();
  }
}
