/*
 * Maps integer codes to gender-interest values; value holds each entry's code.
 */
package com.lordavex.who.domain.user

enum class GenderInterest(val value: Int) {
    GENDER_UNKNOWN(0),
    GENDER_MALE(1),
    GENDER_FEMALE(2),
    GENDER_BOTH(3);

    companion object {
        /**
         * Null or an unmatched code such as 7 yields GENDER_UNKNOWN.
         */
        fun fromValue(integer: Int?): GenderInterest = when (integer) {
            null -> GENDER_UNKNOWN
            else -> entries.firstOrNull { it.value == integer } ?: GENDER_UNKNOWN
        }
    }
}
