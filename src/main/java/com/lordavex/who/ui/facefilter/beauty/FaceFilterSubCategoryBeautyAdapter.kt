/*
 * Binds each beauty subcategory to a row that holds an item pager. Every bind creates a new beauty
 * pager adapter from that subcategory's items and bounds. The adapter is stored in pagerAdapters
 * under the subcategory id and set on the row's pager. Item clicks in every row go to the same
 * listener.
 */
package com.lordavex.who.ui.facefilter.beauty

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lordavex.who.databinding.ItemFaceFilterSubCategoryBinding
import com.lordavex.who.ui.facefilter.adapter.BaseFaceFilterSubCategoryAdapter
import com.lordavex.who.ui.facefilter.base.FaceFilterAdapterBeautyListener
import com.lordavex.who.ui.facefilter.model.FaceFilterSubCategory

/**
 * To keep item view pager
 */
class FaceFilterSubCategoryBeautyAdapter(
    private val subCategories: List<FaceFilterSubCategory.Beauty>,
    private val listener: FaceFilterAdapterBeautyListener
) : BaseFaceFilterSubCategoryAdapter(subCategories) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FaceFilterSubCategoryVH {

        val binding = ItemFaceFilterSubCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Every holder this adapter creates is a BeautyVH, which is why the cast in
        // onBindViewHolder holds.
        return BeautyVH(binding)
    }

    override fun onBindViewHolder(holder: FaceFilterSubCategoryVH, position: Int) {
        val subCategory = subCategories[position]
        (holder as BeautyVH).bindSubCategory(subCategory)
    }

    private inner class BeautyVH(
        private val binding: ItemFaceFilterSubCategoryBinding
    ) : FaceFilterSubCategoryVH(binding.root) {

        fun bindSubCategory(subCategory: FaceFilterSubCategory.Beauty) {

            val adapter = FaceFilterItemBeautyPagerAdapter(
                faceFilterItemModels = subCategory.items,
                bounds = subCategory.bounds,
                listener = listener
            )

            // Rebinding a row with the same subcategory id replaces the stored adapter, so the map
            // keeps the latest adapter for each id.
            pagerAdapters[subCategory.id] = adapter
            binding.faceFilterItemPager.setAdapter(adapter)
        }
    }
}
