package com.lordavex.who.utilities

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.app.DownloadManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.ArrayMap
import java.util.concurrent.Executors
import kotlinx.android.parcel.Parcelize

class AssetDownloadManager @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * Maps each download id returned by the system manager to the kind of asset it fetches.
     */
    private val downloads = ArrayMap<Long, FileType>()
    private val downloadManager: DownloadManager by lazy {
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A single worker runs tasks one at a time in submission order.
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

        /**
         * True only for terminal states; PROCESSING and PENDING are still in progress.
         */
        val completed get() = setOf(SUCCESSFUL, FAILED).contains(this)
    }

}
