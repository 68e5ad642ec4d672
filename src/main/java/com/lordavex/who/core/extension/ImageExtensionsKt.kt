/*
 * Extension helpers that build Glide requests for ImageViews and for Context-level bitmap or
 * drawable callbacks, plus a few plain view setters. Most loads go through requestManagerForView
 * or requestManagerIfValid, which yield null when the context fails isContextValid; the whole
 * safe-call chain then does nothing. Profile pictures flow from loadPictureWithFallbackAndSize
 * through buildRequestOptions to loadPicture. If a load fails, loadPicture retries once with the
 * fallback URL and then falls back to ic_empty_profile. The VIP switch helpers share their state
 * through the view's tag.
 */
@file:JvmName("ImageExtensionsKt")

package com.lordavex.who.core.extension

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.lordavex.who.R
import com.lordavex.who.api.APIUserMedia
import java.io.ByteArrayOutputStream
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import kotlin.math.min
import timber.log.Timber

/**
 * Blurs with radius 30, then tints with black_alpha_75. The view is shown only once a non-null
 * bitmap arrives, so a failed load leaves its visibility unchanged.
 */
fun ImageView.loadBlurredPictureWithColorFilter(url: String?) {
    val color = ContextCompat.getColor(context, R.color.black_alpha_75)
    val blurTransform = BlurTransformation(30)
    val colorFilterTransform = ColorFilterTransformation(color)
    val transformations = MultiTransformation(blurTransform, colorFilterTransform)

    requestManagerForView(this)
            ?.asBitmap()
            ?.load(url)
            ?.apply(RequestOptions.bitmapTransform(transformations))
            ?.into(object : ImageViewTarget<Bitmap?>(this) {
                override fun setResource(resource: Bitmap?) {
                    resource?.let {
                        setImageBitmap(resource)
                        show()
                    }
                }
            })
}

/**
 * Decodes at 120 by 120 and circle-crops before setResource, so drawBorderedCircle receives an
 * already round image. placeholderImage serves both while loading and on error.
 */
fun ImageView.loadCircularImageWithBorder(model: Any?, placeholderImage: Int, borderWidth: Float, borderColor: Int) {
    requestManagerForView(this)
            ?.asBitmap()
            ?.override(120, 120)
            ?.placeholder(placeholderImage)
            ?.error(placeholderImage)
            ?.load(model)
            ?.apply(RequestOptions.circleCropTransform())
            ?.into(object : BitmapImageViewTarget(this) {
                override fun setResource(resource: Bitmap?) {
                    val roundedDrawable = resource?.let {
                        // A zero or negative borderWidth skips the border pass.
                        val bitmapResource = if (borderWidth > 0) {
                            drawBorderedCircle(resource, borderWidth, borderColor)
                        } else {
                            resource
                        }

                        RoundedBitmapDrawableFactory.create(resources, bitmapResource).apply {
                            isCircular = true
                        }
                    }

                    // A null resource passes null here and clears the view's drawable.
                    setImageDrawable(roundedDrawable)
                }
            })
}

/**
 * Both listener methods return false, so Glide still sets the result or the error state on this
 * view after the callbacks run.
 */
fun ImageView.loadPictureWithCallbacks(url: String?, onLoadFailedCallback: () -> Unit, onResourceReadyCallback: () -> Unit) {
    context?.let {
        requestManagerIfValid(it)
                ?.load(url)
                ?.listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        onResourceReadyCallback()
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        onLoadFailedCallback()
                        return false
                    }
                })
                ?.into(this)
    }
}

/**
 * Only the success callback is gated on isAdded. The failure callback also runs after the fragment
 * is detached.
 */
fun Fragment.loadPictureForFragment(imageView: ImageView, url: String, onLoadFailedCallback: () -> Unit, onResourceReadyCallback: () -> Unit) {
    context?.let {
        requestManagerIfValid(it)
                ?.load(url)
                ?.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        onLoadFailedCallback()
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        if (isAdded) {
                            onResourceReadyCallback()
                        }
                        return false
                    }
                })
                ?.into(imageView)
    }
}

/**
 * crop here only gates the fallback retry; any circle crop already sits in options. Example: url a
 * with fallback b fails on a and reloads b with crop false. If b also fails, the view ends on
 * ic_empty_profile, so at most one retry happens.
 */
private fun loadPicture(view: ImageView, displayUrl: String?, fallbackUrl: String?, options: RequestOptions, crop: Boolean) {
    requestManagerForView(view)
            ?.load(displayUrl)
            ?.apply(options)
            ?.listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    Timber.d("Glide Load Failed: message: ${e?.message}")
                    // Posting defers the next load until after Glide's failure callback has
                    // returned.
                    view.post {
                        // prevent looping
                        if (crop && !fallbackUrl.isNullOrEmpty()) {
                            loadPicture(view, fallbackUrl, null, options, false)
                        } else {
                            view.loadResourceIdPicture(R.drawable.ic_empty_profile)
                        }
                    }
                    return false
                }

            })
            ?.into(view)
}

/**
 * The empty-profile drawable goes through the same options, so a crop or size override still
 * applies.
 */
private fun loadDefaultProfilePicture(view: ImageView, options: RequestOptions) {
    requestManagerForView(view)
            ?.load(R.drawable.ic_empty_profile)
            ?.apply(options)
            ?.into(view)
}

/**
 * A null url loads APIUserMedia.bitmap as the model instead.
 */
fun ImageView.loadPictureWithCrossFade(url: String?) {
    requestManagerForView(this)
            ?.load(url ?: APIUserMedia.bitmap)
            ?.transition(DrawableTransitionOptions().crossFade())
            ?.into(this)
}

fun ImageView.loadRoundedPicture(url: String, radius: Int) {
    requestManagerForView(this)
            ?.load(url)
            ?.transform(RoundedCorners(radius))
            ?.into(this)
}

/**
 * Unlike a placeholder, placeholderImage appears here only after a failure, not while loading.
 */
fun ImageView.loadRoundedPictureWithPlaceholder(url: String, radius: Int, placeholderImage: Int) {
    requestManagerForView(this)
            ?.load(url)
            ?.transform(RoundedCorners(radius))
            ?.error(placeholderImage)
            ?.into(this)
}

fun ImageView.loadPictureWithCacheStrategy(url: String, cacheStrategy: DiskCacheStrategy) {
    load(url, cacheStrategy) {
        transition(DrawableTransitionOptions().crossFade())
    }
}

/**
 * Fetches url into Glide's caches without a target. DATA keeps the original source data on disk
 * for a later request of the same url.
 */
fun Activity.preloadPicture(url: String) {
    if (isContextValid()) {
        requestManagerIfValid(this)
                ?.load(url)
                ?.diskCacheStrategy(DiskCacheStrategy.DATA)
                ?.preload()
    }
}

/**
 * crop adds circleCrop, and a size override applies only when both width and height are given.
 * Example: crop false, width 100 and height null yield a bare RequestOptions, the same as the else
 * branch.
 */
private fun buildRequestOptions(crop: Boolean, width: Int?, height: Int?): RequestOptions {
    return if (crop || width != null || height != null) {
        val baseOptions: RequestOptions = RequestOptions()
                .let { if (crop) it.circleCrop() else it }

        if (width != null && height != null) {
            baseOptions.override(width, height)
        } else {
            baseOptions
        }
    } else {
        RequestOptions()
    }
}

/**
 * A null resId hides the view; otherwise the view is shown and then given the image.
 */
fun ImageView.setResourceOrHide(resId: Int?) {
    resId?.let {
        show()
        setImageResource(it)
    } ?: hide()
}

/**
 * Changes the memory budget of the process-wide Glide instance, so it affects later loads
 * everywhere.
 */
fun Context.setGlideMemoryCategory(category: MemoryCategory) {
    Glide.get(this).setMemoryCategory(category)
}

/**
 * The drawable id also goes into tag, because isVipSwitchOn reads the state back from there.
 */
fun ImageView.setVipSwitchState(isOn: Boolean) {
    when (isOn) {
        true -> {
            setImageResource(R.drawable.ic_vip_privileges_switch_on)
            tag = R.drawable.ic_vip_privileges_switch_on
        }

        false -> {
            setImageResource(R.drawable.ic_vip_privileges_switch_off)
            tag = R.drawable.ic_vip_privileges_switch_off
        }
    }
}

/**
 * Returns a new bitmap that is strokeWidth larger on each side. Example: 120 by 120 with
 * strokeWidth 4 gives 128 by 128, radius 60 and centre 64, 64. The stroke is centred on that
 * circle, so it spans radius 58 to 62 and stays on the canvas.
 */
private fun drawBorderedCircle(bitmap: Bitmap, strokeWidth: Float, borderColor: Int): Bitmap {
    // The doubled stroke is truncated to an int, so a strokeWidth of 1.75 adds 3 pixels.
    val biggerWidth = (bitmap.width + (strokeWidth * 2).toInt())
    val biggerHeight = (bitmap.height + (strokeWidth * 2).toInt())
    // The radius uses integer halves of the shorter side, so a non-square bitmap gets a circle
    // that fits its smaller dimension.
    val halfMinSize = (min(bitmap.width / 2, bitmap.height / 2)).toFloat()
    val bmpWithBorder = Bitmap.createBitmap(biggerWidth, biggerHeight, Bitmap.Config.ARGB_8888)
    val cx = bitmap.width / 2 + strokeWidth
    val cy = bitmap.height / 2 + strokeWidth
    val paint = Paint()
    val canvas = Canvas(bmpWithBorder)
    canvas.drawARGB(0, 0, 0, 0)
    paint.isAntiAlias = true
    paint.apply {
        style = Paint.Style.FILL
    }
    // This filled disc is the mask: with SRC_IN, the next bitmap draw keeps only the pixels that
    // land on it.
    canvas.drawCircle(cx, cy, halfMinSize, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(bitmap, strokeWidth, strokeWidth, paint)
    // Clearing the transfer mode lets the border stroke draw normally over the masked image.
    paint.xfermode = null
    paint.apply {
        style = Paint.Style.STROKE
        color = borderColor
        this.strokeWidth = strokeWidth
    }
    canvas.drawCircle(cx, cy, halfMinSize, paint)
    return bmpWithBorder
}

/**
 * Uses Glide.with directly, so no validity check guards this load. onLoadCleared does nothing, so
 * a caller holding the bitmap is not told when Glide clears it.
 */
fun Context.loadBitmapWithCallbacks(url: String?, requestOptions: RequestOptions, onResourceReadyCallback: (Bitmap) -> Unit, onLoadFailedCallback: () -> Unit) {
    Glide.with(this).asBitmap().apply(requestOptions).load(url).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            onResourceReadyCallback.invoke(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            onLoadFailedCallback.invoke()
        }

        override fun onLoadCleared(placeholder: Drawable?) = Unit
    })
}

/**
 * onLoadFailed is not overridden, so a failed load reaches neither callback.
 */
fun Context.displayBitmapWithListener(url: String?, onResourceReadyCallback: (Bitmap) -> Unit, onLoadClearedCallBack: (Drawable?) -> Unit) {
    requestManagerIfValid(this)
            ?.asBitmap()
            ?.load(url)
            ?.into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    onResourceReadyCallback.invoke(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    onLoadClearedCallBack.invoke(placeholder)
                }
            })
}

fun ImageView.loadCircleCroppedDrawable(url: Drawable?) {
    requestManagerForView(this)?.load(url)?.circleCrop()?.into(this)
}

/**
 * Works like displayBitmapWithListener but decodes to a Drawable, and its clear callback gets no
 * placeholder.
 */
fun Context.displayDrawableWithListener(url: String?, onResourceReadyCallback: (Drawable) -> Unit, onLoadClearedCallBack: () -> Unit) {
    requestManagerIfValid(this)
        ?.asDrawable()
        ?.load(url)
        ?.into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                onResourceReadyCallback.invoke(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                onLoadClearedCallBack.invoke()
            }
        })
}

fun ImageView.loadPlainPicture(url: String?) {
    requestManagerForView(this)?.load(url)?.into(this)
}

/**
 * Skips the validity check that the other view helpers use. ic_empty_profile covers both loading
 * and error.
 */
fun ImageView.loadPictureWithSizeAndPlaceholder(url: String?, width: Int, height: Int) {
    Glide.with(this)
        .load(url)
        .override(width, height)
        .placeholder(R.drawable.ic_empty_profile)
        .error(R.drawable.ic_empty_profile)
        .into(this)
}

fun ImageView.loadPictureWithFallbackOptions(url: String?, fallbackUrl: String?, crop: Boolean = false) = loadPictureWithFallbackAndSize(url, fallbackUrl, crop, null, null)

/**
 * Picks one of four cases by which URLs are non-empty. With only url or only fallbackUrl, that one
 * loads. With both, url loads first with a single retry on fallbackUrl. With neither, the default
 * profile drawable loads. An empty string counts the same as null.
 */
fun ImageView.loadPictureWithFallbackAndSize(url: String?, fallbackUrl: String?, crop: Boolean, width: Int?, height: Int?) {
    val areBothUrlsEmpty = url.isNullOrEmpty() && fallbackUrl.isNullOrEmpty()
    val displayNotEmpty = url?.isNotEmpty() ?: false
    val fallbackNotEmpty = fallbackUrl?.isNotEmpty() ?: false

    val baseOptions = buildRequestOptions(crop, width, height)

    when {
        displayNotEmpty && fallbackNotEmpty.not() -> loadPicture(this, url, null, baseOptions, false)
        displayNotEmpty.not() && fallbackNotEmpty -> loadPicture(this, fallbackUrl, null, baseOptions, false)
        displayNotEmpty && fallbackNotEmpty -> loadPicture(this, url, fallbackUrl, baseOptions, true)
        // This branch is reached only when both URLs are empty, the one case the branches above
        // leave.
        areBothUrlsEmpty -> loadDefaultProfilePicture(this, baseOptions)
    }
}

/**
 * loadPicture's final step ends here with no options, so any crop is not applied to the
 * empty-profile image.
 */
fun ImageView.loadResourceIdPicture(resId: Int?) {
    requestManagerForView(this)?.load(resId)?.into(this)
}

fun ImageView.loadUriWithSize(uri: Uri, width: Int, height: Int) {
    requestManagerForView(this)
        ?.load(uri)
        ?.override(width, height)
        ?.placeholder(R.drawable.ic_empty_profile)
        ?.error(R.drawable.ic_empty_profile)
        ?.into(this)
}

fun ImageView.loadUriWithCrossFade(uri: Uri) {
    requestManagerForView(this)
        ?.load(uri)
        ?.placeholder(R.drawable.ic_empty_profile)
        ?.error(R.drawable.ic_empty_profile)
        ?.transition(DrawableTransitionOptions().crossFade())
        ?.into(this)
}

/**
 * Compresses to JPEG at quality 100, then encodes Base64 with DEFAULT flags, which insert line
 * breaks. Returns null for a null bitmap, or after logging an exception from either step.
 */
fun bitmapToBase64(bitmap: Bitmap?): String? {
    if (bitmap == null) return null
    try {
        val byteArrayOutputStream = ByteArrayOutputStream().apply {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
        }
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
    } catch (exception: Exception) {
        Timber.e(exception)
    }
    return null
}

/**
 * A context that fails isContextValid makes this return null, which turns dependent chains into
 * no-ops.
 */
private fun requestManagerIfValid(context: Context) = if (context.isContextValid()) Glide.with(context) else null

private fun requestManagerForView(view: ImageView) = if (view.context.isContextValid()) Glide.with(view.context) else null

/**
 * A view whose tag was never set by setVipSwitchState reads as off.
 */
fun ImageView.isVipSwitchOn() = tag == R.drawable.ic_vip_privileges_switch_on

/**
 * The caller's block runs before diskCacheStrategy, so any cache strategy set inside it is
 * replaced by cacheStrategy.
 */
fun ImageView.load(url: String, cacheStrategy: DiskCacheStrategy, apply: (RequestBuilder<Drawable>.() -> RequestBuilder<Drawable>)) {
    requestManagerForView(this)
            ?.load(url)
            ?.apply()
            ?.diskCacheStrategy(cacheStrategy)
            ?.into(this)
}

private fun RequestBuilder<Drawable>.identityTransform() = this

/**
 * Always caches with DATA; the default block leaves the request as built.
 */
fun ImageView.loadPictureWithTransform(url: String, apply: (RequestBuilder<Drawable>.() -> RequestBuilder<Drawable>) = { identityTransform() }) {
    load(url, DiskCacheStrategy.DATA, apply)
}

/**
 * Decodes at 192 by 256, blurs with radius 5 and tints with colorRes. The view is shown only once
 * a non-null drawable is set.
 */
fun ImageView.loadBlurredPicture(url: String?, colorRes: Int = R.color.black_alpha_80) {
    val transformation = MultiTransformation(
        BlurTransformation(5),
        ColorFilterTransformation(ContextCompat.getColor(this.context, colorRes))
    )

    requestManagerForView(this)
        ?.asDrawable()
        ?.load(url)
        ?.override(192, 256)
        ?.apply(RequestOptions.bitmapTransform(transformation))
        ?.into(object : ImageViewTarget<Drawable?>(this) {
            override fun setResource(resource: Drawable?) {
                resource?.let {
                    setImageDrawable(resource)
                    show()
                }
            }
        })
}
