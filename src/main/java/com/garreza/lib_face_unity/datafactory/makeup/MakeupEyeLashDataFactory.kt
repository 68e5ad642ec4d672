/*
 * Eyelash part: items are eyelash bundles with on-or-off intensity, and each colour of the eyelash
 * table is one single-colour swatch.
 */
package com.garreza.lib_face_unity.datafactory.makeup

import com.faceunity.core.model.makeup.Makeup
import com.garreza.lib_face_unity.datasource.MakeupCategoryDataSource
import com.garreza.lib_face_unity.datasource.MakeupColorDataSource
import com.garreza.lib_face_unity.model.enums.MakeupCategoryEnum

class MakeupEyeLashDataFactory(makeup: Makeup) : AbstractMakeupDataFactory(makeup, MakeupCategoryEnum.EYE_LASH) {

    override val icons: List<Int> = MakeupCategoryDataSource.getEyelashIcons()

    override val colors: List<List<DoubleArray>> = MakeupColorDataSource.getEyelashColors().map { listOf(it) }

    override fun applyToMakeup(index: Int, colors: List<DoubleArray>) {
        // Numbers are padded to two digits: item 1 becomes eyelash_01.bundle and item 12
        // eyelash_12.bundle; item 0 gives null.
        makeup.setEyeLashBundle(bundleOf("eyelash", index))
        makeup.setEyeLashIntensity(intensityOf(index))
        // firstOrNull gives null when colorIndex fell outside the table and apply passed an empty
        // swatch.
        makeup.setEyeLashColor(fuColorOf(colors.firstOrNull()))
    }
}
