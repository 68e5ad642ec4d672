package com.lordavex.who.domain.usecase.premiummedia

/**
 * Input of PremiumMediaUploadUseCase: the album whose media are uploaded.
 */
data class PremiumMediaUploadParam(
    val albumId: String?,
)
