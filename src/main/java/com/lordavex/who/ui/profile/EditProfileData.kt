/*
 * Holds the editable profile form fields as nullable strings plus image references;
 * bioCharsRemaining is the only mutable field and defaults to "500".
 */
package com.lordavex.who.ui.profile

import android.net.Uri

data class EditProfileData(
    var bioCharsRemaining: String? = "500",
    val name: String? = "",
    val bio: String? = "",
    val jobTitle: String? = "",
    val company: String? = "",
    val education: String? = "",
    val age: String? = "",
    val profileImageUri: Uri? = null,
    val profileImageThumbnailUrl: String? = null,
    val profileImageUrl: String? = null,
)
