/*
 * Gson model for the first part of a followed user's data. The private fields can only be read
 * inside the class. If is_reseller, is_agency or popularity is missing from the JSON, Gson leaves
 * it false or 0.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

data class FollowingUserFirst(
    @SerializedName("android")
    private val android: Boolean?,
    @SerializedName("bio")
    private val bio: String?,
    @SerializedName("favorite_count")
    private val favoriteCount: Int?,
    @SerializedName("gender")
    private val gender: Int?,
    @SerializedName("redactedName")
    val redactedName: String?,
    @SerializedName("is_reseller")
    val isReseller: Boolean,
    @SerializedName("is_agency")
    val isAgency: Boolean,
    @SerializedName("popularity")
    val popularity: Int
)
