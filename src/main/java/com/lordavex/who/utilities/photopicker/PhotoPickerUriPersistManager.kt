package com.lordavex.who.utilities.photopicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

/**
 * Keeps read access to picked media across restarts: the grant of a picked uri is persisted, and
 * released again when its media is cancelled or deleted.
 */
class PhotoPickerUriPersistManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Returns false when the provider does not offer a persistable grant for this uri.
     */
    fun takePersistableUriPermission(uri: Uri): Boolean =
        try {
            context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            true
        } catch (e: SecurityException) {
            Timber.w(e, "takePersistableUriPermission failed: $uri")
            false
        }

    fun clearUriPersistPermission(path: String) {
        releaseUri(path)
    }

    /**
     * Releases every persisted grant whose uri, or the path of that uri, equals the given value.
     */
    fun releaseUri(path: String) {
        context.contentResolver.persistedUriPermissions
            .filter { it.uri.toString() == path || it.uri.path == path }
            .forEach { permission ->
                try {
                    context.contentResolver.releasePersistableUriPermission(
                        permission.uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                } catch (e: SecurityException) {
                    Timber.w(e, "releasePersistableUriPermission failed: ${permission.uri}")
                }
            }
    }
}
