/*
 * Declares the three VideoCompressType values that callers choose between.
 */
package com.lordavex.who.domain.usecase.videocompress

enum class VideoCompressType {
    ALL, FAILED, RETRY_QUEUE
}
