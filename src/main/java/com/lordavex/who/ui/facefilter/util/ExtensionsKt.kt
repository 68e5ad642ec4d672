/*
 * Extension helpers for the face-filter UI: one sizes a coin drawable to text height inside a
 * span, and the rest load images with Glide, where load, loadCircular and loadWithTransition all
 * go through loadWithStrategy.
 */
package com.lordavex.who.ui.facefilter.util

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import com.lordavex.who.R

/**
 * A null drawable leaves the builder unchanged.
 */
fun SpannableStringBuilder.setCoinSpan(startIndex: Int, endIndex: Int, coinDrawable: Drawable?) {
    if (coinDrawable == null) return

    val paint = Paint().apply {
        typeface = Typeface.DEFAULT
        // Text size is 13 times the system display density, e.g. 26 px at density 2.
        textSize = 13f * Resources.getSystem().displayMetrics.density
    }

    // Ascent is negative, so negating it and adding descent gives the full text height in pixels.
    val textHeight = (-paint.fontMetrics.ascent + paint.fontMetrics.descent).toInt()

    val imageSpan = ImageSpan(coinDrawable, ImageSpan.ALIGN_BOTTOM)
    imageSpan.drawable.setBounds(0, 0, textHeight, textHeight)
    setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * The caller's apply block runs before diskCacheStrategy, so the given strategy replaces any set
 * inside apply.
 */
fun ImageView.loadWithStrategy(
    url: String,
    strategy: DiskCacheStrategy,
    apply: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = { this },
) {
    Glide.with(this).load(url).apply().diskCacheStrategy(strategy).into(this)
}

fun ImageView.load(
    url: String,
    apply: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = { this },
) {
    loadWithStrategy(url, DiskCacheStrategy.DATA, apply)
}

/**
 * Loads a square icon of face_filter_tab_icon_size and sets it on the tab once ready; a cleared
 * load leaves the current icon in place.
 */
fun TabLayout.Tab.loadTabIcon(url: String) {
    val size = view.resources.getDimensionPixelSize(R.dimen.face_filter_tab_icon_size)
    Glide.with(view.context).asDrawable().load(url).override(size)
        .diskCacheStrategy(DiskCacheStrategy.DATA).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                icon = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}

fun ImageView.loadCircular(url: String) {
    // Crops to a circle at a 120-pixel override, cached with DiskCacheStrategy.DATA through load.
    load(url) { circleCrop().override(120) }
}

fun ImageView.loadWithTransition(url: String, strategy: DiskCacheStrategy) {
    loadWithStrategy(url, strategy) { transition(DrawableTransitionOptions().crossFade()) }
}
