/*
 * Supplies WorkManager with the app's upload and compression workers and hands each one the
 * repositories, services and IO dispatcher it needs. WorkManager's default reflection only calls a
 * (Context, WorkerParameters) constructor and cannot supply these extra arguments. createWorker
 * matches the requested fully qualified class name against five worker classes and builds the
 * matching one. It uses the WorkerParameters that WorkManager passes in.
 * MediaUploadWorkerManagerImpl and MediaProcessWorkerManagerImpl enqueue four of these classes,
 * and each worker receives the same dispatcher instance held by the factory.
 */
package com.lordavex.who.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.google.firebase.storage.FirebaseStorage
import com.lordavex.who.data.local.repository.compress.MediaCompressRepository
import com.lordavex.who.data.local.repository.mediaprocess.MediaProcessLocalRepository
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaLocalRepository
import com.lordavex.who.data.local.repository.upload.MediaUploadLocalRepository
import com.lordavex.who.di.IoDispatcher
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessUseCase
import com.lordavex.who.utilities.videocompressor.manager.VideoCompressorManager
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds one shared instance of each dependency; every worker created here gets these same objects,
 * and none are created per call.
 */
class PremiumMediaWorkerFactory(
    private val videoCompressorManager: VideoCompressorManager,
    private val mediaCompressRepository: MediaCompressRepository,
    private val mediaUploadLocalRepository: MediaUploadLocalRepository,
    private val premiumMediaLocalRepository: PremiumMediaLocalRepository,
    private val firebaseStorage: FirebaseStorage,
    private val mediaProcessLocalRepository: MediaProcessLocalRepository,
    private val mediaUploadProcessUseCase: MediaUploadProcessUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Matching uses the fully qualified name from the Class object, the same form WorkManager
        // stores for each enqueued request.
        return when (workerClassName) {
            VideoCompressWorker::class.java.name -> {
                VideoCompressWorker(
                    appContext,
                    workerParameters,
                    videoCompressorManager,
                    mediaCompressRepository,
                    premiumMediaLocalRepository,
                    dispatcher
                )
            }

            PremiumVideoUploadWorker::class.java.name -> {
                PremiumVideoUploadWorker(
                    appContext,
                    workerParameters,
                    firebaseStorage,
                    mediaUploadLocalRepository,
                    premiumMediaLocalRepository,
                    dispatcher
                )
            }

            PremiumPhotoUploadWorker::class.java.name -> {
                PremiumPhotoUploadWorker(
                    appContext,
                    workerParameters,
                    firebaseStorage,
                    mediaUploadLocalRepository,
                    premiumMediaLocalRepository,
                    dispatcher
                )
            }

            // Compress and upload workers for the process flow get MediaProcessLocalRepository and
            // MediaUploadProcessUseCase instead of the premium media repositories.
            MediaCompressWorker::class.java.name -> {
                MediaCompressWorker(
                    appContext,
                    workerParameters,
                    videoCompressorManager,
                    mediaProcessLocalRepository,
                    mediaUploadProcessUseCase,
                    dispatcher,
                )
            }

            MediaUploadWorker::class.java.name -> {
                MediaUploadWorker(
                    appContext,
                    workerParameters,
                    firebaseStorage,
                    mediaProcessLocalRepository,
                    mediaUploadProcessUseCase,
                    dispatcher,
                )
            }

            else -> null
        }
    }
}
