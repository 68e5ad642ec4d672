/*
 * Carries the profile edits for one update request.
 */
package com.lordavex.who.domain.usecase.profile

/**
 * A null field means the stored session value is kept, while the image and video ids are passed to
 * the request as given, null included.
 */
data class UpdateOwnUserProfileParam(
    val name: String? = null,
    val gender: Int? = null,
    val language: String? = null,
    val interest: Int? = null,
    val birthday: String? = null,
    val bio: String? = null,
    val hometown: String? = null,
    val workTitle: String? = null,
    val workCompany: String? = null,
    val education: String? = null,
    var imageId: String? = null,
    var imageIds: List<String>? = null,
    var videoIds: List<String>? = null
)
