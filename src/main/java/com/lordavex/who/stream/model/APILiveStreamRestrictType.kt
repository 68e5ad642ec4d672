/*
 * Reasons a live stream can be restricted; Gson maps them from the string codes "0" to "15", not
 * from the constant names.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each code through its annotation, so reordering constants is harmless but changing
 * a code breaks decoding, and an unknown code decodes to null.
 */
enum class APILiveStreamRestrictType {
    @SerializedName("0")
    NUDITY,

    @SerializedName("1")
    SLEEP,

    @SerializedName("2")
    UNDERAGE,

    @SerializedName("3")
    OTHER,

    @SerializedName("4")
    TOUCHING_GENITALS,

    @SerializedName("5")
    CAMERA_TOO_CLOSE_TO_GENITALS,

    @SerializedName("6")
    INAPPROPRIATE_CLOTHES,

    @SerializedName("7")
    SEXUAL_SOUNDS,

    @SerializedName("8")
    SEXUAL_GESTURES,

    @SerializedName("9")
    NO_FACE,

    @SerializedName("10")
    SEXUAL_PROMOTION,

    @SerializedName("11")
    SEXUAL_TERMS,

    @SerializedName("12")
    DRUG_USE,

    @SerializedName("13")
    GUNS,

    @SerializedName("14")
    VIOLENCE,

    @SerializedName("15")
    THREAT_HARASSMENT
}
