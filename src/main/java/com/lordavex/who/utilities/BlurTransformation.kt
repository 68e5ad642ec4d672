package com.lordavex.who.utilities

/**
 * The app's blur for Glide requests, at the strongest radius the blur library allows. By default
 * the bitmap is shrunk before blurring, which is fast enough for video frames; downSample false
 * blurs at full size, for still pictures.
 */
class BlurTransformation @JvmOverloads constructor(downSample: Boolean = true) :
    jp.wasabeef.glide.transformations.BlurTransformation(
        MAX_RADIUS,
        if (downSample) FRAME_SAMPLING else 1
    ) {

    private companion object {
        const val MAX_RADIUS = 25
        const val FRAME_SAMPLING = 4
    }
}
