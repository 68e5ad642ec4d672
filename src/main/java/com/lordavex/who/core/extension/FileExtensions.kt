package com.lordavex.who.core.extension

import android.net.Uri
import java.io.File

/**
 * Converts the raw file path into a file URI, or null if the path is null, empty or fails to convert.
 */
fun String?.toFileUri() = if (isNullOrEmpty()) {
    // An empty path yields null instead of a URI for an empty file name.
    null
} else {
    executeWithErrorLogging {
        buildFileUri()
    }
}

private fun String.buildFileUri() = Uri.fromFile(File(this))
