/*
 * Picks which request MediaProcessWorkerManagerImpl builds: compression (COMPRESS) or upload
 * (UPLOAD).
 */
package com.lordavex.who.workers

enum class MediaProcessType {
    COMPRESS,
    UPLOAD
}
