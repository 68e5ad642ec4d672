/*
 * Room converter that stores an integer list as one comma-joined string and parses it back.
 */
package com.lordavex.who.core.database.conventer

import androidx.room.TypeConverter

class IntListTypeConverter {
    @TypeConverter
    fun toCsv(list: List<Int>?) =
        list?.joinToString(",")

    /**
     * An empty string gives null, so an empty list reads back as null.
     */
    @TypeConverter
    fun parseIntList(value: String?): MutableList<Int>? =
        value?.takeIf { it.isNotEmpty() }
            ?.split(",")
            ?.map { it.toInt() }
            ?.toMutableList()

    companion object
}
