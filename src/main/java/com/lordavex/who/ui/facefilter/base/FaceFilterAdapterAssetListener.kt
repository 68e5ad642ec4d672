package com.lordavex.who.ui.facefilter.base

import com.lordavex.who.ui.facefilter.model.FaceFilterItemModel
import com.lordavex.who.ui.facefilter.view.CircularProgressBadgeView

interface FaceFilterAdapterAssetListener : BaseFaceFilterAdapterListener {
    /** The badge shows the download progress of the asset. */
    fun onAssetItemSelected(badge: CircularProgressBadgeView, model: FaceFilterItemModel.Asset)
}
