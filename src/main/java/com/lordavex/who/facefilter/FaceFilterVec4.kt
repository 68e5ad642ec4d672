package com.lordavex.who.facefilter

import android.graphics.Color

/**
 * A four-component vector; colours are given as red, green, blue, alpha in 0..1.
 */
data class FaceFilterVec4(val x: Float, val y: Float, val z: Float, val w: Float) {
    companion object {
        fun zero() = FaceFilterVec4(0f, 0f, 0f, 0f)

        /** A colour such as "#RRGGBB" or "#AARRGGBB". */
        fun fromColor(color: String): FaceFilterVec4 {
            val value = Color.parseColor(color)
            return FaceFilterVec4(
                Color.red(value) / 255f,
                Color.green(value) / 255f,
                Color.blue(value) / 255f,
                Color.alpha(value) / 255f
            )
        }
    }
}
