/*
 * Loads images into ImageViews through Glide with fixed decode sizes, placeholders and optional
 * blur, tint or circle-crop transformations, and keeps a two-state toggle icon whose state is read
 * back from the view tag. loadImage only supplies a default placeholder to
 * loadImageWithPlaceholder. For circular images, loadCircularImage crops each loaded bitmap,
 * passes it through toCircleBitmap and createBorderedCircleBitmap when a border is asked for, then
 * wraps it in a circular RoundedBitmapDrawable.
 */
package com.lordavex.who.utilities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.lordavex.who.R
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation

fun ImageView.loadImage(imagePath: String?) = this.loadImageWithPlaceholder(imagePath, R.drawable.ic_empty_profile)

/**
 * Decodes at 120x120 px whatever the view size, with centerCrop filling that box; the same
 * drawable serves as placeholder and error image, so a failed load looks like an empty one.
 */
fun ImageView.loadImageWithPlaceholder(imagePath: String?, placeHolder: Int) {
    Glide.with(this)
        .load(imagePath)
        .centerCrop()
        .override(120, 120)
        .placeholder(placeHolder)
        .error(placeHolder)
        .into(this)
}

/**
 * Sets no size override or placeholder, so Glide sizes the request to the view.
 */
fun ImageView.loadImageSimple(imagePath: String?) {
    Glide.with(this)
        .load(imagePath)
        .into(this)
}

/**
 * The drawable id is also stored in the tag so isToggleOn can read the state back; true shows the
 * on icon.
 */
fun ImageView.setToggleIcon(isHidden: Boolean) {
    if (isHidden) {
        this.setImageResource(R.drawable.ic_vip_privileges_switch_on)
        this.tag = R.drawable.ic_vip_privileges_switch_on
    } else {
        this.setImageResource(R.drawable.ic_vip_privileges_switch_off)
        this.tag = R.drawable.ic_vip_privileges_switch_off
    }
}

/**
 * An ImageView whose tag was never set by setToggleIcon reads as off.
 */
fun ImageView.isToggleOn(): Boolean = this.tag == R.drawable.ic_vip_privileges_switch_on

/**
 * The bitmap is blurred with radius 5 and then tinted with black_alpha_80, decoded at only 192x256
 * px.
 */
fun ImageView.loadBlurredImage(path: String?) {
    val transformation =
        MultiTransformation(BlurTransformation(5), ColorFilterTransformation(ContextCompat.getColor(context, R.color.black_alpha_80)))

    Glide.with(this)
        .asDrawable()
        .load(path)
        .override(192, 256)
        .apply(RequestOptions.bitmapTransform(transformation))
        .into(object : ImageViewTarget<Drawable>(this) {
            override fun setResource(resource: Drawable?) {
                // Null resources are skipped, so the view is made visible only once a drawable
                // actually arrives and a failed load leaves its visibility unchanged.
                resource?.let {
                    this@loadBlurredImage.setImageDrawable(it)
                    this@loadBlurredImage.setVisible()
                }
            }
        })
}

fun ImageView.loadCircularImage(
    model: Any?,
    placeHolder: Int,
    borderSize: Float = 0f,
    borderColor: Int = Color.WHITE
) {
    // The 120 px bitmap is already circle-cropped here, and isCircular below keeps the drawable
    // round even after a border widens it.
    Glide.with(context)
        .asBitmap()
        .override(120, 120)
        .placeholder(placeHolder)
        .error(placeHolder)
        .load(model)
        .apply(RequestOptions.circleCropTransform())
        .into(object : BitmapImageViewTarget(this) {
            override fun setResource(resource: Bitmap?) {
                setImageDrawable(
                    resource?.let {
                        // With borderSize 0 the cropped bitmap is used as is; a null bitmap clears
                        // the view.
                        RoundedBitmapDrawableFactory.create(
                            resources,
                            if (borderSize > 0f)
                                it.toCircleBitmap(borderSize, borderColor)
                            else
                                it
                        ).apply { isCircular = true }
                    }
                )
            }
        })
}

/**
 * Returns a new bitmap enlarged by the border on every side: for 120x120 and borderSize 4,
 * diameter is 8, the result is 128x128, the center is (64, 64) and the radius is 60.
 */
private fun Bitmap.createBorderedCircleBitmap(borderSize: Float, borderColor: Int): Bitmap {
    // Fractional borders truncate here, so borderSize 2.5 adds 5 px in total.
    val diameter = (2 * borderSize).toInt()
    val radius = Math.min(width / 2, height / 2)
    val newBitmap = Bitmap.createBitmap(width + diameter, height + diameter, Bitmap.Config.ARGB_8888)

    val cx = width / 2 + borderSize
    val cy = height / 2 + borderSize

    val paint = Paint()
    val canvas = Canvas(newBitmap)
    // Clears the new bitmap to fully transparent before the mask is drawn.
    canvas.drawARGB(0, 0, 0, 0)

    paint.isAntiAlias = true
    paint.style = Paint.Style.FILL
    canvas.drawCircle(cx, cy, radius.toFloat(), paint)

    // SRC_IN keeps the source only where the filled circle left pixels, so the image is clipped to
    // the circle; the borderSize offset centers it in the enlarged bitmap.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, borderSize, borderSize, paint)

    // The xfermode is cleared so the ring is drawn normally in the border color, with the stroke
    // centered on the same radius.
    paint.xfermode = null
    paint.style = Paint.Style.STROKE
    paint.color = borderColor
    paint.strokeWidth = borderSize
    canvas.drawCircle(cx, cy, radius.toFloat(), paint)

    return newBitmap
}

fun Bitmap.toCircleBitmap(borderSize: Float, borderColor: Int): Bitmap {
    return this.createBorderedCircleBitmap(borderSize = borderSize, borderColor = borderColor)
}
