/*
 * Cancels premium media work without making the caller suspend, by launching one coroutine that
 * stops uploads, video compression and the album operation.
 */
package com.lordavex.who.domain.usecase.premiummedia

import javax.inject.Inject
import com.lordavex.who.di.ApplicationScope
import com.lordavex.who.domain.usecase.videocompress.VideoCompressUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumMediaCancelUseCase @Inject constructor(
    private val premiumMediaUploadUseCase: PremiumMediaUploadUseCase,
    private val videoCompressUseCase: VideoCompressUseCase,
    private val premiumMediaRepositoryOperationUseCase: PremiumMediaRepositoryOperationUseCase,
    @ApplicationScope private val externalScope: CoroutineScope,
) {
    fun cancelAll() {
        // Launched in the injected application scope on IO, so the cancels are not tied to the
        // caller's lifetime; they run one after another in this order.
        externalScope.launch(Dispatchers.IO) {
            premiumMediaUploadUseCase.cancelMediaUploads()
            videoCompressUseCase.cancelVideoCompress()
            premiumMediaRepositoryOperationUseCase.cancelPremiumMediaAlbum()
        }
    }
}
