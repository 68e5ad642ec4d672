// Stand-in for Shutter-Android's Shutter (com.levibostian.shutter_android): entry point for camera photo, camera video and gallery photo.
package com.levibostian.shutter_android

import android.app.Activity
import com.levibostian.shutter_android.builder.GalleryPhotoBuilder
import com.levibostian.shutter_android.builder.RecordVideoBuilder
import com.levibostian.shutter_android.builder.TakePhotoBuilder

class Shutter private constructor(private val activity: Activity) {

    fun takePhoto(): TakePhotoBuilder = TakePhotoBuilder(activity)

    fun recordVideo(): RecordVideoBuilder = RecordVideoBuilder(activity)

    fun getPhotoFromGallery(): GalleryPhotoBuilder = GalleryPhotoBuilder(activity)

    companion object {
        /** Request codes of the intents Shutter starts; the listener it returns claims only its own. */
        const val TAKE_PHOTO_REQUEST_CODE = 7101
        const val RECORD_VIDEO_REQUEST_CODE = 7102
        const val GALLERY_PHOTO_REQUEST_CODE = 7103

        @JvmStatic
        fun with(activity: Activity): Shutter = Shutter(activity)
    }
}
