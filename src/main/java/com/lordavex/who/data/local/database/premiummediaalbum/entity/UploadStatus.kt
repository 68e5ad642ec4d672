/*
 * Upload states stored in PremiumMediaAlbumEntity.uploadStatus.
 */
package com.lordavex.who.data.local.database.premiummediaalbum.entity

enum class UploadStatus {
    QUEUED,
    IN_PROGRESS,
    FAILED,
    SUCCESS,
    CANCELLED,
    TRY_AGAIN
}
