/*
 * Three performance tiers, each with an Int value that Gson writes as its string name.
 */
package com.lordavex.who.domain.device.performance

import com.google.gson.annotations.SerializedName

enum class DevicePerformanceType(val value: Int) {
    @SerializedName("0") LOW(0), @SerializedName("1") AVERAGE(1), @SerializedName("2") HIGH(2)
}
