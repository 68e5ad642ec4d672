/*
 * Compression states shared by album rows and per-video compression rows.
 */
package com.lordavex.who.data.local.database.videocompress.entity

/**
 * Статус сжатия видео.
 */
enum class CompressStatus {
    QUEUED,
    IN_PROGRESS,
    FAILED,
    SUCCESS
}
