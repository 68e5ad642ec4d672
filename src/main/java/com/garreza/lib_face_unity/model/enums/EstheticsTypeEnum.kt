/*
 * Enumerates face-shape adjustment kinds, and each constant fixes through its own overrides a
 * slider range, whether the adjustment is two-sided, and the value a reset restores. Every
 * constant except NONE spans 0.0 to 1.0, so the entries differ only in their neutral point:
 * two-sided ones reset to 0.5 and one-sided ones reset to 0.0. Stored or received names come back
 * through from, which falls back to NONE, so a lookup never throws. A new constant must override
 * all four abstract members, and its resetValue should follow its hasNegativeAndPositive as every
 * current entry does.
 */
package com.garreza.lib_face_unity.model.enums

enum class EstheticsTypeEnum {
    /**
     * Fallback returned by from: its range is zero-width, it is one-sided and it resets to 0.0.
     */
    NONE {
        override val maxRange: Float
            get() = 0.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = false
        override fun resetValue(): Double = 0.0
    },
    /**
     * 瘦脸
     */
    CHEEK_THINNING_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        // Every constant from CHEEK_THINNING_INTENSITY through EYE_CIRCLE_INTENSITY is one-sided,
        // so each resets to its minRange of 0.0.
        override fun hasNegativeAndPositive(): Boolean = false
        override fun resetValue(): Double = 0.0
    },
    /**
     * 拉长
     */
    CHEEK_LONG_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = false
        override fun resetValue(): Double = 0.0
    },
    /**
     * 圆脸
     */
    CHEEK_CIRCLE_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = false
        override fun resetValue(): Double = 0.0
    },
    /**
     * V脸
     */
    CHEEK_V_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = false
        override fun resetValue(): Double = 0.0
    },
    /**
     * 窄
     */
    CHEEK_NARROW_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = false
        override fun resetValue(): Double = 0.0
    },
    /**
     * 短
     */
    CHEEK_SHORT_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = false
        override fun resetValue(): Double = 0.0
    },
    /**
     * 小脸
     */
    CHEEK_SMALL_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = false
        override fun resetValue(): Double = 0.0
    },

    /**
     * 颧骨
     */
    INTENSITY_CHEEKBONES_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = false
        override fun resetValue(): Double = 0.0
    },
    /**
     * 下颌骨
     */
    INTENSITY_LOW_JAW_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = false
        override fun resetValue(): Double = 0.0
    },

    /**
     * 大眼
     */
    EYE_ENLARGING_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = false
        override fun resetValue(): Double = 0.0
    },
    /**
     * 眼睛圆型
     */
    EYE_CIRCLE_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = false
        override fun resetValue(): Double = 0.0
    },

    /**
     * First two-sided constant: resetValue is 0.5, the midpoint of its 0.0 to 1.0 range, so, for
     * example, 0.2 and 0.8 lie 0.3 below and 0.3 above that neutral point.
     */
    CHIN_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = true
        override fun resetValue(): Double = 0.5
    },

    FOREHEAD_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = true
        override fun resetValue(): Double = 0.5
    },

    /**
     * Unlike LONG_NOSE_INTENSITY further down, this constant is one-sided and resets to 0.0.
     */
    NOSE_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = false
        override fun resetValue(): Double = 0.0
    },
    /**
     * 嘴长宽
     */
    MOUTH_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = true
        override fun resetValue(): Double = 0.5
    },
    /**
     * 开内眼角
     */
    CANTHUS_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = false
        override fun resetValue(): Double = 0.0
    },
    /**
     * 眼睛距离
     */
    EYE_SPACE_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = true
        override fun resetValue(): Double = 0.5
    },
    /**
     * 眼睛旋转
     */
    EYE_ROTATE_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = true
        override fun resetValue(): Double = 0.5
    },
    /**
     * Two-sided and reset to the 0.5 midpoint, whereas NOSE_INTENSITY is one-sided.
     */
    LONG_NOSE_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = true
        override fun resetValue(): Double = 0.5
    },
    /**
     * 人中
     */
    PHILTRUM_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = true
        override fun resetValue(): Double = 0.5
    },
    /**
     * 笑容
     */
    SMILE_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        // Sits among two-sided constants but is itself one-sided, so a reset sends it to 0.0, not
        // 0.5.
        override fun hasNegativeAndPositive(): Boolean = false
        override fun resetValue(): Double = 0.0
    },
    /**
     * 眉毛高低
     */
    BROW_HEIGHT_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = true
        override fun resetValue(): Double = 0.5
    },
    /**
     * 眉间距
     */
    BROW_SPACE_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = true
        override fun resetValue(): Double = 0.5
    },

    /**
     * The only one-sided constant among the last four, so it resets to 0.0 while the three after
     * it reset to 0.5.
     */
    INTENSITY_EYE_LID {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = false
        override fun resetValue(): Double = 0.0
    },

    INTENSITY_EYE_HEIGHT {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = true
        override fun resetValue(): Double = 0.5
    },

    INTENSITY_BROW_THICK {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = true
        override fun resetValue(): Double = 0.5
    },

    INTENSITY_LIP_THICK {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
        override fun hasNegativeAndPositive(): Boolean = true
        override fun resetValue(): Double = 0.5
    };

    /**
     * All constants except NONE share bounds of 0.0 to 1.0, and NONE has both bounds at 0.0. The
     * bounds are Float while resetValue is Double, so comparing or clamping the two needs a
     * conversion.
     */
    abstract val maxRange: Float
    abstract val minRange: Float
    /**
     * True for twelve of the 28 constants. Across all of them it is true exactly when resetValue
     * returns 0.5 and false exactly when it returns 0.0, so changing one override without the
     * other breaks that pairing.
     */
    abstract fun hasNegativeAndPositive(): Boolean
    /**
     * The value a control returns to on reset. It is minRange (0.0) for one-sided entries and the
     * midpoint (0.0 + 1.0) / 2 = 0.5 for two-sided ones.
     */
    abstract fun resetValue(): Double

    companion object {
        /**
         * Exact, case-sensitive name lookup by linear scan. An unknown or differently cased name
         * yields NONE rather than the exception valueOf throws, so the caller gets a zero-width,
         * one-sided entry that resets to 0.0.
         */
        fun from(name: String) = values().firstOrNull { it.name == name } ?: NONE
    }
}
