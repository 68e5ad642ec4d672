/*
 * Names the placements that key generic ads: inbox and search.
 */
package com.lordavex.who.utilities.advertisement

enum class AdCampaignType {
    INBOX,
    SEARCH,
}
