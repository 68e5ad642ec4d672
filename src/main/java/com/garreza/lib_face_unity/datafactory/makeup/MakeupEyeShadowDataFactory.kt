/*
 * Eyeshadow part: items are eyeshadow bundles, each colour of the eyeshadow table is one
 * single-colour swatch.
 */
package com.garreza.lib_face_unity.datafactory.makeup

import com.faceunity.core.model.makeup.Makeup
import com.garreza.lib_face_unity.datasource.MakeupCategoryDataSource
import com.garreza.lib_face_unity.datasource.MakeupColorDataSource
import com.garreza.lib_face_unity.model.enums.MakeupCategoryEnum

class MakeupEyeShadowDataFactory(makeup: Makeup) : AbstractMakeupDataFactory(makeup, MakeupCategoryEnum.EYE_SHADOW) {

    override val icons: List<Int> = MakeupCategoryDataSource.getEyeshadowIcons()

    /**
     * Swatch k holds only table colour k, so colorIndex and table position match.
     */
    override val colors: List<List<DoubleArray>> = MakeupColorDataSource.getEyeshadowColors().map { listOf(it) }

    override fun applyToMakeup(index: Int, colors: List<DoubleArray>) {
        // Item 5 loads makeup/eyeshadow_05.bundle with intensity 1.0; item 0 clears the bundle
        // with intensity 0.0.
        makeup.setEyeShadowBundle(bundleOf("eyeshadow", index))
        makeup.setEyeShadowIntensity(intensityOf(index))
        makeup.setEyeShadowColor(fuColorOf(colors.firstOrNull()))
    }
}
