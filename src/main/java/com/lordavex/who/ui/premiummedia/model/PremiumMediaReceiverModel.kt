/*
 * Holds one row in a premium media receiver list: a single user, a group choice, or a select-all
 * entry. Rows match by uid alone, while content equality also checks the selection state.
 */
package com.lordavex.who.ui.premiummedia.model

import android.os.Parcelable
import com.lordavex.who.stream.model.APIVIPState
import kotlinx.parcelize.Parcelize

@Parcelize
data class PremiumMediaReceiverModel(
    val uid: String? = null,
    val imageUrl: String? = null,
    val imageThumbnailUrl: String? = null,
    val vipState: APIVIPState? = null,
    val name: String? = null,
    val description: String? = null,
    val groupSelectionType: Int? = null,
    val isSelectAllItem: Boolean = false,
    var isSelected: Boolean = false,
    var albumId: String? = null,
    val isMandatory: Boolean = false
) : Parcelable {

    fun areItemsTheSame(newItem: PremiumMediaReceiverModel): Boolean =
        uid == newItem.uid

    /**
     * Thumbnail, description, group type and isMandatory are left out, so a change to only those
     * fields still counts as equal content.
     */
    fun areContentsTheSame(newItem: PremiumMediaReceiverModel) =
        uid == newItem.uid &&
                name == newItem.name &&
                imageUrl == newItem.imageUrl &&
                isSelected == newItem.isSelected &&
                albumId == newItem.albumId &&
                vipState == newItem.vipState

    /**
     * Only individual users can be selected: a row with any group type, or the select-all row,
     * cannot.
     */
    fun isSelectable(): Boolean {
        return !hasGroupSelectionType() && !isSelectAllItem
    }

    fun isTopGifters(): Boolean = groupSelectionType != null && groupSelectionType == topGiftersValue

    fun hasGroupSelectionType(): Boolean = groupSelectionType != null

}
