package com.lordavex.who.utilities

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Owns the disk cache that story and profile videos are preloaded into and played from. One
 * instance per process: SimpleCache locks its folder, and a second instance on it would throw.
 */
@OptIn(UnstableApi::class)
@Singleton
class SimpleVideoCacheForStoryVideosManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val databaseProvider: StandaloneDatabaseProvider,
) {
    /**
     * Created on first use. The least recently used videos are dropped once the cache passes
     * 200 MB.
     */
    val cache: SimpleCache by lazy {
        SimpleCache(
            File(context.cacheDir, "media/stories"),
            LeastRecentlyUsedCacheEvictor(200L * 1024 * 1024),
            databaseProvider
        )
    }
}
