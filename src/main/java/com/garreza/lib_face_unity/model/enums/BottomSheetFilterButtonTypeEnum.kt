/*
 * Lists three button categories: beauty, makeup and esthetics.
 */
package com.garreza.lib_face_unity.model.enums

enum class BottomSheetFilterButtonTypeEnum {
    BEAUTY,
    MAKEUP,
    ESTHETICS
}
