package com.lordavex.who.domain.usecase.premiummedia

import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel

/**
 * The album to store locally: its media, receivers, message and gift.
 */
data class PremiumMediaAlbumPersistParam(
    val model: PremiumMediaAlbumCreateModel
)
