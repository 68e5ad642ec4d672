/*
 * Turns picked or captured media URIs into lists of MediaPickResponse. createResponses runs each
 * URI through handleSingleMediaPickResult. That step first takes a persistable permission on
 * Android R and later, then resolves a file path and classifies the MIME type. URIs that fail any
 * of these steps become null and are dropped. Unsupported types trigger one toast per call and one
 * analytics event per distinct MIME type. createResponseFromSource instead takes the type from the
 * capture source and reads the path straight from the URI.
 */
package com.lordavex.who.utilities.photopicker

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.net.Uri
import android.os.Build
import com.lordavex.who.R
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.core.exception.InvalidUriException
import com.lordavex.who.core.extension.runSafely
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.domain.mediapicker.MediaPickResultSource
import com.lordavex.who.domain.premiummedia.MediaFormat
import com.lordavex.who.domain.premiummedia.MediaType
import java.io.File
import timber.log.Timber

class MediaPickResponseCreator @Inject constructor(
    @ApplicationContext private val context: Context,
    private val photoPickerUriPersistManager: PhotoPickerUriPersistManager,
    private val analyticsEventManager: AnalyticsEventManager,
) {
    /**
     * Integer division truncates, so any file under 1 MB reports 0, and 1.5 MB (1572864 bytes)
     * gives 1. When runSafely yields null, the size is also 0.
     */
    private fun getFileSizeInMb(path: String): Long {
        val file = File(path)
        return runSafely { file.length() / (1024 * 1024) } ?: 0
    }

    private fun handleSingleMediaPickResult(uri: Uri?): MediaPickResponse? {

        if (uri == null) {
            Timber.d("handleSingleMediaPickResult: null uri")
            return null
        }

        // On R and later, a URI whose persistable permission cannot be taken is rejected as null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val isPersisted: Boolean = photoPickerUriPersistManager.takePersistableUriPermission(uri)
            if (!isPersisted) {
                Timber.d("could not takePersistableUriPermission")
                return null
            }
        }
        // When no file path can be resolved, the failure is logged, a generic error toast is shown
        // and the URI is dropped.
        val path: String = runSafely(logError = true) { FilePathUtil.getFilePath(context, uri) }
            ?: run {
                Timber.e(
                    InvalidUriException(
                        "handleSingleMediaPickResult: path is null, uri: $uri"
                    )
                )
                context.showToast(messageResourceId = R.string.error_occurred)
                return null
            }
        val mimeType = context.contentResolver.getType(uri)
        val assumedSize: Long = getFileSizeInMb(path)
        // A MIME type that MediaFormat does not map gives a response holding only that MIME type.
        val mediaType = MediaFormat.fromMime(mimeType)?.type
        if (mediaType == null) {
            return MediaPickResponse(
                uri = null,
                path = null,
                type = null,
                size = null,
                unsupportedMediaMimeType = mimeType,
            )
        }
        return MediaPickResponse(
            uri = uri,
            path = path,
            type = mediaType,
            size = assumedSize,
            unsupportedMediaMimeType = null,
        )
    }

    fun createResponseFromSource(
        source: MediaPickResultSource,
        vararg uris: Uri?,
    ): List<MediaPickResponse> {
        // With no URIs, or a null first one, a single all-null response is returned instead of an
        // empty list; only the first URI is ever used.
        val uri: Uri = uris.firstOrNull() ?: run {
            return listOf(
                MediaPickResponse(
                    uri = null,
                    path = null,
                    type = null,
                    size = null,
                )
            )
        }
        return listOf(
            MediaPickResponse(
                uri = uri,
                path = uri.path,
                type = if (source == MediaPickResultSource.CAMERA_VIDEO) {
                    MediaType.VIDEO_FILE_TYPE
                } else {
                    MediaType.IMAGE_FILE_TYPE
                },
                size = uri.path?.let { getFileSizeInMb(it) },
            )
        )
    }

    fun createResponses(vararg uris: Uri?): List<MediaPickResponse> {
        Timber.d(uris.toString())
        val validResults = ArrayList<MediaPickResponse>()
        val unsupportedResults = ArrayList<String>()
        uris.forEach { uri ->
            val response = handleSingleMediaPickResult(uri)
            // Unsupported-type responses are non-null, so they also end up in the returned list,
            // with null uri, path, type and size.
            if (response != null) {
                validResults.add(response)
            }
            response?.unsupportedMediaMimeType?.let { unsupportedResults.add(it) }
        }
        // Only one toast is shown however many items were unsupported, and its text lists the
        // fixed supported formats rather than the rejected ones.
        if (unsupportedResults.isNotEmpty()) {
            val message = context.getString(R.string.photo_format_not_supported).format(
                JOINED_UNSUPPORTED_FORMAT_TYPES
            )
            context.showToast(message = message)
            // distinct logs one event per MIME type, so three rejected image/heic files give one
            // event.
            unsupportedResults.distinct().forEach { mimeType ->
                analyticsEventManager.logAppEventWithFailure(AppEvent.UNSUPPORTED_MEDIA_FORMAT) {
                    putString(KEY_MIME_TYPE, mimeType)
                }
            }
        }
        return validResults.toList()
    }
}
