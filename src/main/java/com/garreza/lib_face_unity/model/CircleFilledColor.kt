/*
 * Mutable holder for three fill color ints and a fill mode.
 */
package com.garreza.lib_face_unity.model

import com.garreza.lib_face_unity.model.enums.FillMode

data class CircleFilledColor(
    var fillColor1: Int,
    var fillColor2: Int,
    var fillColor3: Int,
    var fillMode: FillMode
)
