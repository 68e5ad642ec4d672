/*
 * Supplies the beauty pages of a subcategory's item pager. The base adapter splits the items into
 * pages using the bounds. Each page gets a recycler adapter whose item clicks go to the beauty
 * listener.
 */
package com.lordavex.who.ui.facefilter.beauty

import com.lordavex.who.ui.facefilter.adapter.BaseFaceFilterItemPagerAdapter
import com.lordavex.who.ui.facefilter.adapter.FaceFilterItemRecyclerAdapter
import com.lordavex.who.ui.facefilter.base.FaceFilterAdapterBeautyListener
import com.lordavex.who.ui.facefilter.model.FaceFilterItemModel
import com.lordavex.who.ui.facefilter.model.FaceFilterItemPagerBounds

/**
 * To control beauty filter items
 */
class FaceFilterItemBeautyPagerAdapter(
    faceFilterItemModels: List<FaceFilterItemModel>,
    bounds: FaceFilterItemPagerBounds,
    private val listener: FaceFilterAdapterBeautyListener
) : BaseFaceFilterItemPagerAdapter(faceFilterItemModels, bounds) {

    override fun getRecyclerAdapter(items: List<FaceFilterItemModel>): FaceFilterItemRecyclerAdapter {
        // The cast assumes every item passed in is a beauty item. The click's first argument is
        // ignored.
        return FaceFilterItemRecyclerAdapter(items) { _, item ->
            listener.onBeautyItemSelected(item as FaceFilterItemModel.Beauty)
        }
    }
}
