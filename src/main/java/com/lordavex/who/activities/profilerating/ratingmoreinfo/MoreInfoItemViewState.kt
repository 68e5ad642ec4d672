/*
 * Holds one FAQ entry's title and explanation and compares two entries, either by title alone or
 * by both fields.
 */
package com.lordavex.who.activities.profilerating.ratingmoreinfo

class MoreInfoItemViewState(
    val title: String,
    val explanation: String
) {
    fun hasSameContent(newItem: MoreInfoItemViewState) =
        this.explanation == newItem.explanation && this.title == newItem.title

    fun hasSameTitle(newItem: MoreInfoItemViewState) =
        this.title == newItem.title

}
