package com.lordavex.who.ui.profile

import android.net.Uri

data class EditProfileData(
    var remainingBioCharCount: String? = "500",
    val currentEditTextName: String? = "",
    val currentEditTextBio: String? = "",
    val currentEditTextWorkTitle: String? = "",
    val currentEditTextWorkCompany: String? = "",
    val currentEditTextEducation: String? = "",
    val currentEditTextBirtday: String? = "",
    val newProfileImageUri: Uri? = null,
    val profileImageThumbnailUrl: String? = null,
    val profileImageUrl: String? = null,
)
