/*
 * Pairs a receiver with an optional progress value for list diffing. Items match by receiver uid,
 * and content matches only when data-class equality holds for both receiver and progress.
 */
package com.lordavex.who.domain.premiummedia

import com.lordavex.who.core.recyclerview.BaseDiffUtil
import com.lordavex.who.ui.premiummedia.model.PremiumMediaReceiverModel

data class ReceiverWithProgressModel(
    val receiver: PremiumMediaReceiverModel,
    val progress: Int?
) : BaseDiffUtil<ReceiverWithProgressModel> {

    override fun isSameItem(newItem: ReceiverWithProgressModel): Boolean {
        return receiver.uid == newItem.receiver.uid
    }

    override fun isSameContent(newItem: ReceiverWithProgressModel): Boolean {
        return this == newItem
    }
}
