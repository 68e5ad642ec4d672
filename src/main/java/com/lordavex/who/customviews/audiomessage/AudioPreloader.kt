package com.lordavex.who.customviews.audiomessage

import javax.inject.Inject
import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.CacheWriter.ProgressListener
import androidx.media3.datasource.cache.SimpleCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Preloads remote audio into the given SimpleCache so that later reads can be served from the
 * cache.
 */
class AudioPreloader @Inject constructor(simpleCache: SimpleCache) {
    // An HttpDataSource.Factory for upstream requests that follows cross-protocol redirects.
    private val httpDataSourceFactory: HttpDataSource.Factory =
        DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

    // A CacheDataSource backed by the given SimpleCache.
    private val cacheDataSource: CacheDataSource =
        CacheDataSource
            .Factory()
            .setCache(simpleCache)
            .setUpstreamDataSourceFactory(httpDataSourceFactory)
            .createDataSource()

    /**
     * Downloads the given audio from the remote source and stores it into the cache.
     *
     * @param audioDataSpec Audio which needs to be downloaded and stored into the cache.
     * @param progressListener Callback to the listener to notify about the progress.
     */
    private suspend fun cacheAudio(
        audioDataSpec: DataSpec,
        progressListener: ProgressListener,
    ) {
        try {
            // The blocking cache write runs on Dispatchers.IO so the calling thread is not blocked.
            withContext(
                Dispatchers.IO,
            ) {
                // A new CacheWriter is built per call because each writer is bound to a single
                // DataSpec.
                val cacheWriter =
                    CacheWriter(
                        cacheDataSource,
                        audioDataSpec,
                        null, // No reusable buffer is passed, so CacheWriter allocates its own.
                        progressListener,
                    )

                // Blocks until the whole DataSpec is cached, calling the progress listener as
                // bytes arrive.
                cacheWriter.cache()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Logs the progress of the audio download percentage
     *
     * @param audioUri Uri of the audio file which is being downloaded.
     * @param contentLength Length of the content in the audio file.
     * @param bytesCached Length of the content cached in terms of bytes
     * @param newBytesCached Length of the new content cached in terms of bytes
     */
    private fun logDownloadProgress(
        audioUri: Uri,
        contentLength: Long,
        bytesCached: Long,
        newBytesCached: Long,
    ) {
        // Multiplying by 100.0 keeps the division in floating point: 512 of 2048 bytes gives 25.0,
        // not a truncated integer.
        val downloadPercentage = (bytesCached * 100.0 / contentLength)
        Timber.d("downloadPercentage $downloadPercentage audioUri: $audioUri")
    }

    /**
     * Preloads the given audios into the cache.
     *
     * @param audioUrlList List of the audios Urls which needs to be preloaded.
     */
    suspend fun preloadAudio(audioUrlList: ArrayList<String>) {
        // URLs are handled one after another, in list order; an empty list caches nothing.
        for (audioUrl in audioUrlList) {
            val audioUri = Uri.parse(audioUrl)
            val audioDataSpec = DataSpec(audioUri)
            val progressListener =
                ProgressListener { contentLength, bytesCached, newBytesCached ->
                    logDownloadProgress(
                        audioUri,
                        contentLength,
                        bytesCached,
                        newBytesCached,
                    )
                }

            // Suspends until this audio finishes or its exception is swallowed, so one failed URL
            // does not stop the rest.
            cacheAudio(audioDataSpec, progressListener)
        }
    }
}
