/*
 * Builds the beauty filter menu from the welcome settings held by AppSessionManager and hands it
 * to the base view model as a FaceFilterUiConfig. Each category, subcategory and item is mapped
 * from the settings, and items whose id matches a saved beauty item are marked applied and get
 * their saved option values back. Those applied items are also collected into appliedBeautyItems.
 * All subcategories share one pager bounds object of one row by five columns.
 */
package com.lordavex.who.ui.facefilter.beauty

import android.content.res.Resources
import com.lordavex.who.R
import com.lordavex.who.api.APIBeautyOperation
import com.lordavex.who.api.APIBeautyOptions
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.ui.facefilter.base.BaseFaceFilterViewModel
import com.lordavex.who.ui.facefilter.model.FaceFilterCategory
import com.lordavex.who.ui.facefilter.model.FaceFilterItemModel
import com.lordavex.who.ui.facefilter.model.FaceFilterItemPagerBounds
import com.lordavex.who.ui.facefilter.model.FaceFilterSubCategory
import com.lordavex.who.ui.facefilter.model.FaceFilterUiConfig
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.SharedPreferencesManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FaceFilterBeautyViewModel @Inject constructor(
    private val resources: Resources,
    private val appSessionManager: AppSessionManager,
    private val sharedPreferencesManager: SharedPreferencesManager
) : BaseFaceFilterViewModel(resources) {

    /**
     * One object shared by the config and every subcategory. It is declared above init, so it is
     * already set when init reads it.
     */
    override val bounds: FaceFilterItemPagerBounds =
        createBounds(ROW_COUNT, COLUMN_COUNT)

    /**
     * Filled only while getFaceFilterBeauties runs from init. It must stay declared above init, or
     * it would still be null when init adds applied items to it.
     */
    private val _appliedBeautyItems = mutableListOf<FaceFilterItemModel.Beauty>()
    val appliedBeautyItems: MutableList<FaceFilterItemModel.Beauty>
        get() = _appliedBeautyItems

    init {
        setFaceFilterUiConfig(
            FaceFilterUiConfig(
                categories = getFaceFilterBeauties(),
                bounds = bounds,
                faceFilterItemHeight = R.dimen.face_filter_item_height_beauty
            )
        )
    }

    private fun getFaceFilterBeauties(): List<FaceFilterCategory> {

        // If there are no welcome settings or no face filter data, the menu is an empty list and
        // no item is marked applied.
        return getWelcomeSettings()?.faceFilter?.data?.let { data ->

            val savedBeautyItems = sharedPreferencesManager.getAppliedBeautyItems()

            data.beauties.map { beauty ->

                FaceFilterCategory(
                    id = beauty.id,
                    iconUrl = beauty.iconUrl,
                    title = beauty.title.resolve(resources),
                    isApplied = savedBeautyItems.any { it.categoryId == beauty.id },
                    subCategories = beauty.subCategories.map { subCategory ->
                        FaceFilterSubCategory.Beauty(
                            id = subCategory.id,
                            title = subCategory.title.resolve(resources),
                            iconUrl = subCategory.iconUrl,
                            bounds = bounds,
                            items = subCategory.contents.map { content ->
                                val selectedItem = savedBeautyItems.firstOrNull { it.id == content.id }
                                FaceFilterItemModel.Beauty(
                                    id = content.id,
                                    iconUrl = content.iconUrl,
                                    title = content.title.resolve(resources),
                                    categoryId = beauty.id,
                                    subCategoryId = subCategory.id,
                                    operations = content.operations.mapOperations(selectedItem?.operations),
                                    isApplied = selectedItem != null
                                ).also {
                                    if (it.isApplied) {
                                       _appliedBeautyItems.add(it)
                                    }
                                }
                            }
                        )
                    }
                )
            }
        } ?: emptyList()
    }

    /**
     * Maps source operations to saved operations of the same type.
     * @param selectedItemOperation saved [APIBeautyOperation] list of the item.
     * Sets [APIBeautyOptions.selectedColor] and [APIBeautyOptions.selectedSliderValue]
     * of each source operation from the matching saved one, or clears them if none matches.
     */
    private fun List<APIBeautyOperation>.mapOperations(
        selectedItemOperation: List<APIBeautyOperation>?
    ): List<APIBeautyOperation> {
        // If a saved operation of type A has slider value 0.4, the source operation of type A gets
        // 0.4. A source type with no saved match gets null colour and slider values. apply sets
        // these fields on the source's own options object, and that same object goes into the
        // copy.
        return map { seed ->
            val selected = selectedItemOperation?.firstOrNull { it.type == seed.type }
            seed.copy(options = seed.options?.apply {
                selectedColor = selected?.options?.selectedColor
                selectedSliderValue = selected?.options?.selectedSliderValue
            })
        }
    }

    private fun getWelcomeSettings(): APIWelcomeSettings? {
        return appSessionManager.getWelcomeSettings()
    }

    /**
     * Returns null when nothing has been selected yet or when the last selection is not a beauty
     * item.
     */
    val selectedModel: FaceFilterItemModel.Beauty?
        get() = lastSelectedModel as? FaceFilterItemModel.Beauty

    companion object {
        private const val ROW_COUNT: Int = 1
        private const val COLUMN_COUNT: Int = 5
    }
}
