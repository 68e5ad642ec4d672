/*
 * Points a Lottie view at its image asset folder, then loads the animation.
 */
package com.lordavex.who.utilities

import com.airbnb.lottie.LottieAnimationView

fun LottieAnimationView.setLottieAnimation(assetPath: String, animJson: Int) {
    this.setImageAssetsFolder(assetPath)
    this.setAnimation(animJson)
}
