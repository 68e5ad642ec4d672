/*
 * A WorkManager coroutine job compresses one video named by the "mediaId" input, records the
 * result in the local media-process store, and hands it to the upload use case. doWork runs on the
 * injected dispatcher. It tags the stored record with this worker's id, loads the record, and then
 * either skips compression or collects the compressor's status flow. Private helpers turn
 * progress, completion and failure statuses into repository writes. The completion helper sets the
 * output-path field that doWork checks once the flow ends. A failed status throws, which lands in
 * doWork's catch block.
 */
package com.lordavex.who.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lordavex.who.data.local.repository.mediaprocess.MediaProcessLocalRepository
import com.lordavex.who.di.IoDispatcher
import com.lordavex.who.domain.mediapicker.MediaProcessModel
import com.lordavex.who.domain.premiummedia.compress.VideoCompressFailureModel
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessUseCase
import com.lordavex.who.utilities.videocompressor.manager.VideoCompressorManager
import com.lordavex.who.utilities.videocompressor.models.VideoCompressionStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File

class MediaCompressWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val videoCompressorManager: VideoCompressorManager,
    private val mediaProcessLocalRepository: MediaProcessLocalRepository,
    private val mediaUploadProcessUseCase: MediaUploadProcessUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoroutineWorker(context, workerParameters) {

    private var mediaModel: MediaProcessModel? = null
    /**
     * Set only when a Completed status carries a non-null path, so null after collection means no
     * output was produced.
     */
    var compressedVideoPath: String? = null

    override suspend fun doWork(): Result = withContext(dispatcher) {
        Timber.d("$id doWork started")
        val mediaId = handleInputData() ?: run {
            logFailureReason(VideoCompressFailureModel.NO_MEDIA_ID)
            return@withContext Result.failure()
        }

        // The WorkManager id is written onto the record before it is read back, linking the record
        // to this run.
        mediaProcessLocalRepository.updateUploadId(mediaId, id.toString())

        mediaModel = mediaProcessLocalRepository.getMediaProcessById(mediaId)

        // A missing record or a record without a path deletes the entry and fails the job.
        mediaModel?.mediaPath ?: run {
            logFailureReason(VideoCompressFailureModel.NO_COMPRESS_ENTITY_IN_DB)
            mediaProcessLocalRepository.deleteById(mediaId)
            return@withContext Result.failure()
        }

        // A null shouldCompress counts as false, so the original file goes straight to the upload
        // step with the size flag false.
        if (mediaModel?.shouldCompress != true) {
            mediaUploadProcessUseCase.finishCompression(mediaId, false)
            return@withContext Result.success()
        }

        try {
            mediaModel?.let { model ->
                val path = model.mediaPath ?: run {
                    return@withContext Result.failure()
                }

                val bitrate = model.bitrate
                // collect suspends until the compressor flow completes, and each status is handled
                // in order on this coroutine.
                videoCompressorManager.compressVideo(path, mediaId, bitrate)
                    .collect { status ->
                        when (status) {
                            is VideoCompressionStatus.Completed -> {
                                handleCompletedCompress(mediaId, status.outputPath)
                            }

                            VideoCompressionStatus.Failed -> {
                                handleFailedCompress(mediaId)
                            }

                            is VideoCompressionStatus.Progress -> {
                                handleCompressProgress(mediaId, status.progress)
                            }
                        }
                    }
            }

            if (compressedVideoPath == null) {
                Timber.w("$id compressedVideoPath is null!")
                mediaProcessLocalRepository.deleteById(mediaId)
                logFailureReason(VideoCompressFailureModel.COMPRESSED_VIDEO_PATH_IS_NULL)
                return@withContext Result.success()
            }

            return@withContext Result.success()
        } catch (e: Exception) {
            // Cancellation is rethrown so WorkManager can stop the job instead of it being
            // recorded as a media failure.
            if (e is CancellationException) throw e
            mediaUploadProcessUseCase.handleFailedMedia(mediaId)
            logFailureReason(VideoCompressFailureModel.EXCEPTION)
            Timber.e(e)
            return@withContext Result.failure()
        }
    }

    private fun handleInputData(): String? {
        Timber.d("$id media id: ${inputData.getString("mediaId")}")
        return inputData.getString("mediaId")
    }

    private fun logFailureReason(model: VideoCompressFailureModel) {
        Timber.d("Compress worker with id: $id is failed because of ${model.name}")
    }

    private suspend fun handleCompletedCompress(mediaId: String, compressedVideoPath: String?) {
        // Starts true, so a Completed status with a null path still passes true to
        // finishCompression.
        var isVideoSizeBiggerThanOneMb = true
        if (compressedVideoPath != null) {
            this.compressedVideoPath = compressedVideoPath
            // With no original path the size is 0, which makes the difference negative and the
            // flag false. For example, 10 MB down to 8.5 MB saves 1.5 MB, so the flag is true,
            // while 10 MB down to 9.5 MB gives false.
            val originalSize = mediaModel?.mediaPath?.let { File(it).length() } ?: 0L
            val compressedSize = File(compressedVideoPath).length()

            // True when compression saved at least 1 MB
            val diff = originalSize - compressedSize
            isVideoSizeBiggerThanOneMb = diff >= 1024 * 1024

            mediaProcessLocalRepository.updateMediaPath(
                processId = mediaId,
                mediaPath = compressedVideoPath
            )

            // The earlier compressed path is read before it is overwritten, so an older output
            // that differs from the new one is passed to isFileDeleted.
            val actualUploadedFile =
                mediaProcessLocalRepository.getCompressedVideoPath(
                    uid = mediaId
                )

            if (actualUploadedFile != null && actualUploadedFile != compressedVideoPath) {
                mediaUploadProcessUseCase.isFileDeleted(actualUploadedFile)
            }

            mediaProcessLocalRepository.updateCompressedVideoPath(
                processId = mediaId,
                compressedVideoPath = compressedVideoPath
            )
        }

        // Completion pins both progress values to 50, the end of compression's share of the
        // overall progress.
        mediaProcessLocalRepository.updateCompressProgress(mediaId, 50.0)
        mediaProcessLocalRepository.updateProgress(mediaId, 50.0)
        mediaUploadProcessUseCase.finishCompression(mediaId, isVideoSizeBiggerThanOneMb)
    }

    private suspend fun handleCompressProgress(mediaId: String, progress: Double) {
        val progressDb = mediaProcessLocalRepository.getCompressProgress(mediaId)
        // Compression fills the first half of the overall progress (0-50)
        if ((progressDb ?: 0.0) < 50.0) {
            // Halving maps compressor progress 0–100 onto 0–50, so 60 becomes 30. Once the stored
            // value reaches 50, later updates are ignored.
            val progressValue = progress / 2
            mediaProcessLocalRepository.updateCompressProgress(mediaId, progressValue)
            mediaProcessLocalRepository.updateProgress(mediaId, progressValue)
            Timber.d("$id progress: $progressValue")
        }
    }

    private suspend fun handleFailedCompress(mediaId: String) {
        mediaUploadProcessUseCase.handleFailedMedia(mediaId)
        Timber.w("Error Occurred")
        // Throwing ends the collect and sends control to doWork's catch, which returns failure.
        throw Exception()
    }
}
