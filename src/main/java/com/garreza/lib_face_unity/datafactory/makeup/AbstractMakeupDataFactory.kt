package com.garreza.lib_face_unity.datafactory.makeup

import android.graphics.Color
import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.entity.FUColorRGBData
import com.faceunity.core.model.makeup.Makeup
import com.garreza.lib_face_unity.model.CircleFilledColor
import com.garreza.lib_face_unity.model.MakeupDataModel
import com.garreza.lib_face_unity.model.enums.FillMode
import com.garreza.lib_face_unity.model.enums.MakeupCategoryEnum
import java.io.File

/**
 * Keeps the chosen item and colour of one makeup part and writes them into the shared Makeup.
 * Item index 0 is "none"; items 1.. follow the part's icon list. A colour is a swatch of one to
 * three colours, each three components in 0.0..1.0.
 */
abstract class AbstractMakeupDataFactory(
    protected val makeup: Makeup,
    val category: MakeupCategoryEnum
) {
    var index = 0
        private set
    var colorIndex = 0
        private set

    /** Icons of the path track: padding (-1), "none", then the items. */
    abstract val icons: List<Int>

    /** Colour swatches; empty when the part has no colour choice. */
    abstract val colors: List<List<DoubleArray>>

    /** Writes the item (0 removes the part) and the swatch into the Makeup. */
    protected abstract fun applyToMakeup(index: Int, colors: List<DoubleArray>)

    private val itemCount: Int
        get() = icons.count { it != -1 } - 1

    val colorSwatches: List<CircleFilledColor>
        get() = colors.map { swatch ->
            val ints = swatch.map { toColorInt(it) }
            CircleFilledColor(
                fillColor1 = ints.getOrElse(0) { Color.TRANSPARENT },
                fillColor2 = ints.getOrElse(1) { Color.TRANSPARENT },
                fillColor3 = ints.getOrElse(2) { Color.TRANSPARENT },
                fillMode = FillMode.from(ints.size - 1)
            )
        }

    fun select(index: Int) {
        this.index = index.coerceIn(0, itemCount)
        apply()
    }

    fun selectColor(colorIndex: Int) {
        this.colorIndex = colorIndex.coerceIn(0, (colors.size - 1).coerceAtLeast(0))
        apply()
    }

    fun hasActivatedItem(): Boolean = index > 0

    /**
     * Null when nothing is chosen, so only active parts are saved.
     */
    fun getBackupData(): MakeupDataModel? {
        if (!hasActivatedItem()) return null
        return MakeupDataModel(type = category.name, colorIndex = colorIndex, index = index)
    }

    fun applyBackupData(data: MakeupDataModel) {
        index = data.index.coerceIn(0, itemCount)
        colorIndex = data.colorIndex.coerceIn(0, (colors.size - 1).coerceAtLeast(0))
        apply()
    }

    fun resetData() {
        index = 0
        colorIndex = 0
        apply()
    }

    private fun apply() {
        applyToMakeup(index, colors.getOrElse(colorIndex) { emptyList() })
    }

    protected fun intensityOf(index: Int): Double = if (index > 0) 1.0 else 0.0

    /** The bundle of item [index] (from 1), or null for "none". */
    protected fun bundleOf(name: String, index: Int): FUBundleData? {
        if (index <= 0) return null
        return FUBundleData("makeup" + File.separator + name + "_" + index.toString().padStart(2, '0') + ".bundle")
    }

    protected fun fuColorOf(color: DoubleArray?): FUColorRGBData? {
        color ?: return null
        return FUColorRGBData(color[0] * 255.0, color[1] * 255.0, color[2] * 255.0, 255.0)
    }

    private fun toColorInt(color: DoubleArray): Int =
        Color.rgb((color[0] * 255).toInt(), (color[1] * 255).toInt(), (color[2] * 255).toInt())
}
