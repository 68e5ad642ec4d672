/*
 * Upload kinds, each of which selects its own put method when uploading.
 */
package com.lordavex.who.domain.usecase.upload

enum class UploadType {
    UPLOAD_TASK_IMAGE,
    UPLOAD_TASK_VIDEO,
    UPLOAD_TASK_AUDIO
}
