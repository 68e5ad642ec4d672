/*
 * Copies story videos from their URLs into a shared media cache on background threads.
 * preloadStories builds one HTTP source factory whose user agent comes from the app name in the
 * param. It wraps that factory in a default source factory and hands each video to a five-thread
 * pool. Each task runs cacheVideo, which streams the video into the cache through CacheWriter. A
 * shared listener logs progress, and a failed download only prints its stack trace, so the other
 * tasks keep running.
 */
package com.lordavex.who.domain.usecase.profile

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.net.Uri
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import com.lordavex.who.api.APIUserVideo
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager
import java.util.concurrent.Executors
import timber.log.Timber

class PreloadStoriesUseCase @Inject constructor(
    private val simpleVideoCacheManager: SimpleVideoCacheForStoryVideosManager,
    @ApplicationContext private val context: Context
) {

    private fun logDownloadPercentage(requestLength: Long, positionOffset: Long, downloadedTotal: Long) {
        // The percentage is the offset reached over the request length, so 250 of 1000 bytes gives
        // 25.0.
        val downloadPercentage: Double = positionOffset * 100.0 / requestLength
        Timber.d("downloadPercentage: $downloadPercentage")
    }

    private fun cacheVideo(
        video: APIUserVideo,
        src: CacheDataSource,
        listener: CacheWriter.ProgressListener
    ) {
        // A DataSpec built from only a URI starts at position zero with an unset length, so the
        // whole video is requested.
        val dataSpec = DataSpec(Uri.parse(video.url))
        try {
            // cache() blocks the pool thread until the data is written or an error is thrown, and
            // the null buffer lets CacheWriter allocate its own.
            CacheWriter(src, dataSpec, null, listener).cache()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @androidx.annotation.OptIn(UnstableApi::class)
    fun preloadStories(param: PreloadStoriesParam) {
        // Up to five videos download at once; the pool is shut down once they are queued.
        val executor = Executors.newFixedThreadPool(5)

        // Cross-protocol redirects let an http URL that redirects to https, or the reverse, still
        // be followed.
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(Util.getUserAgent(context, param.appName))
            .setAllowCrossProtocolRedirects(true)


        // The default source sends http and https URIs to the HTTP factory above and reads other
        // schemes, such as file or content, itself.
        val defaultDataSourceFactory = DefaultDataSource.Factory(
            context, dataSourceFactory
        )

        val progressListener =
            CacheWriter.ProgressListener { requestLength, positionOffset, downloadedTotal ->
                logDownloadPercentage(requestLength, positionOffset, downloadedTotal)
            }

        // Each video is queued and the method returns without waiting for any download to finish.
        // Each download gets a cache-backed source of its own, as a source serves one thread.
        param.videoList?.forEach { video ->
            val cacheDataSource = CacheDataSource(simpleVideoCacheManager.cache, defaultDataSourceFactory.createDataSource())
            // All tasks share one progress listener, so log lines from different videos can
            // interleave.
            executor.execute { cacheVideo(video, cacheDataSource, progressListener) }
        }
        // shutdown lets already queued downloads run to completion but rejects new tasks, so the
        // threads end once the list is done.
        executor.shutdown()

    }

}
