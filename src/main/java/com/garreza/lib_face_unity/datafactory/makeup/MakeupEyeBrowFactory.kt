/*
 * Eyebrow part: items are bundles, and each eyebrow colour forms its own swatch, so colorSwatches
 * fills only fillColor1 and leaves the other two transparent.
 */
package com.garreza.lib_face_unity.datafactory.makeup

import com.faceunity.core.model.makeup.Makeup
import com.garreza.lib_face_unity.datasource.MakeupCategoryDataSource
import com.garreza.lib_face_unity.datasource.MakeupColorDataSource
import com.garreza.lib_face_unity.model.enums.MakeupCategoryEnum

class MakeupEyeBrowFactory(makeup: Makeup) : AbstractMakeupDataFactory(makeup, MakeupCategoryEnum.EYE_BROW) {

    override val icons: List<Int> = MakeupCategoryDataSource.getEyebrowIcons()

    override val colors: List<List<DoubleArray>> = MakeupColorDataSource.getEyebrowColors().map { listOf(it) }

    override fun applyToMakeup(index: Int, colors: List<DoubleArray>) {
        makeup.setEyeBrowBundle(bundleOf("eyebrow", index))
        makeup.setEyeBrowIntensity(intensityOf(index))
        // A colour (0.5, 0.2, 1.0) is sent as (127.5, 51.0, 255.0) with alpha 255; an empty swatch
        // sends null.
        makeup.setEyeBrowColor(fuColorOf(colors.firstOrNull()))
    }
}
