/*
 * Eyeliner part: items are eyeliner bundles, and the eyeliner colour table supplies one swatch per
 * colour.
 */
package com.garreza.lib_face_unity.datafactory.makeup

import com.faceunity.core.model.makeup.Makeup
import com.garreza.lib_face_unity.datasource.MakeupCategoryDataSource
import com.garreza.lib_face_unity.datasource.MakeupColorDataSource
import com.garreza.lib_face_unity.model.enums.MakeupCategoryEnum

class MakeupEyeLinerDataFactory(makeup: Makeup) : AbstractMakeupDataFactory(makeup, MakeupCategoryEnum.EYE_LINER) {

    override val icons: List<Int> = MakeupCategoryDataSource.getEyelinerIcons()

    /**
     * Each swatch is a list of one colour, so FillMode.from gets 0 for every swatch.
     */
    override val colors: List<List<DoubleArray>> = MakeupColorDataSource.getEyelinerColors().map { listOf(it) }

    override fun applyToMakeup(index: Int, colors: List<DoubleArray>) {
        // Selecting item 2 loads makeup/eyeliner_02.bundle at intensity 1.0; item 0 sends null at
        // 0.0, removing the eyeliner.
        makeup.setEyeLinerBundle(bundleOf("eyeliner", index))
        makeup.setEyeLinerIntensity(intensityOf(index))
        makeup.setEyeLinerColor(fuColorOf(colors.firstOrNull()))
    }
}
