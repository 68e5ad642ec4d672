/*
 * Downloads remote asset files through the Android DownloadManager into one folder per type under
 * the app's files directory, and reports progress on the main thread. download enqueues a request,
 * records its id in a concurrent map and hands polling to a background thread, which queries the
 * download every 300 ms until it completes or leaves the map. release cancels the tracked
 * downloads and clears the map under the lock the poller uses, so no listener runs after it.
 * getLocalUri lets callers reuse a finished file.
 */
package com.lordavex.who.utilities

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import java.util.concurrent.ConcurrentHashMap
import java.io.File
import java.util.concurrent.Executors
import kotlinx.android.parcel.Parcelize

class AssetDownloadManager @Inject constructor(@ApplicationContext private val context: Context) {
    private val downloads = ConcurrentHashMap<Long, FileType>()
    private val downloadManager: DownloadManager by lazy {
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * With a single worker, polling loops run one after another, so a second download is not
     * watched until the first completes or is released.
     */
    private val executor = Executors.newFixedThreadPool(1)

    @Parcelize
    enum class FileType(val shouldExtract: Boolean) : Parcelable {
        FACE_FILTER(false)
    }

    @Parcelize
    enum class Status : Parcelable {
        PROCESSING,
        PENDING,
        SUCCESSFUL,
        FAILED;

        val completed get() = setOf(SUCCESSFUL, FAILED).contains(this)
    }

    // Files live under the app's files folder, one sub-folder per file type, named from the url.
    private fun localFile(fileType: FileType, url: String): File {
        // A url ending in /a.zip?x=1 gives the extension "zip" and a name made of the url's hash
        // code in hex plus ".zip"; urls with equal hash codes share one file.
        val folder = File(context.getExternalFilesDir(null) ?: context.filesDir, fileType.name.lowercase())
        val extension = url.substringAfterLast('/', "").substringAfterLast('.', "").substringBefore('?')
        val name = Integer.toHexString(url.hashCode()) + if (extension.isNotEmpty()) ".$extension" else ""
        return File(folder, name)
    }

    /**
     * The local copy of the file at url, or null when it has not been downloaded.
     */
    fun getLocalUri(fileType: FileType, url: String): Uri? {
        val file = localFile(fileType, url)
        // An empty file counts as not downloaded.
        return if (file.exists() && file.length() > 0) Uri.fromFile(file) else null
    }

    /**
     * Downloads url through the system download manager; the listener gets the status, the
     * progress in percent and, once successful, the local uri, on the main thread.
     */
    fun download(
        fileType: FileType,
        id: String,
        url: String,
        listener: (Status, Int, Uri?) -> Unit
    ) {
        val file = localFile(fileType, url)
        file.parentFile?.mkdirs()
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(id)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            .setDestinationUri(Uri.fromFile(file))
        val downloadId = downloadManager.enqueue(request)
        downloads[downloadId] = fileType
        executor.execute { watch(downloadId, file, listener) }
    }

    private fun watch(downloadId: Long, file: File, listener: (Status, Int, Uri?) -> Unit) {
        while (downloads.containsKey(downloadId)) {
            val query = DownloadManager.Query().setFilterById(downloadId)
            // A null cursor or a missing row is reported as FAILED at 0 percent, and an unknown
            // total size reports 0 percent.
            val (status, progress) = downloadManager.query(query)?.use { cursor ->
                if (!cursor.moveToFirst()) return@use Status.FAILED to 0
                val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val percent = if (total > 0) (done * 100 / total).toInt() else 0
                when (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))) {
                    DownloadManager.STATUS_SUCCESSFUL -> Status.SUCCESSFUL to 100
                    DownloadManager.STATUS_FAILED -> Status.FAILED to percent
                    DownloadManager.STATUS_RUNNING -> Status.PROCESSING to percent
                    else -> Status.PENDING to percent
                }
            } ?: (Status.FAILED to 0)
            val uri = if (status == Status.SUCCESSFUL) Uri.fromFile(file) else null
            // Because the map is checked and the post made under the lock that release holds, a
            // release either comes first and ends the loop, or clears the callback already posted.
            synchronized(downloads) {
                if (!downloads.containsKey(downloadId)) return
                mainHandler.post { listener(status, progress, uri) }
            }
            // Completed downloads leave the map, so later releases no longer cancel them.
            if (status.completed) {
                downloads.remove(downloadId)
                return
            }
            Thread.sleep(POLL_INTERVAL_MS)
        }
    }

    /**
     * Stops following the downloads in progress; no listener is called after this.
     */
    fun release() {
        downloads.keys.toList().forEach { downloadManager.remove(it) }
        synchronized(downloads) {
            downloads.clear()
            mainHandler.removeCallbacksAndMessages(null)
        }
    }

    private companion object {
        const val POLL_INTERVAL_MS = 300L
    }

}
