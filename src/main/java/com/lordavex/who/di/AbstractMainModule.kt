/*
 * Tells Hilt which concrete class to hand out when app-wide code asks for the websocket manager,
 * the video compressor and its manager, the three worker managers, and the local repositories for
 * compression, processing, upload, premium media, albums and welcome messages. Each abstract
 * method maps its parameter type to its return type. Dagger turns these methods into generated
 * wiring at compile time, so none of them is called at runtime and the class is never
 * instantiated.
 */
package com.lordavex.who.di

import com.lordavex.who.data.local.repository.compress.MediaCompressRepository
import com.lordavex.who.data.local.repository.compress.MediaCompressRepositoryImpl
import com.lordavex.who.data.local.repository.mediaprocess.MediaProcessLocalRepository
import com.lordavex.who.data.local.repository.mediaprocess.MediaProcessLocalRepositoryImpl
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaLocalRepository
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaLocalRepositoryImpl
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaReceiverLocalRepository
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaReceiverLocalRepositoryImpl
import com.lordavex.who.data.local.repository.premiummediaalbum.PremiumMediaAlbumLocalRepository
import com.lordavex.who.data.local.repository.premiummediaalbum.PremiumMediaAlbumLocalRepositoryImpl
import com.lordavex.who.data.local.repository.upload.MediaUploadLocalRepository
import com.lordavex.who.data.local.repository.upload.MediaUploadLocalRepositoryImpl
import com.lordavex.who.data.local.repository.welcomemessage.WelcomeMessageLocalRepository
import com.lordavex.who.data.local.repository.welcomemessage.WelcomeMessageLocalRepositoryImpl
import com.lordavex.who.data.local.repository.welcomemessage.WelcomeMessageMediaLocalRepository
import com.lordavex.who.data.local.repository.welcomemessage.WelcomeMessageMediaLocalRepositoryImpl
import com.lordavex.who.utilities.videocompressor.VideoCompressor
import com.lordavex.who.utilities.videocompressor.ffmpeg.FfmpegCompressor
import com.lordavex.who.utilities.videocompressor.manager.VideoCompressorManager
import com.lordavex.who.utilities.videocompressor.manager.VideoCompressorManagerImpl
import com.lordavex.who.websocket.WebSocketManager
import com.lordavex.who.websocket.implementations.DefaultWebSocketManager
import com.lordavex.who.workers.MediaProcessWorkerManager
import com.lordavex.who.workers.MediaProcessWorkerManagerImpl
import com.lordavex.who.workers.MediaUploadWorkerManager
import com.lordavex.who.workers.MediaUploadWorkerManagerImpl
import com.lordavex.who.workers.VideoCompressWorkerManager
import com.lordavex.who.workers.VideoCompressWorkerManagerImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt module installed in the singleton component that binds each injected interface or abstract
 * class to its one implementation; each binding keeps the scope of its implementation.
 */
@InstallIn(SingletonComponent::class)
@Module
abstract class AbstractMainModule {
    @Binds
    abstract fun bindWebSocketManager(impl: DefaultWebSocketManager): WebSocketManager

    /**
     * Any class that injects VideoCompressor receives FfmpegCompressor. Changing the compression
     * engine means changing only this parameter type, as long as the new class also implements
     * VideoCompressor.
     */
    @Binds
    abstract fun bindVideoCompressor(impl: FfmpegCompressor): VideoCompressor

    @Binds
    abstract fun bindVideoCompressorManager(impl: VideoCompressorManagerImpl): VideoCompressorManager

    @Binds
    abstract fun bindMediaProcessWorkerManager(impl: MediaProcessWorkerManagerImpl): MediaProcessWorkerManager

    @Binds
    abstract fun bindMediaUploadWorkerManager(impl: MediaUploadWorkerManagerImpl): MediaUploadWorkerManager

    @Binds
    abstract fun bindVideoCompressWorkerManager(impl: VideoCompressWorkerManagerImpl): VideoCompressWorkerManager

    /**
     * From here on, the bindings map local repository interfaces to their implementations.
     * Swapping an implementation, for example with a fake, only requires changing the parameter
     * type of the matching method.
     */
    @Binds
    abstract fun bindMediaCompressRepository(impl: MediaCompressRepositoryImpl): MediaCompressRepository

    @Binds
    abstract fun bindMediaProcessLocalRepository(impl: MediaProcessLocalRepositoryImpl): MediaProcessLocalRepository

    @Binds
    abstract fun bindMediaUploadLocalRepository(impl: MediaUploadLocalRepositoryImpl): MediaUploadLocalRepository

    @Binds
    abstract fun bindPremiumMediaLocalRepository(impl: PremiumMediaLocalRepositoryImpl): PremiumMediaLocalRepository

    /**
     * This binding is split over several lines only because of length. It behaves exactly like the
     * one-line bindings above.
     */
    @Binds
    abstract fun bindPremiumMediaReceiverLocalRepository(
        impl: PremiumMediaReceiverLocalRepositoryImpl
    ): PremiumMediaReceiverLocalRepository

    @Binds
    abstract fun bindPremiumMediaAlbumLocalRepository(
        impl: PremiumMediaAlbumLocalRepositoryImpl
    ): PremiumMediaAlbumLocalRepository

    @Binds
    abstract fun bindWelcomeMessageLocalRepository(impl: WelcomeMessageLocalRepositoryImpl): WelcomeMessageLocalRepository

    @Binds
    abstract fun bindWelcomeMessageMediaLocalRepository(
        impl: WelcomeMessageMediaLocalRepositoryImpl
    ): WelcomeMessageMediaLocalRepository
}
