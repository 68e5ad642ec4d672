/*
 * Holds one suggested user as Gson-mapped fields: an id, private and public profile parts, a
 * livestream summary and a story list. Equality, a matching hash and a readable string are written
 * by hand over all six fields, so two instances built from identical values compare equal.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIGoddessStory

class SuggestedUser(
    @SerializedName("uid") private val userId: String? = null,
    @SerializedName("userExtra") val userPrivate: UserPrivate? = null,
    @SerializedName("should_listen_inbox_online_status") private val shouldListenInboxOnlineStatus: Boolean = false,
    @SerializedName("user") val userPublic: UserPublic? = null,
    @SerializedName("livestream") val liveStreamData: APILivestreamBriefData? = null,
    @SerializedName("stories") val stories: ArrayList<APIGoddessStory>? = null
) {
    /**
     * Compares field by field and returns false at the first difference; nested objects and the
     * story list are equal only as far as their own equals says, and two nulls count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestedUser) return false

        if (userId != other.userId) return false
        if (userPrivate != other.userPrivate) return false
        if (shouldListenInboxOnlineStatus != other.shouldListenInboxOnlineStatus) return false
        if (userPublic != other.userPublic) return false
        if (liveStreamData != other.liveStreamData) return false
        if (stories != other.stories) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (userPrivate?.hashCode() ?: 0)
        // A Boolean hashes as 1231 for true and 1237 for false, so this flag always changes the
        // result.
        result = 31 * result + shouldListenInboxOnlineStatus.hashCode()
        result = 31 * result + (userPublic?.hashCode() ?: 0)
        result = 31 * result + (liveStreamData?.hashCode() ?: 0)
        result = 31 * result + (stories?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SuggestedUser(uid=$userId, userPrivate=$userPrivate, shouldListenInboxOnlineStatus=$shouldListenInboxOnlineStatus, userPublic=$userPublic, liveStreamData=$liveStreamData, stories=$stories)"
    }
}
