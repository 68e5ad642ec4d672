package com.lordavex.who.workers

import com.lordavex.who.domain.premiummedia.PremiumMediaModel

/**
 * Suspends because it records each upload request id in local storage before enqueueing.
 */
interface MediaUploadWorkerManager {
    suspend fun enqueueUploads(albumId: String?, uploads: List<PremiumMediaModel>?)
}
