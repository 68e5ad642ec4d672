/*
 * Face filter category with its subcategories, display data and a mutable applied flag.
 */
package com.lordavex.who.ui.facefilter.model

data class FaceFilterCategory(
    val id: String,
    val title: String,
    val iconUrl: String,
    val subCategories: List<FaceFilterSubCategory>,
    var isApplied: Boolean
) {
    /**
     * Only Beauty items are checked, so Asset items never make this true.
     */
    fun hasAppliedBeautyItem(): Boolean {
        return subCategories.any { subCategory -> subCategory.items.any { item -> item is FaceFilterItemModel.Beauty && item.isApplied } }
    }
}
