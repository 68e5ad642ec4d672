/*
 * Holds the profile choices made during setup. Equality and hashing cover all four fields, with
 * null names or languages allowed. Username, gender and language can change after creation, so an
 * instance's hash changes when they do.
 */
package com.lordavex.who.ui.profileselection

class ProfileSelectionUserData(
    var username: String?,
    var gender: Int,
    var language: String?,
    val interest: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileSelectionUserData) return false

        if (username != other.username) return false
        if (gender != other.gender) return false
        if (language != other.language) return false
        if (interest != other.interest) return false

        return true
    }

    override fun hashCode(): Int {
        // A null username hashes as 0. Each later field is folded in as 31 times the running
        // result plus the field's hash, so with all fields null or zero the result is 0.
        var result = username?.hashCode() ?: 0
        result = 31 * result + gender
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + interest
        return result
    }

    override fun toString(): String {
        return "ProfileSelectionUserData(username=$username, gender=$gender, language=$language, interest=$interest)"
    }
}
