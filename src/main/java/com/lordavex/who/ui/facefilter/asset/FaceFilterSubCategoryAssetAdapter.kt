/*
 * Shows an asset face-filter sub-category as a pager of items. Each view holder sets a
 * FaceFilterItemAssetPagerAdapter built from the sub-category's items, bounds and listener on its
 * pager. Each new pager adapter is also recorded in the base class's pagerAdapters map under the
 * sub-category id, so other code can find it by that id.
 */
package com.lordavex.who.ui.facefilter.asset

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lordavex.who.databinding.ItemFaceFilterSubCategoryBinding
import com.lordavex.who.ui.facefilter.adapter.BaseFaceFilterSubCategoryAdapter
import com.lordavex.who.ui.facefilter.base.FaceFilterAdapterAssetListener
import com.lordavex.who.ui.facefilter.model.FaceFilterSubCategory

internal class FaceFilterSubCategoryAssetAdapter(
    private val assetSubCategory: FaceFilterSubCategory.Asset,
    private val listener: FaceFilterAdapterAssetListener
) : BaseFaceFilterSubCategoryAdapter(emptyList()) {

    /**
     * The cast holds because onCreateViewHolder only ever creates AssetVH.
     */
    override fun onBindViewHolder(holder: FaceFilterSubCategoryVH, position: Int) =
        (holder as AssetVH).bind()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceFilterSubCategoryVH {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        val binding = ItemFaceFilterSubCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AssetVH(binding)
    }

    /**
     * Inner, so bind can read the outer adapter's sub-category, listener and pagerAdapters.
     */
    private inner class AssetVH(
        private val binding: ItemFaceFilterSubCategoryBinding
    ) : FaceFilterSubCategoryVH(binding.root) {

        /**
         * Every bind builds a fresh pager adapter, so a rebound row starts from the current items
         * and bounds.
         */
        fun bind() {

            binding.faceFilterItemPager.setAdapter(
                FaceFilterItemAssetPagerAdapter(
                    assetSubCategory.items,
                    assetSubCategory.bounds,
                    listener
                )
                    .also {
                        // Keyed by sub-category id, so a later bind replaces the earlier entry and
                        // the map holds only the latest pager adapter.
                        pagerAdapters[assetSubCategory.id] = it
                    }
            )
        }

    }

}
