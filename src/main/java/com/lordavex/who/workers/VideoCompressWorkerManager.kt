package com.lordavex.who.workers

import com.lordavex.who.domain.premiummedia.compress.VideoCompressRequestModel

/**
 * Enqueues one compress worker per request for the album.
 */
interface VideoCompressWorkerManager {
    suspend fun startWorkers(albumId: String, list: List<VideoCompressRequestModel>)
}
