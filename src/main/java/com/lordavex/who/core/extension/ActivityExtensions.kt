/*
 * Activity and Context helpers: a double-back-to-exit handler, lookup of the Activity behind a
 * wrapped Context with a liveness check built on it, white status bar styling, starting the
 * application's online heartbeat, and loading an image Uri as a Bitmap turned upright by its EXIF
 * orientation. On API 24 and later the loader opens the content stream twice, once for EXIF and
 * once for decoding, and a finally block closes whichever stream is held last.
 */
package com.lordavex.who.core.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import com.lordavex.who.R
import com.lordavex.who.WhoApplication
import com.lordavex.who.domain.heartbeat.OnlineHeartbeatType
import java.io.InputStream
import timber.log.Timber

fun ComponentActivity.registerDoubleBackToExit() {
    // Captured by the callback, so the time survives between presses; starting at 0 means the
    // first press always shows the toast.
    var lastPressedTime = 0L
    onBackPressedDispatcher.addCallback {
        // A press within 3000 ms of the previous one finishes the activity, e.g. presses at 10000
        // and 12500 exit, while 10000 then 13500 only toasts again.
        if (lastPressedTime + 3000 > System.currentTimeMillis()) {
            this@registerDoubleBackToExit.finish()
        } else {
            this@registerDoubleBackToExit.showToast(messageResourceId = R.string.press_back_again)
        }
        lastPressedTime = System.currentTimeMillis()
    }
}

/**
 * Walks down baseContext links until an Activity turns up; returns null when the chain ends in a
 * Context that is neither an Activity nor a wrapper.
 */
fun findActivity(context: Context): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> null
}

fun Context.isActivityAlive(): Boolean {
    val activity = findActivity(this)
    // False when no Activity backs the Context, or when it is destroyed or finishing.
    return activity != null && !activity.isDestroyed && !activity.isFinishing
}

/**
 * False only when the Context belongs to a destroyed or finishing Activity; a Context with no
 * Activity behind it, such as the application, counts as valid.
 */
fun Context.isContextValid(): Boolean {
    val activity = findActivity(this) ?: return true
    return !activity.isDestroyed && !activity.isFinishing
}

/**
 * Assigning systemUiVisibility replaces any other UI flags already set on the decor view, leaving
 * only the light status bar flag.
 */
fun Window.setTransparentStatusBar(context: Context) {
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    statusBarColor = ContextCompat.getColor(context, R.color.white)
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

/**
 * Does nothing when the application is not a WhoApplication.
 */
fun AppCompatActivity.startAppOnlineHeartbeat(type: OnlineHeartbeatType) {
    (application as? WhoApplication)?.startOnlineHeartbeat(type)
}

@Suppress("DEPRECATION")
fun Uri.loadRotatedBitmap(activity: Activity?): Bitmap? {
    if (activity == null) return null
    val resolver = activity.contentResolver ?: return null
    var inputStream: InputStream? = null

    return try {
        inputStream = resolver.openInputStream(this) ?: return null
        val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val exif = ExifInterface(inputStream)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            inputStream.close()
            // The EXIF read consumed the stream, so it is opened again for decoding
            inputStream = resolver.openInputStream(this)
            // If reopening yields null, let also yields null and the function returns null without
            // decoding.
            inputStream?.let { openedStream ->
                val originalBitmap = BitmapFactory.decodeStream(openedStream) ?: return null
                // Only 90, 180 and 270 map to a rotation; every other orientation value, mirrored
                // ones included, leaves the bitmap as decoded.
                val rotationDegrees = when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
                if (rotationDegrees == 0) {
                    Timber.v("Uri.toBitmap Use original bitmap")
                    originalBitmap
                } else {
                    val matrix = Matrix().apply {
                        postRotate(rotationDegrees.toFloat())
                    }
                    // Draws the whole source through the rotation matrix with filtering; for 90 or
                    // 270 the width and height swap, e.g. 4000x3000 becomes 3000x4000.
                    Bitmap.createBitmap(
                        originalBitmap,
                        0,
                        0,
                        originalBitmap.width,
                        originalBitmap.height,
                        matrix,
                        true
                    ).also {
                        // The unrotated source is recycled once the copy exists, freeing its
                        // pixels, so only the rotated bitmap reaches the caller.
                        originalBitmap.recycle()
                        Timber.v("Uri.toBitmap Use rotated bitmap")
                    }
                }
            }
        } else {
            Timber.v("Uri.toBitmap Use original bitmap")
            // Below API 24 the EXIF orientation is not read, so the image comes back as stored.
            BitmapFactory.decodeStream(inputStream)
        }
        bitmap
    } catch (e: Exception) {
        Timber.e(e)
        null
    } finally {
        // Runs even when null is returned from inside the try, closing the stream currently held,
        // which on API 24 and later is the reopened one.
        inputStream?.close()
    }
}
