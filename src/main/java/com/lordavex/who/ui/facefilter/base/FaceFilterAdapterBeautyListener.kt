/*
 * Receives the beauty item a user picks in a face-filter sheet.
 */
package com.lordavex.who.ui.facefilter.base

import com.lordavex.who.ui.facefilter.model.FaceFilterItemModel

interface FaceFilterAdapterBeautyListener : BaseFaceFilterAdapterListener {
    fun onBeautyItemSelected(model: FaceFilterItemModel.Beauty)
}
