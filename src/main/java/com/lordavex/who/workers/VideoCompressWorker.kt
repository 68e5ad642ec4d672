/*
 * Runs one background compression job for a media item and mirrors its outcome into local storage.
 * doWork reads the media id from the input data, loads the matching compress entity, stamps it
 * with this worker's id, then collects the compressor's status flow. Progress events write
 * IN_PROGRESS with a percentage, a completed event stores the output path on the premium media
 * record, and a failed event throws into the catch block. After the flow ends, the entity is
 * marked SUCCESS or FAILED depending on whether an output path arrived. Every outcome except
 * cancellation returns success, so WorkManager never retries the job.
 */
package com.lordavex.who.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus
import com.lordavex.who.data.local.repository.compress.MediaCompressRepository
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaLocalRepository
import com.lordavex.who.di.IoDispatcher
import com.lordavex.who.domain.premiummedia.compress.VideoCompressFailureModel
import com.lordavex.who.utilities.videocompressor.manager.VideoCompressorManager
import com.lordavex.who.utilities.videocompressor.models.VideoCompressionStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The constructor takes dependencies beyond Context and WorkerParameters, so instances have to
 * come from a WorkerFactory that supplies them.
 */
class VideoCompressWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val videoCompressorManager: VideoCompressorManager,
    val mediaCompressRepository: MediaCompressRepository,
    val premiumMediaLocalRepository: PremiumMediaLocalRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoroutineWorker(appContext, workerParameters) {

    private fun handleInputData(): String? {
        Timber.d("$id media id: ${inputData.getString("mediaId")}")
        // Reads the same key that VideoCompressWorkerManagerImpl writes, and returns null when the
        // request carried no mediaId.
        return inputData.getString("mediaId")
    }

    private fun logFailureReason(videoCompressModel: VideoCompressFailureModel) {
        Timber.d("Compress worker with id: $id is failed because of ${videoCompressModel.name}")
    }

    override suspend fun doWork(): Result =
        withContext(dispatcher) {
            Timber.d("$id doWork started")
            val mediaId = handleInputData() ?: run {
                logFailureReason(VideoCompressFailureModel.NO_MEDIA_ID)
                // A missing id ends the job as success, so WorkManager does not run it again.
                return@withContext Result.success()
            }

            val item = mediaCompressRepository.getEntityById(mediaId) ?: run {
                logFailureReason(VideoCompressFailureModel.NO_COMPRESS_ENTITY_IN_DB)
                return@withContext Result.success()
            }

            // Links the entity, keyed by compressId, to this run's WorkManager id before any
            // compression starts.
            mediaCompressRepository.updateUuid(item.compressId, id.toString())

            try {
                // Video compression starting
                var compressedVideoPath: String? = null
                videoCompressorManager.compressVideo(item.videoPath, item.mediaId)
                    .collect { status ->
                        when (status) {
                            is VideoCompressionStatus.Progress -> {
                                // Progress writes are keyed by compressId, while the final status
                                // writes below are keyed by mediaId.
                                mediaCompressRepository.updateStatusWithProgress(
                                    item.compressId,
                                    CompressStatus.IN_PROGRESS,
                                    progress = status.progress
                                )
                                Timber.d("$id progress: ${status.progress}")
                            }

                            is VideoCompressionStatus.Completed -> {
                                // If outputPath is null, SUCCESS is still written in this branch
                                // but is then overwritten with FAILED once the flow ends.
                                compressedVideoPath = status.outputPath
                                status.outputPath?.let {
                                    premiumMediaLocalRepository.updateMediaRemoteId(
                                        item.mediaId,
                                        it
                                    )
                                }
                                mediaCompressRepository.updateCompressProgress(
                                    item.mediaId,
                                    CompressStatus.SUCCESS
                                )
                            }

                            VideoCompressionStatus.Failed -> {
                                Timber.w("Error Occurred")
                                // This bare Exception leaves collect and is caught below, which
                                // marks the entity FAILED.
                                throw Exception()
                            }
                        }
                    }
                // Null also covers a flow that finishes without ever emitting Completed, for
                // example one that only emitted Progress.
                if (compressedVideoPath == null) {
                    Timber.w("$id compressedVideoPath is null!")
                    mediaCompressRepository.updateCompressProgress(
                        item.mediaId,
                        CompressStatus.FAILED
                    )
                    logFailureReason(VideoCompressFailureModel.COMPRESSED_VIDEO_PATH_IS_NULL)
                    Result.success()
                } else {
                    // Repeats the SUCCESS write already made in the Completed branch.
                    mediaCompressRepository.updateCompressProgress(
                        item.mediaId,
                        CompressStatus.SUCCESS
                    )
                    Result.success()
                }
                // Video compression finished


            } catch (e: Exception) {
                // Cancellation is rethrown so that stopping the worker propagates instead of being
                // recorded as FAILED.
                if (e is CancellationException) throw e
                // Any other exception from compression or a repository write lands here and leaves
                // the entity FAILED.
                mediaCompressRepository.updateCompressProgress(item.mediaId, CompressStatus.FAILED)

                logFailureReason(VideoCompressFailureModel.EXCEPTION)
                Timber.e(e)

                Result.success()
            }
        }

}
