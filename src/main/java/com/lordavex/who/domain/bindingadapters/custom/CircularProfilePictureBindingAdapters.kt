/*
 * Extension functions that push remote image, thumbnail, local Uri and progress state onto a
 * CircularProfilePicture, each forwarding to one of the view's own loading or visibility methods.
 */
package com.lordavex.who.domain.bindingadapters.custom

import android.net.Uri
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.core.extension.dpToPx
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture

/**
 * A null blurred falls back to true, so fallback is enabled unless false is passed explicitly.
 */
fun CircularProfilePicture.bindProfilePicture(imageUrl: String?, thumbnailUrl: String?, blurred: Boolean?) {
    loadImageWithThumbnailAndSize(
        url = imageUrl,
        thumbnailUrl = thumbnailUrl,
        withFallback = blurred ?: true,
        size = 120
    )
}

fun CircularProfilePicture.bindProfilePictureWithForeground(imageUrl: String?, thumbnailUrl: String?) {
    loadImageWithThumbnail(url = imageUrl, thumbnailUrl = thumbnailUrl, withFallback = true)
    setImageForeground(ContextCompat.getDrawable(context, R.drawable.foreground_profile_photo))
}

fun CircularProfilePicture.bindProfilePictureUri(imageUrl: String?, thumbnailUrl: String?, uri: Uri?) {
    if (uri != null) {
        // A local Uri takes precedence over the URLs; this branch converts 120 dp to pixels, while
        // the URL branch passes the raw 120 as size.
        loadImage(uri, 120.dpToPx(context).toInt())
    } else {
        loadImageWithThumbnailAndSize(
        url = imageUrl,
        thumbnailUrl = thumbnailUrl,
        withFallback = true,
        size = 120
    )
    }
}

fun CircularProfilePicture.bindPictureState(showProgress: Boolean) {
    if (showProgress) {
        showProgressBar()
    } else {
        setProgressVisible()
    }
}
