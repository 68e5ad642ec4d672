/*
 * Holds one upload request: mediaContent must match type, while path, sourceId and isMessage
 * decide the storage location.
 */
package com.lordavex.who.domain.usecase.upload

data class UploadParam<T>(
    val type: UploadType,
    val mediaContent: Any? = null,
    val sourceId: String? = null,
    val quality: Int? = null,
    val contentType: String? = null,
    val path: String? = null,
    val isMessage: Boolean? = null
) {
    val isVideo: Boolean
        get() = type == UploadType.UPLOAD_TASK_VIDEO
}
