/*
 * Five lipstick variants, each carrying an integer type code from 1 to 5.
 */
package com.garreza.lib_face_unity.model.enums

enum class MakeupLipStickTypeEnum(val type: Int) {
    TYPE_ONE(1),
    TYPE_TWO(2),
    TYPE_THREE(3),
    TYPE_FOUR(4),
    TYPE_FIVE(5)
}
