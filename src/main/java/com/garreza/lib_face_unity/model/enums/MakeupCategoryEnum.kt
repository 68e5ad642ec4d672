/*
 * Lists the makeup categories and finds one by its exact, case-sensitive constant name, falling
 * back to LIP_STICK when no constant matches.
 */
package com.garreza.lib_face_unity.model.enums

enum class MakeupCategoryEnum {
    LIP_STICK, BLUSHER, EYE_BROW, EYE_SHADOW, EYE_LINER, EYE_LASH, EYE_PUPIL;

    companion object {
        fun from(name: String): MakeupCategoryEnum {
            values().forEach {
                if (it.name == name) return it
            }
            return LIP_STICK
        }
    }
}
