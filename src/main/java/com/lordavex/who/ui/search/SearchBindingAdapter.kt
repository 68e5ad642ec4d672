/*
 * Extension functions that drive search views from nullable state. One starts or stops a looping
 * search animation, and the other loads a drawable into an image view at a square size or hides
 * the view.
 */
package com.lordavex.who.ui.search

import android.animation.ValueAnimator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show

fun LottieAnimationView.bindSearchAnimation(searching: Boolean?) {
    // A null flag counts as not searching, so the view is hidden and the animation is cancelled.
    if (searching == true) {
        setAnimation("search_animation.json")
        show()
        repeatCount = ValueAnimator.INFINITE
        speed = 1.5f
        playAnimation()
    } else {
        hide()
        repeatCount = 0
        cancelAnimation()
    }
}

fun ImageView.bindSearchImage(params: SearchImageParams?) {
    val resource = params?.resource
    val size = params?.imageSize
    // The image loads only when both resource and size are present; if either is missing, the view
    // is hidden.
    if (resource != null && size != null) {
        val gifDrawable = ContextCompat.getDrawable(context, resource)
        Glide.with(this)
            .load(gifDrawable)
            .apply(RequestOptions().override(size, size))
            .into(this)
        show()
    } else {
        hide()
    }
}
