/*
 * Holds the profile fields nested under data in UpdateOwnProfileRequest; Gson maps language to key
 * lang and the work fields to snake_case keys.
 */
package com.lordavex.who.model.request.profile

import com.google.gson.annotations.SerializedName

/**
 * gender and interest are plain integers and birthday is a string, none of them checked here.
 */
data class UserProfileData(
    @SerializedName("name")
    val name: String?,
    @SerializedName("gender")
    val gender: Int?,
    @SerializedName("lang")
    val language: String?,
    @SerializedName("interest")
    val interest: Int?,
    @SerializedName("birthday")
    val birthday: String?,
    @SerializedName("bio")
    val bio: String?,
    @SerializedName("hometown")
    val hometown: String?,
    @SerializedName("work_title")
    val workTitle: String?,
    @SerializedName("work_company")
    val workCompany: String?,
    @SerializedName("education")
    val education: String?
)
