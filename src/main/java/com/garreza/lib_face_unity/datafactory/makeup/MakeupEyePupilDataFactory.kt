/*
 * Pupil part: only a bundle and its intensity are written, taken from the pupil icon list.
 */
package com.garreza.lib_face_unity.datafactory.makeup

import com.faceunity.core.model.makeup.Makeup
import com.garreza.lib_face_unity.datasource.MakeupCategoryDataSource
import com.garreza.lib_face_unity.model.enums.MakeupCategoryEnum

/**
 * Pupils have no colour choice.
 */
class MakeupEyePupilDataFactory(makeup: Makeup) : AbstractMakeupDataFactory(makeup, MakeupCategoryEnum.EYE_PUPIL) {

    override val icons: List<Int> = MakeupCategoryDataSource.getEyePupilIcons()

    /**
     * With no swatches, colorIndex always stays 0 and colorSwatches is empty.
     */
    override val colors: List<List<DoubleArray>> = emptyList()

    /**
     * The swatch argument, always empty here, is not used.
     */
    override fun applyToMakeup(index: Int, colors: List<DoubleArray>) {
        makeup.setPupilBundle(bundleOf("eyepupil", index))
        makeup.setPupilIntensity(intensityOf(index))
    }
}
