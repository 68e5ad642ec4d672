package com.lordavex.who.ui.facefilter.model

/**
 * A sub category (a tab) of a face-filter category with its paged items. A sub category without a
 * title has no tab of its own.
 */
sealed class FaceFilterSubCategory {
    abstract val id: String
    abstract val title: String
    abstract val iconUrl: String
    abstract val bounds: FaceFilterItemPagerBounds
    abstract val items: List<FaceFilterItemModel>

    val isTabHidden: Boolean
        get() = title.isBlank()

    fun isEmpty(): Boolean = items.isEmpty()

    data class Beauty(
        override val id: String,
        override val title: String,
        override val iconUrl: String,
        override val bounds: FaceFilterItemPagerBounds,
        override val items: List<FaceFilterItemModel.Beauty>
    ) : FaceFilterSubCategory()

    data class Asset(
        override val id: String,
        override val title: String,
        override val iconUrl: String,
        override val bounds: FaceFilterItemPagerBounds,
        override val items: List<FaceFilterItemModel.Asset>
    ) : FaceFilterSubCategory()
}
