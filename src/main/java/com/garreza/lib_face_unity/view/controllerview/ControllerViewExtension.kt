package com.garreza.lib_face_unity.view.controllerview

import android.view.View

/**
 * True when the view is laid out right to left.
 */
internal fun View.isRtl(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_RTL
