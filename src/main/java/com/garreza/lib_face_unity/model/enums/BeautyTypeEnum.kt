/*
 * Enumerates beauty adjustment kinds, and each constant supplies its own slider bounds by
 * overriding maxRange and minRange. Callers turn a stored or received name back into a constant
 * with from, which falls back to NONE for any unknown name. Every constant has a minRange of 0.0.
 * Only BLUR_INTENSITY goes beyond 1.0, with a maximum of 6.0.
 */
package com.garreza.lib_face_unity.model.enums

@Suppress("KDocUnresolvedReference")
enum class BeautyTypeEnum {
    /**
     * Fallback returned by from for unknown names; both bounds are 0.0, so its range is empty.
     */
    NONE {
        override val maxRange: Float
            get() = 0.00f
        override val minRange: Float
            get() = 0.0f
    },

    /**
     * 美白，取值范围：（0.0，1.0）
     */
    COLOR_INTENSITY {
        override val maxRange: Float
            get() = 1.0f
        override val minRange: Float
            get() = 0.0f
    },

    /**
     * 磨皮，取值范围（0.0，6.0）
     */
    BLUR_INTENSITY {
        override val maxRange: Float
            get() = 6.0f
        override val minRange: Float
            get() = 0.0f
    },

    /**
     * 红润，取值范围（0,1.0）
     */
    RED_INTENSITY {
        override val maxRange: Float
            get() = 1.0f
        override val minRange: Float
            get() = 0.0f
    },
    /**
     * 锐化，取值范围[0-1]
     */
    SHARPEN_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
    },

    /**
     * 眼睛亮度，取值范围[0-1]
     */
    EYE_BRIGHT_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
    },
    
    /**
     * 牙齿美白强度，取值范围[0-1]
     */
    TOOTH_WHITEN_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
    },
    
    /**
     * 去眼袋，取值范围[0-1]
     */
    REMOVE_POUCH_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
    },
    
    /**
     * 去法令纹，取值范围[0-1]
     */
    REMOVE_NASOLABIAL_FOLDS_INTENSITY {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
    },

    /**
     * Uses the same 0.0 to 1.0 bounds as most other constants.
     */
    FACE_THREED {
        override val maxRange: Float
            get() = 1.00f
        override val minRange: Float
            get() = 0.0f
    };

    /**
     * Upper slider bound, overridden per constant: 1.0 for most, 6.0 for BLUR_INTENSITY and 0.0
     * for NONE.
     */
    abstract val maxRange: Float
    abstract val minRange: Float

    companion object {
        /**
         * Matches the exact, case-sensitive enum name by scanning values() in order. For example,
         * from("BLUR_INTENSITY") gives BLUR_INTENSITY, while from("blur_intensity") gives NONE
         * instead of throwing as valueOf would.
         */
        fun from(name: String) = values().firstOrNull { it.name == name } ?: NONE
    }
}
