/*
 * Contract for scheduling one compress or upload job for a media id per call.
 */
package com.lordavex.who.workers

interface MediaProcessWorkerManager {
    suspend fun createMediaProcessWorker(mediaId: String, type: MediaProcessType)
}
