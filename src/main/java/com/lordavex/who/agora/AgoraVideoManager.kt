/*
 * Observes Agora video frames, both locally captured and remotely rendered, and turns selected
 * frames into face or body detection results, remote bitmaps and on-demand snapshots. Each
 * accepted frame first passes a low-memory check. The frame is then converted to NV21 at most
 * once, into a per-stream direct buffer and byte array that detection, bitmap creation and
 * snapshots share. Detection runs in a coroutine on the Default dispatcher, gated by
 * imageDetectionInProgress, and its outcome is posted back to processListener on the Main
 * dispatcher. Snapshot requests queue up through addSnapshotRequest and are answered together by
 * the next processed frame of the matching type.
 */
package com.lordavex.who.agora

import javax.inject.Inject
import android.app.ActivityManager
import android.graphics.Bitmap
import android.graphics.Matrix

import androidx.lifecycle.LifecycleCoroutineScope

import com.garreza.lib_face_unity.faceunity.utils.VideoFrameObserver
import com.google.android.odml.image.ByteBufferMlImageBuilder
import com.google.android.odml.image.MlImage
import com.google.android.renderscript.Toolkit
import com.google.android.renderscript.YuvFormat
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.segmentation.SegmentationMask
import com.lordavex.who.imagedetection.BodyDetection
import com.lordavex.who.imagedetection.FaceDetection
import com.lordavex.who.imagedetection.ImageDetection
import com.lordavex.who.imagedetection.ImageDetectionResult
import com.lordavex.who.imagedetection.ImageDetectionSettings
import com.lordavex.who.imagedetection.ImageDetectionType

import dagger.hilt.android.scopes.ActivityRetainedScoped

import io.agora.base.VideoFrame
import io.agora.base.internal.video.YuvHelper

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

@ActivityRetainedScoped
class AgoraVideoManager @Inject constructor(
    private val activityManager: ActivityManager,
) : VideoFrameObserver {
    /**
     * Stays null until detectionSettings is assigned, because the initial settings value does not
     * run the setter; while it is null, detectImage does nothing.
     */
    var imageDetector: ImageDetection? = null
        private set

    var lifecycleScope: LifecycleCoroutineScope? = null

    var detectionSettings: ImageDetectionSettings = ImageDetectionSettings()
        set(value) {
            field = value
            // A new detector replaces the old one, which is closed first, and the choice follows
            // the new settings' detectionType.
            imageDetector?.close()
            imageDetector = when (detectionSettings.detectionType) {
                ImageDetectionType.FACE -> {
                    FaceDetection()
                }

                ImageDetectionType.BODY -> {
                    BodyDetection()
                }

                ImageDetectionType.NONE -> null
            }
        }

    /**
     * Gates every stage: frames are processed, detected or turned into bitmaps only when this
     * listener answers true, so with no listener every frame passes through untouched.
     */
    var processListener: VideoProcessListener? = null
    var bitmapListener: VideoFrameBitmapListener? = null

    /**
     * Per-stream conversion targets: the direct buffer holds the NV21 data handed to detection,
     * and the byte array is a copy of it that bitmaps are built from.
     */
    private var localBuffer: ByteBuffer? = null
    private var localNv21Bytes: ByteArray? = null

    private var remoteBuffer: ByteBuffer? = null
    private var remoteNv21Bytes: ByteArray? = null

    /**
     * Set by addSnapshotRequest and cleared when the next processed frame of that stream delivers
     * the queued snapshots.
     */
    private var localSnapshotRequested: Boolean = false
    private var remoteSnapshotRequested: Boolean = false

    /**
     * Uid of the first remote stream rendered; frames from any other uid are rejected until
     * clearRenderIndex resets it.
     */
    private var lastRenderIndex: Int? = null

    /**
     * Reset at the start of each frame, so the conversion runs at most once per frame however many
     * stages need the buffer.
     */
    private var localBufferPrepared = false
    private var remoteBufferPrepared = false

    /**
     * Pending snapshot requests as (reason, type), guarded by its own monitor wherever it is read
     * or changed.
     */
    private val snapshotRequests = mutableListOf<Pair<VideoSnapshotReason, VideoType>>()
    private val imageDetectionInProgress = AtomicBoolean(false)
    /**
     * One counter shared by local and remote detection, so the every-Nth-frame cadence is counted
     * across both streams together.
     */
    private val frameCounter = AtomicInteger()
    /**
     * Reused on every memory check instead of being allocated per frame.
     */
    private val memoryInfo = ActivityManager.MemoryInfo()

    override fun onCaptureVideoFrame(
        sourceType: Int,
        frame: VideoFrame?
    ): Boolean = frame?.let {
        // The return true inside let leaves the function, so the result is false only for a null
        // frame, whatever the listener decides.
        if (processListener?.shouldProcessVideoFrame(VideoType.LOCAL) == true) {
            onLocalFrame(it)
        }
        return true
    } ?: false

    override fun getVideoFrameProcessMode(): Int = 0

    override fun onRenderVideoFrame(
        channelId: String?,
        uid: Int,
        videoFrame: VideoFrame?,
    ): Boolean = videoFrame?.let {
        // Only the first remote uid is processed; frames of any other uid report false until
        // clearRenderIndex is called.
        if (lastRenderIndex != null && lastRenderIndex != uid) return false
        lastRenderIndex = uid
        if (processListener?.shouldProcessVideoFrame(VideoType.REMOTE) == true) {
            onRemoteFrame(it)
        }
        return true
    } ?: false

    override fun getMirrorApplied(): Boolean = false

    // Bit mask of the observed pipeline positions
    override fun getObservedFramePosition(): Int = 3

    private fun onLocalFrame(frame: VideoFrame) {
        // Under system low-memory conditions the whole frame is skipped, pending snapshots
        // included, and they wait for a later frame.
        if (!hasEnoughMemory()) {
            return
        }
        // Marks the buffer stale so that the first stage below that needs it converts this frame.
        localBufferPrepared = false
        val type = VideoType.LOCAL

        if (canDetectImage(type)) {
            detectImageInLocalVideoFrame(frame)
        }

        if (localSnapshotRequested) {
            deliverSnapshots(frame, type)
        }
    }

    private fun onRemoteFrame(frame: VideoFrame) {
        if (!hasEnoughMemory()) {
            return
        }
        remoteBufferPrepared = false
        Timber.d("isImageDetectionInProgress: $imageDetectionInProgress")
        val type = VideoType.REMOTE

        if (canDetectImage(type)) {
            detectImageInRemoteVideoFrame(frame)
        }

        if (isRemoteBitmapRequested()) {
            processRemoteFrameBitmap(frame)
        }

        if (remoteSnapshotRequested && lastRenderIndex != null) {
            deliverSnapshots(frame, type)
        }
    }

    private fun processRemoteFrameBitmap(frame: VideoFrame) {
        if (!prepareRemoteBuffer(frame)) {
            return
        }

        createRemoteBitmap(frame, false)?.also {
            processListener?.processRemoteVideoFrameBitmap(Bitmap.createBitmap(it))
        }
    }

    /**
     * A frame is eligible only when the listener asks for detection and no earlier detection is
     * still running; frames arriving during a detection are not queued.
     */
    private fun canDetectImage(type: VideoType) =
        processListener?.shouldDetectImage(type) == true && !imageDetectionInProgress.get()

    private fun detectImage(type: VideoType, frame: VideoFrame) {
        Timber.d("detectImage start")
        // Captured into a local so that a settings change swapping the detector cannot change
        // which detector this coroutine uses or whose type it reports.
        val imageDetector = imageDetector

        if (!imageDetectionInProgress.get() && imageDetector != null) {
            imageDetectionInProgress.set(true)
            val width = frame.buffer.width
            val height = frame.buffer.height
            // Taken from the frame before launch; the face ratio is measured against this area.
            val frameArea = width * height

            // The !! holds because the caller prepared this stream's buffer just before; its bytes
            // are in NV21 order because of the swapped-plane conversion.
            val mlImage = ByteBufferMlImageBuilder(
                when (type) {
                    VideoType.LOCAL -> localBuffer!!
                    VideoType.REMOTE -> remoteBuffer!!
                },
                width,
                height,
                MlImage.IMAGE_FORMAT_NV21
            )
                .setRotation(frame.rotation)
                .build()

            lifecycleScope?.launch(Dispatchers.Default) {
                // The flag is cleared only after detect has finished with the shared buffer, so
                // the next eligible frame waits until this detection is done.
                val result = try {
                    imageDetector.detect(mlImage)
                } finally {
                    mlImage.close()
                    imageDetectionInProgress.set(false)
                }
                // Results are handled by their kind, and each handler reports the type of the
                // detector captured above.
                when (result) {
                    is ImageDetectionResult.BodyDetectionResult -> {
                        onBodyDetectionSuccess(type, result.mask, imageDetector.type)
                    }

                    is ImageDetectionResult.FaceDetectionResult -> {
                        onFaceDetectionSuccess(type, result.faces, frameArea, imageDetector.type)
                    }

                    is ImageDetectionResult.DetectionFailure -> {
                        Timber.e(result.error)
                        onImageDetectionFailure(type, imageDetector.type)
                    }
                }
            }
        }
    }

    private fun detectImageInLocalVideoFrame(frame: VideoFrame) {
        // Example with detectionFrameLimit 5: counter values 5, 10 and 15 go on and the rest
        // return. The counter only advances on eligible frames, since callers check canDetectImage
        // first.
        val count = frameCounter.incrementAndGet() % detectionSettings.detectionFrameLimit
        if (count != 0) {
            return
        }
        Timber.d("detectImageInLocalVideoFrame")
        if (!prepareLocalBuffer(frame)) {
            return
        }

        detectImage(VideoType.LOCAL, frame)
    }

    private fun detectImageInRemoteVideoFrame(frame: VideoFrame) {
        val count = frameCounter.incrementAndGet() % detectionSettings.detectionFrameLimit
        if (count != 0) {
            return
        }
        Timber.d("detectImageInRemoteVideoFrame")
        if (!prepareRemoteBuffer(frame)) {
            return
        }

        detectImage(VideoType.REMOTE, frame)
    }

    private fun isRemoteBitmapRequested(): Boolean =
        processListener?.shouldProcessRemoteVideoFrameBitmap() == true

    private fun deliverSnapshots(frame: VideoFrame, type: VideoType) {
        Timber.d("getVideoSnapshot $type")
        // The pending flag is cleared before the bitmap is built, so this one frame answers every
        // request queued up to the synchronized block below.
        val bitmap = when (type) {
            VideoType.LOCAL -> {
                localSnapshotRequested = false
                createLocalBitmap(frame, false)
            }

            VideoType.REMOTE -> {
                remoteSnapshotRequested = false
                createRemoteBitmap(frame, false)
            }
        }

        synchronized(snapshotRequests) {
            // Every queued request of this type receives the same bitmap instance.
            val requests = snapshotRequests.filter { item -> item.second == type }
            requests.forEach { item ->
                bitmapListener?.onVideoSnapshot(item.first, item.second, bitmap)
            }

            // Holding the lock through delivery makes any addSnapshotRequest arriving meanwhile
            // wait, so it cannot be removed here undelivered; it sets the flag again and is served
            // by a later frame.
            snapshotRequests.removeAll(requests.toSet())
        }
    }

    private fun hasEnoughMemory(): Boolean {
        // getMemoryInfo refreshes the shared memoryInfo in place; the log divides by 1048576 to
        // show mebibytes.
        activityManager.getMemoryInfo(memoryInfo)
        Timber.d(
            "Memory: ${memoryInfo.availMem / 1048576L}/${memoryInfo.totalMem / 1048576L} " +
                    "${memoryInfo.threshold / 1048576L} - ${memoryInfo.lowMemory}"
        )
        // Only the system's lowMemory flag decides; availMem and threshold are logged, not
        // compared.
        return !memoryInfo.lowMemory
    }

    private fun toBitmap(frame: VideoFrame, nv21Bytes: ByteArray, limitSize: Boolean): Bitmap {
        val width = frame.buffer.width
        val height = frame.buffer.height
        val rbg32Bitmap =
            Toolkit.yuvToRgbBitmap(
                nv21Bytes,
                frame.buffer.width,
                frame.buffer.height,
                YuvFormat.NV21
            )
        // Rotating by frame.rotation gives the bitmap the orientation in which the frame is meant
        // to be shown.
        val matrix = Matrix().apply {
            postRotate(frame.rotation.toFloat())
            if (limitSize) {
                val min = if (width >= height) height.toFloat() else width.toFloat()
                if (min > 360f) {
                    val scaleRatio = 360f / min
                    setScale(scaleRatio, scaleRatio)
                }
            }
        }
        val rotatedBitmap = Bitmap.createBitmap(
            rbg32Bitmap, 0, 0, rbg32Bitmap.width, rbg32Bitmap.height, matrix, true
        )
        Timber.d(
            "obtained bitmap: ${rotatedBitmap.width}x${rotatedBitmap.height}"
        )
        rbg32Bitmap.recycle()
        return rotatedBitmap
    }

    private fun createLocalBitmap(frame: VideoFrame, limitSize: Boolean): Bitmap? {
        // Reuses this frame's conversion when an earlier stage has already done it.
        return if (prepareLocalBuffer(frame)) {
            localNv21Bytes?.let {
                toBitmap(frame, it, limitSize)
            }
        } else {
            null
        }
    }

    private fun convertLocalBuffer(buffer: VideoFrame.I420Buffer, size: Int) {
        val localBufferValue = localBuffer
        // Reallocates only when the frame needs more bytes than the current buffer holds; smaller
        // frames reuse the larger buffer and array.
        if (localBufferValue == null || localBufferValue.capacity() < size) {
            localBuffer?.clear()
            localBuffer = ByteBuffer.allocateDirect(size)
            localNv21Bytes = ByteArray(size)
        }
        // The V plane goes into the U arguments and U into the V arguments, so the interleaved
        // chroma comes out as VU, which is the NV21 order the detector and bitmap code read.
        YuvHelper.I420ToNV12(
            buffer.dataY,
            buffer.strideY,
            buffer.dataV,
            buffer.strideV,
            buffer.dataU,
            buffer.strideU,
            localBuffer,
            buffer.width,
            buffer.height
        )

        // Rewinds so that get copies from the start, filling the byte array that toBitmap
        // converts.
        localBuffer?.apply {
            position(0)
            get(localNv21Bytes!!)
        }
    }

    private fun createRemoteBitmap(frame: VideoFrame, limitSize: Boolean): Bitmap? {
        return if (prepareRemoteBuffer(frame)) {
            remoteNv21Bytes?.let {
                toBitmap(frame, it, limitSize)
            }
        } else {
            null
        }
    }

    private fun convertRemoteBuffer(buffer: VideoFrame.I420Buffer, size: Int) {
        // Same sizing rule as the local buffer: a new direct buffer and array only when capacity
        // falls short.
        if (remoteBuffer == null || remoteBuffer!!.capacity() < size) {
            remoteBuffer?.clear()
            remoteBuffer = ByteBuffer.allocateDirect(size)
            remoteNv21Bytes = ByteArray(size)
        }
        // Same U/V swap as the local path, so this also produces NV21.
        YuvHelper.I420ToNV12(
            buffer.dataY,
            buffer.strideY,
            buffer.dataV,
            buffer.strideV,
            buffer.dataU,
            buffer.strideU,
            remoteBuffer,
            buffer.width,
            buffer.height
        )

        remoteBuffer?.apply {
            position(0)
            get(remoteNv21Bytes!!)
        }
    }

    private suspend fun onBodyDetectionSuccess(
        type: VideoType,
        mask: SegmentationMask,
        imageDetectionType: ImageDetectionType
    ) {
        // Example: a 256x256 mask has 65536 values; if 16384 of them meet bodyVisibilityThreshold,
        // the ratio is 0.25, which counts as a body when ratioToFrame is at most 0.25. An empty
        // mask reports nothing.
        val imageSquare = mask.width * mask.height
        if (imageSquare == 0) {
            return
        }
        var pixelsFound = 0
        repeat(imageSquare) {
            // Each buffer.float read takes the next float from the mask buffer, so this counts the pixels
            // whose value meets the threshold.
            if (mask.buffer.float >= detectionSettings.bodyVisibilityThreshold) {
                pixelsFound++
            }
        }
        val ratioToFrame = pixelsFound / imageSquare.toFloat()
        Timber.d("onBodyDetectionSuccess ratio: $ratioToFrame")
        val bodyFound = ratioToFrame >= detectionSettings.ratioToFrame
        // Switching to Main means the listener is called on the Main dispatcher, although this
        // code runs inside the Default-dispatcher coroutine.
        withContext(Dispatchers.Main) {
            processListener?.onImageDetectionSuccess(type, bodyFound, imageDetectionType)
        }
    }

    private suspend fun onFaceDetectionSuccess(
        type: VideoType,
        faces: List<Face>,
        frameArea: Int,
        imageDetectionType: ImageDetectionType
    ) {
        Timber.d("Faces: $faces")
        var faceFound = false
        if (faces.isNotEmpty()) {
            // A ratioToFrame of 0 accepts any detected face without measuring it.
            if (detectionSettings.ratioToFrame == 0f) {
                faceFound = true
            } else {
                // Only the largest face counts. Example: a 200x250 box in a 640x480 frame gives
                // 50000 / 307200 ≈ 0.163, which is found when the setting is at most that.
                val maxFaceArea = faces.maxOf { it.boundingBox.width() * it.boundingBox.height() }
                val ratioToFrame = maxFaceArea / frameArea.toFloat()
                Timber.d("Ratio to Frame: $maxFaceArea / $frameArea = $ratioToFrame")
                if (ratioToFrame >= detectionSettings.ratioToFrame) {
                    faceFound = true
                }
            }
        }
        Timber.d("Face Found: $faceFound")

        withContext(Dispatchers.Main) {
            processListener?.onImageDetectionSuccess(
                type,
                faceFound,
                imageDetectionType
            )
        }
    }

    private suspend fun onImageDetectionFailure(
        type: VideoType,
        imageDetectionType: ImageDetectionType
    ) {
        Timber.d("onImageDetectionFailure videoType: $type, imageDetectionType: $imageDetectionType")
        withContext(Dispatchers.Main) {
            processListener?.onImageDetectionFailure(type, imageDetectionType)
        }
    }

    /**
     * ByteBuffer.clear only resets position and limit, so both buffers stay allocated; the
     * detector is closed, and assigning detectionSettings creates a new one.
     */
    override fun clear() {
        localBuffer?.clear()
        remoteBuffer?.clear()
        imageDetector?.close()
    }

    private fun prepareBuffer(frame: VideoFrame, type: VideoType): Boolean {
        Timber.d("prepareBuffer: $type")

        // toI420 gives plane access to the frame; the I420 buffer is released below once its
        // planes have been copied out.
        val buffer = frame.buffer.toI420()
        // NV12 size: full-resolution luma plus interleaved quarter-resolution chroma
        val size = ((buffer.width * buffer.height * 3 + 1) / 2.0f).toInt()
        when (type) {
            VideoType.LOCAL -> convertLocalBuffer(buffer, size)
            VideoType.REMOTE -> convertRemoteBuffer(buffer, size)
        }
        buffer.release()
        return true
    }

    private fun prepareLocalBuffer(frame: VideoFrame): Boolean =
        if (!localBufferPrepared) {
            localBufferPrepared = prepareBuffer(frame, VideoType.LOCAL)
            localBufferPrepared
        } else {
            true
        }

    private fun prepareRemoteBuffer(frame: VideoFrame): Boolean =
        if (!remoteBufferPrepared) {
            remoteBufferPrepared = prepareBuffer(frame, VideoType.REMOTE)
            remoteBufferPrepared
        } else {
            true
        }

    /**
     * The flag is set after the request is queued, so a frame that sees the flag also finds the
     * request in the list.
     */
    fun addSnapshotRequest(type: VideoType, reason: VideoSnapshotReason) {
        synchronized(snapshotRequests) {
            snapshotRequests.add(Pair(reason, type))
        }

        when (type) {
            VideoType.LOCAL -> localSnapshotRequested = true
            VideoType.REMOTE -> remoteSnapshotRequested = true
        }
    }

    /**
     * Lets onRenderVideoFrame accept and lock onto the next remote uid it sees.
     */
    fun clearRenderIndex() {
        lastRenderIndex = null
    }

    companion object {}
}
