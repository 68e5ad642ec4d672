/*
 * Builds the paged item grid for asset face filters. The base pager adapter splits the models by
 * the given bounds, and this subclass supplies the recycler adapter for each page, whose click
 * callback forwards the clicked item and its model to the asset listener.
 */
package com.lordavex.who.ui.facefilter.asset

import com.lordavex.who.ui.facefilter.adapter.BaseFaceFilterItemPagerAdapter
import com.lordavex.who.ui.facefilter.adapter.FaceFilterItemRecyclerAdapter
import com.lordavex.who.ui.facefilter.base.FaceFilterAdapterAssetListener
import com.lordavex.who.ui.facefilter.model.FaceFilterItemModel
import com.lordavex.who.ui.facefilter.model.FaceFilterItemPagerBounds

internal class FaceFilterItemAssetPagerAdapter(
    faceFilterItemModels: List<FaceFilterItemModel>,
    bounds: FaceFilterItemPagerBounds,
    private val listener: FaceFilterAdapterAssetListener
) : BaseFaceFilterItemPagerAdapter(faceFilterItemModels, bounds) {

    /**
     * Each page gets its own recycler adapter over its slice of models. The callback needs a
     * non-null item, or the `!!` throws, and an Asset model, or the cast throws.
     */
    override fun getRecyclerAdapter(items: List<FaceFilterItemModel>): FaceFilterItemRecyclerAdapter =
        FaceFilterItemRecyclerAdapter(items = items) { item, model ->
            listener.onAssetItemSelected(item!!, model as FaceFilterItemModel.Asset)
        }

}
