/*
 * Builds the singleton WorkManager worker factory, which hands worker creation to the factories it
 * delegates to. Injection supplies the compression, storage, upload and media-processing
 * dependencies. At construction they all go into one PremiumMediaWorkerFactory, so every worker it
 * creates shares these instances. DelegatingWorkerFactory asks its added factories in order and
 * returns null when none of them creates the requested worker.
 */
package com.lordavex.who.di

import androidx.work.DelegatingWorkerFactory
import com.google.firebase.storage.FirebaseStorage
import com.lordavex.who.data.local.repository.compress.MediaCompressRepository
import com.lordavex.who.data.local.repository.mediaprocess.MediaProcessLocalRepository
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaLocalRepository
import com.lordavex.who.data.local.repository.upload.MediaUploadLocalRepository
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessUseCase
import com.lordavex.who.utilities.videocompressor.manager.VideoCompressorManager
import com.lordavex.who.workers.PremiumMediaWorkerFactory
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Singleton
class WhoWorkerFactory @Inject constructor(
    videoCompressorManager: VideoCompressorManager,
    mediaCompressRepository: MediaCompressRepository,
    firebaseStorage: FirebaseStorage,
    mediaUploadLocalRepository: MediaUploadLocalRepository,
    premiumMediaLocalRepository: PremiumMediaLocalRepository,
    mediaProcessLocalRepository: MediaProcessLocalRepository,
    mediaUploadProcessUseCase: MediaUploadProcessUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : DelegatingWorkerFactory() {

    /**
     * Registering in init makes the delegate exist before WorkManager can ask this factory for a
     * worker. The dispatcher is the only constructor argument also kept as a property.
     */
    init {
        addFactory(
            PremiumMediaWorkerFactory(
                videoCompressorManager,
                mediaCompressRepository,
                mediaUploadLocalRepository,
                premiumMediaLocalRepository,
                firebaseStorage,
                mediaProcessLocalRepository,
                mediaUploadProcessUseCase,
                dispatcher
            )
        )
    }
}
