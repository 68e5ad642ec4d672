/*
 * Manages media files under the app's files directory. createMediaFile makes a new, uniquely named
 * file in the folder for a FileType and returns its path, and deleteFileAtPath removes a file with
 * fallbacks.
 */
package com.lordavex.who.domain.file

import android.content.Context
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Returns false only when context or path is null, or when the last fallback runs and
 * Context.deleteFile reports failure. If the file does not exist it returns true. After a failed
 * plain delete it tries the canonical file, then Context.deleteFile with the bare file name.
 */
fun deleteFileAtPath(context: Context?, path: String?): Boolean {
    if (path != null && context != null) {
        val fdelete = File(path)
        var res = true
        if (fdelete.exists()) {
            fdelete.delete()
            if (fdelete.exists()) {
                try {
                    fdelete.canonicalFile.delete()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (fdelete.exists()) {
                    res = context.deleteFile(fdelete.name)
                }
            }
        }
        return res
    }
    return false
}

/**
 * A null type gives the files directory itself, and each FileType path starts and ends with a
 * slash.
 */
fun Context.getFileDirectory(type: FileType?) =
    File("${filesDir.absolutePath}${type?.path ?: ""}")

fun createMediaFile(context: Context?, type: FileType?): String? {
    if (context != null && type != null) {
        val storageDir = File(context.getFileDirectory(type).absolutePath)
        storageDir.mkdirs()

        // The name has one-second resolution, so a numeric suffix is added when the name is taken.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = when (type) {
            FileType.IMAGE -> "cropped_image_$timeStamp.jpg"
            FileType.VIDEO -> "VID_$timeStamp.mp4"
            FileType.AUDIO -> "AUD_$timeStamp.mp3"
        }
        var image = File(storageDir, fileName)
        // An existing file with the same name is kept, and the next free suffixed name is used.
        val baseName = fileName.substringBeforeLast('.')
        val extension = fileName.substringAfterLast('.')
        var counter = 1

        return try {
            var created = image.createNewFile()
            // The loop ends once a file is created, or when creation failed and no file exists; in
            // that second case the method returns null.
            while (!created && image.exists()) {
                image = File(storageDir, "${baseName}_${counter++}.$extension")
                created = image.createNewFile()
            }
            if (created) {
                image.absolutePath
            } else null
        } catch (e: IOException) {
            e.printStackTrace()
            Timber.e(e)
            null
        }
    }
    return null
}
