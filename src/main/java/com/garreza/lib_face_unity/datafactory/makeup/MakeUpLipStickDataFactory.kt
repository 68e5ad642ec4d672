package com.garreza.lib_face_unity.datafactory.makeup

import com.faceunity.core.model.makeup.Makeup
import com.garreza.lib_face_unity.datasource.MakeupCategoryDataSource
import com.garreza.lib_face_unity.datasource.MakeupColorDataSource
import com.garreza.lib_face_unity.model.enums.MakeupCategoryEnum
import com.garreza.lib_face_unity.model.enums.MakeupLipStickTypeEnum

/**
 * The lip items are lip types rather than bundles. The lipstick table holds swatches of three
 * colours each, an all-zero colour being an unused slot.
 */
class MakeUpLipStickDataFactory(makeup: Makeup) : AbstractMakeupDataFactory(makeup, MakeupCategoryEnum.LIP_STICK) {

    override val icons: List<Int> = MakeupCategoryDataSource.getLipIcons()

    override val colors: List<List<DoubleArray>> = MakeupColorDataSource.getLipstickColors()
        .chunked(3)
        .map { swatch -> swatch.filter { color -> color.any { it != 0.0 } } }
        .filter { it.isNotEmpty() }

    override fun applyToMakeup(index: Int, colors: List<DoubleArray>) {
        val lipType = MakeupLipStickTypeEnum.values().getOrNull(index - 1)
        makeup.setLipType(lipType?.type ?: 0)
        makeup.setLipIntensity(intensityOf(index))
        makeup.setLipColor(fuColorOf(colors.getOrNull(0)))
        makeup.setLipColor2(fuColorOf(colors.getOrNull(1)))
        makeup.setLipColor3(fuColorOf(colors.getOrNull(2)))
    }
}
