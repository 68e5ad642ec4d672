/*
 * Supplies VideoCompressorManagerImpl to Dagger from three providers: a VideoCompressor, the
 * application Context and a CoroutineDispatcher.
 */
package com.lordavex.who.utilities.videocompressor.manager;

import android.content.Context;

import com.lordavex.who.utilities.videocompressor.VideoCompressor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The two qualifiers tie the dispatcher to the DefaultDispatcher binding and the Context to Hilt's
 * application context. The binding itself is unscoped.
 */
@ScopeMetadata
@QualifierMetadata({"com.lordavex.who.di.DefaultDispatcher", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class VideoCompressorManagerImpl_Factory implements Factory<VideoCompressorManagerImpl> {
  private Provider<VideoCompressor> videoCompressorProvider;

  private Provider<Context> contextProvider;

  private Provider<CoroutineDispatcher> dispatcherProvider;

  public VideoCompressorManagerImpl_Factory(Provider<VideoCompressor> videoCompressorProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.videoCompressorProvider = videoCompressorProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  // Only stores the providers; nothing is resolved until get runs.
  public static VideoCompressorManagerImpl_Factory create(
      Provider<VideoCompressor> videoCompressorProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new VideoCompressorManagerImpl_Factory(videoCompressorProvider, contextProvider, dispatcherProvider);
  }

  @Override
  public VideoCompressorManagerImpl get() {
    // Resolves the providers in the constructor's order (compressor, context, dispatcher) and
    // returns a new manager on each call.
    return newInstance(videoCompressorProvider.get(), contextProvider.get(), dispatcherProvider.get());
  }

  // Builds the manager directly from dependencies already in hand.
  public static VideoCompressorManagerImpl newInstance(VideoCompressor videoCompressor,
      Context context, CoroutineDispatcher dispatcher) {
    return new VideoCompressorManagerImpl(videoCompressor, context, dispatcher);
  }
}
