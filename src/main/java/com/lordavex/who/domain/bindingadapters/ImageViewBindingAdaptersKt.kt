/*
 * ImageView extensions that load images and resources, using project loader helpers for URLs and
 * profile pictures and clearing or skipping on null.
 */
@file:JvmName("ImageViewBindingAdaptersKt")

package com.lordavex.who.domain.bindingadapters

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.core.extension.dpToRoundedPx
import com.lordavex.who.core.extension.loadCircularImageWithBorder
import com.lordavex.who.core.extension.loadPictureWithFallbackAndSize
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.utilities.applyBadge

fun ImageView.setVipState(vipState: APIVIPState?) {
  this.applyBadge(vipState)
}

fun ImageView.setImageUrlSized(imgPath: String?, fallbackUrl: String?) {
  // Always requests a 120×120 load with cropping, whatever the view's own size is.
  loadPictureWithFallbackAndSize(
    url = imgPath,
    fallbackUrl = fallbackUrl,
    crop = true,
    width = 120,
    height = 120,
  )
}

fun ImageView.setImageUrlIfEnabled(imgPath: String?, isBase64: Boolean?) {
  // Only an explicit false skips loading. A null flag still loads the path.
  if (isBase64 == false) return
  this.loadPlainPicture(imgPath)
}

fun ImageView.setBackgroundResourceId(backgroundId: Int?) {
  if (backgroundId == null) {
    this.background = null
  } else {
    this.setBackgroundResource(backgroundId)
  }
}

fun ImageView.setBitmap(bitmap: Bitmap?) {
  if (bitmap == null) {
    this.setImageDrawable(null)
  } else {
    this.setImageBitmap(bitmap)
  }
}

fun ImageView.setProfileImage(imgPath: String?, edges: Int?) {
  loadCircularImageWithBorder(
    model = imgPath,
    placeholderImage = R.drawable.ic_empty_profile,
    borderWidth = if (edges != null) edges.dpToRoundedPx().toFloat() else 0f,
    borderColor = ContextCompat.getColor(context, R.color.app_primary_color)
  )
}

fun ImageView.setImageResource(imgRes: Int?) {
  if (imgRes == null) {
    this.setImageDrawable(null)
  } else {
    // imgRes is smart-cast to Int here, so this call goes to the member ImageView.setImageResource
    // rather than back into this extension.
    this.setImageResource(imgRes)
  }
}
