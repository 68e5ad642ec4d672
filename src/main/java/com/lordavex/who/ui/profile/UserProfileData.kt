/*
 * Holds two nullable profile flags; showing the country defaults to false.
 */
package com.lordavex.who.ui.profile

data class UserProfileData(
    val showProfileCountry: Boolean? = false,
    val isSelfProfile: Boolean? = null,
)
