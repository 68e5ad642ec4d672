/*
 * Room converter that stores a string list as one comma-joined string and splits it back.
 */
package com.lordavex.who.core.database.conventer

import androidx.room.TypeConverter

class StringListTypeConverter {
    @TypeConverter
    fun toCsv(baseUrlList: List<String>?): String? =
        baseUrlList?.joinToString(",")

    /**
     * An empty string gives null, so an empty list reads back as null.
     */
    @TypeConverter
    fun splitCsv(csv: String?): List<String>? =
        csv?.takeIf { it.isNotEmpty() }?.split(",")

    companion object
}
