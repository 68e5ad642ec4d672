/*
 * Gson-mapped tutorial counts for story swiping. Both default to 3 on direct construction, with
 * equality and hashing over both.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

class APIStorySwipingSettings(
        @SerializedName("tutorial_session_count")
        val tutorialSessionCount: Int = 3,
        @SerializedName("total_tutorial_count")
        val totalTutorialCount: Int = 3
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APIStorySwipingSettings) return false

        if (tutorialSessionCount != other.tutorialSessionCount) return false

        return totalTutorialCount == other.totalTutorialCount
    }

    /**
     * Example: counts 3 and 3 give 31*3+3 = 96.
     */
    override fun hashCode(): Int {
        var result = tutorialSessionCount
        result = 31 * result + totalTutorialCount
        return result
    }

    override fun toString(): String {
        return "APIStorySwipingSettings(tutorialSessionCount=$tutorialSessionCount, totalTutorialCount=$totalTutorialCount)"
    }

}
