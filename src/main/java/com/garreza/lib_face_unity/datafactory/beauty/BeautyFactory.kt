/*
 * Maps the nine FaceBeauty intensity properties to BeautyTypeEnum constants, so they can be
 * written, read, exported and zeroed through one shared FaceBeauty object. applyBeautyData takes
 * string-keyed models, turns each key into an enum through BeautyTypeEnum.from and writes it via
 * setIntensity. getBeautyDataModels goes the other way and lists only positive values, keyed by
 * the same names as the enum constants. The companion resetFaceBeauty zeroes all nine fields on
 * any instance, and resetBeauty applies it to the wrapped one.
 */
package com.garreza.lib_face_unity.datafactory.beauty

import com.garreza.lib_face_unity.model.BeautyDataModel
import com.garreza.lib_face_unity.model.enums.BeautyTypeEnum
import com.garreza.lib_face_unity.model.enums.BeautyTypeEnum.*
import com.faceunity.core.model.facebeauty.FaceBeauty

/**
 * 肤质基础效果数据工厂（FaceUnity SDK 参数管理）
 *
 * @param defaultFaceBeauty FaceUnity SDK 的 FaceBeauty 实例
 */
class BeautyFactory(defaultFaceBeauty: FaceBeauty) {

    /**
     * The constructor argument is stored as is, so every write here changes the caller's
     * FaceBeauty object directly and any other holder sees it.
     */
    private val faceBeauty: FaceBeauty = defaultFaceBeauty

    // ==================== 私有写入 API（由 applyBeautyData 调用） ====================

    /**
     * 设置单项美颜参数（内部使用，根据字符串 key 和强度写入 FaceBeauty）
     * @param key 美颜参数标识，如 "COLOR_INTENSITY"
     * @param value 美颜强度值
     */
    private fun setBeautyIntensity(key: String, value: Double) {
        // Keys are converted to an enum first, so string input and enum input both go through the
        // single dispatch in setIntensity.
        setIntensity(BeautyTypeEnum.from(key), value)
    }

    /**
     * 设置美颜参数
     * @param beautyTypeEnum 美颜类型标识，使用 BeautyTypeEnum
     * @param value 美颜强度值
     */
    fun setIntensity(beautyTypeEnum: BeautyTypeEnum, value: Double) {
        // This branch list, the one in getIntensity, the checks in getBeautyDataModels and
        // resetFaceBeauty cover the same nine fields; a new constant needs an entry in all four.
        when (beautyTypeEnum) {
            COLOR_INTENSITY -> faceBeauty.colorIntensity = value
            BLUR_INTENSITY -> faceBeauty.blurIntensity = value
            RED_INTENSITY -> faceBeauty.redIntensity = value
            SHARPEN_INTENSITY -> faceBeauty.sharpenIntensity = value
            EYE_BRIGHT_INTENSITY -> faceBeauty.eyeBrightIntensity = value
            TOOTH_WHITEN_INTENSITY -> faceBeauty.toothIntensity = value
            REMOVE_POUCH_INTENSITY -> faceBeauty.removePouchIntensity = value
            REMOVE_NASOLABIAL_FOLDS_INTENSITY -> faceBeauty.removeLawPatternIntensity = value
            FACE_THREED -> faceBeauty.faceThreeIntensity = value
            NONE -> {} // 无对应参数
        }
    }

    /**
     * 读取单项美颜参数
     * @param beautyTypeEnum 美颜类型标识，使用 BeautyTypeEnum
     * @return 当前美颜强度值
     */
    fun getIntensity(beautyTypeEnum: BeautyTypeEnum): Double {
        return when (beautyTypeEnum) {
            COLOR_INTENSITY -> faceBeauty.colorIntensity
            BLUR_INTENSITY -> faceBeauty.blurIntensity
            RED_INTENSITY -> faceBeauty.redIntensity
            SHARPEN_INTENSITY -> faceBeauty.sharpenIntensity
            EYE_BRIGHT_INTENSITY -> faceBeauty.eyeBrightIntensity
            TOOTH_WHITEN_INTENSITY -> faceBeauty.toothIntensity
            REMOVE_POUCH_INTENSITY -> faceBeauty.removePouchIntensity
            REMOVE_NASOLABIAL_FOLDS_INTENSITY -> faceBeauty.removeLawPatternIntensity
            FACE_THREED -> faceBeauty.faceThreeIntensity
            // NONE reads as 0.0, which cannot be told apart from a field that has been zeroed.
            NONE -> 0.0
        }
    }

    // ==================== 公开数据视图 ====================

    /**
     * 获取当前所有非零美颜参数列表
     * 仅返回已启用的美颜
     */
    fun getBeautyDataModels(): List<BeautyDataModel> {
        // mutableMapOf keeps insertion order, so the list follows the order of the checks below;
        // for example colorIntensity 0.3, blurIntensity 0.0 and redIntensity 0.5 give
        // COLOR_INTENSITY 0.3 then RED_INTENSITY 0.5.
        val map = mutableMapOf<String, Double>()

        // Only values above zero are kept, so zero and negative intensities are both left out of
        // the result.
        if (faceBeauty.colorIntensity > 0) {
            map["COLOR_INTENSITY"] = faceBeauty.colorIntensity
        }
        if (faceBeauty.blurIntensity > 0) {
            map["BLUR_INTENSITY"] = faceBeauty.blurIntensity
        }
        if (faceBeauty.redIntensity > 0) {
            map["RED_INTENSITY"] = faceBeauty.redIntensity
        }
        if (faceBeauty.sharpenIntensity > 0) {
            map["SHARPEN_INTENSITY"] = faceBeauty.sharpenIntensity
        }
        if (faceBeauty.eyeBrightIntensity > 0) {
            map["EYE_BRIGHT_INTENSITY"] = faceBeauty.eyeBrightIntensity
        }
        if (faceBeauty.toothIntensity > 0) {
            map["TOOTH_WHITEN_INTENSITY"] = faceBeauty.toothIntensity
        }
        if (faceBeauty.removePouchIntensity > 0) {
            map["REMOVE_POUCH_INTENSITY"] = faceBeauty.removePouchIntensity
        }
        if (faceBeauty.removeLawPatternIntensity > 0) {
            map["REMOVE_NASOLABIAL_FOLDS_INTENSITY"] = faceBeauty.removeLawPatternIntensity
        }
        if (faceBeauty.faceThreeIntensity > 0) {
            map["FACE_THREED"] = faceBeauty.faceThreeIntensity
        }

        return map.map {
            BeautyDataModel(
                type = it.key,
                intensity = it.value
            )
        }
    }

    // ==================== 重置和清理 ====================

    /**
     * 批量重置：将所有美颜参数归零
     */
    fun resetBeauty() {
        resetFaceBeauty(faceBeauty)
    }

    /**
     * 应用美颜数据（按列表中每项的 type 和 intensity 写入 FaceBeauty）
     * @param items 美颜数据列表，type 为参数标识，intensity 为对应强度值
     */
    fun applyBeautyData(items: List<BeautyDataModel>) {
        // Items are written in list order, so if two items share a type the later intensity is the
        // one that stays.
        if (items.isEmpty()) return
        items.forEach {
            setBeautyIntensity(it.type, it.intensity)
        }
    }

    /**
     * Kept in the companion so code without a BeautyFactory can zero any FaceBeauty instance.
     */
    companion object {
        /**
         * 将 FaceBeauty 所有美颜参数归零
         * @param faceBeauty 待重置的 FaceBeauty 实例
         */
        fun resetFaceBeauty(faceBeauty: FaceBeauty) {
            // Each field ends at 0.0 whatever it held; the check only skips the assignment for
            // fields already at zero.
            if (faceBeauty.colorIntensity != 0.0) {
                faceBeauty.colorIntensity = 0.0
            }
            if (faceBeauty.blurIntensity != 0.0) {
                faceBeauty.blurIntensity = 0.0
            }
            if (faceBeauty.redIntensity != 0.0) {
                faceBeauty.redIntensity = 0.0
            }
            if (faceBeauty.sharpenIntensity != 0.0) {
                faceBeauty.sharpenIntensity = 0.0
            }
            if (faceBeauty.eyeBrightIntensity != 0.0) {
                faceBeauty.eyeBrightIntensity = 0.0
            }
            if (faceBeauty.toothIntensity != 0.0) {
                faceBeauty.toothIntensity = 0.0
            }
            if (faceBeauty.removePouchIntensity != 0.0) {
                faceBeauty.removePouchIntensity = 0.0
            }
            if (faceBeauty.removeLawPatternIntensity != 0.0) {
                faceBeauty.removeLawPatternIntensity = 0.0
            }
            if (faceBeauty.faceThreeIntensity != 0.0) {
                faceBeauty.faceThreeIntensity = 0.0
            }
        }
    }
}
