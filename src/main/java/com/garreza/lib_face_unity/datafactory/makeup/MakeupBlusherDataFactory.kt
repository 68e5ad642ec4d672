/*
 * Blusher part: each item is a bundle, and each colour of the blush table becomes a swatch of one
 * colour.
 */
package com.garreza.lib_face_unity.datafactory.makeup

import com.faceunity.core.model.makeup.Makeup
import com.garreza.lib_face_unity.datasource.MakeupCategoryDataSource
import com.garreza.lib_face_unity.datasource.MakeupColorDataSource
import com.garreza.lib_face_unity.model.enums.MakeupCategoryEnum

class MakeupBlusherDataFactory(makeup: Makeup) : AbstractMakeupDataFactory(makeup, MakeupCategoryEnum.BLUSHER) {

    override val icons: List<Int> = MakeupCategoryDataSource.getBlushIcons()

    /**
     * One colour per swatch, so colorIndex picks a table colour directly.
     */
    override val colors: List<List<DoubleArray>> = MakeupColorDataSource.getBlushColors().map { listOf(it) }

    override fun applyToMakeup(index: Int, colors: List<DoubleArray>) {
        // Item 3 loads makeup/blusher_03.bundle; item 0 passes null and intensity 0.0, taking the
        // blusher off.
        makeup.setBlusherBundle(bundleOf("blusher", index))
        makeup.setBlusherIntensity(intensityOf(index))
        makeup.setBlusherColor(fuColorOf(colors.firstOrNull()))
    }
}
