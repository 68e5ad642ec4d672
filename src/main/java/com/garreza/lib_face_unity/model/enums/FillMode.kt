/*
 * Pairs SINGLE, DOUBLE and TRIPLE with codes 0 to 2; from decodes any other code, such as 5, to
 * SINGLE.
 */
package com.garreza.lib_face_unity.model.enums

@Suppress("KDocUnresolvedReference")
enum class FillMode(val value: Int) {
    /**
     * 单屏
     */
    SINGLE(0),
    
    /**
     * 双屏
     */
    DOUBLE(1),

    /**
     * 三屏
     */
    TRIPLE(2);

    companion object {
        fun from(value: Int) = FillMode.values().firstOrNull { it.value == value } ?: SINGLE
    }
}
