/*
 * Sets the folder the animation's images load from, then loads the animation resource.
 */
package com.lordavex.who.core.extension

import com.airbnb.lottie.LottieAnimationView

fun LottieAnimationView.setLottieAnimation(
    assetPath: String,
    animationResId: Int
) {
    this.imageAssetsFolder = assetPath
    this.setAnimation(animationResId)
}
