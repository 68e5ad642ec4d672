package com.lordavex.who.api

import com.lordavex.who.domain.converter.JsonSerializer

/**
 * The base constructor gets null and zero values, so equality depends only on data and
 * jsonSerializer.
 */
class ApiConversationDateMessage protected constructor() : APIConversationMessage(null, null, null, 0, 0, null) {
    private lateinit var data: Map<*, *>

    private var jsonSerializer: JsonSerializer? = null

    /**
     * A date separator whose "data" entry is the label shown for the day.
     */
    constructor(data: Map<*, *>) : this() {
        this.data = data
    }

    fun getDateText(): String? {
        return data["data"] as? String
    }

    /**
     * Separators are equal when their data (the day label) is equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiConversationDateMessage) return false

        if (data != other.data) return false
        return jsonSerializer == other.jsonSerializer
    }

    /**
     * Combines the two fields with factor 31, matching the fields compared in equals.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + (jsonSerializer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApiConversationDateMessage(data=$data, jsonSerializer=$jsonSerializer)"
    }

    companion object
}
