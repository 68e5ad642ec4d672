/*
 * Pagination data from a paged response; next is nullable and update defaults to null.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APIPaginationMeta(
    @SerializedName("next")
    val next: String?,

    @SerializedName("update")
    val update: String? = null,
)
