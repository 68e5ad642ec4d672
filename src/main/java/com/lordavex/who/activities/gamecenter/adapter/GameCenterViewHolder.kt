/*
 * Shows one game as a rounded banner image and reports taps on it; bind runs again on every reuse,
 * so it replaces both the click target and the picture each time.
 */
package com.lordavex.who.activities.gamecenter.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.core.extension.loadRoundedPicture
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.model.GameItem

class GameCenterViewHolder(itemView: View, private val onClick: (GameItem) -> Unit) :
    RecyclerView.ViewHolder(itemView) {

    private fun bindImage(url: String?) {
        // A null banner URL clears whatever image a recycled holder showed before.
        if (url == null) (itemView as AppCompatImageView).setImageDrawable(null)
        // itemView is cast here, so the root of the item layout must be an AppCompatImageView.
        url?.let { nnUrl ->
            (itemView as AppCompatImageView).loadRoundedPicture(nnUrl, 32)
        }
    }

    fun bind(item: GameItem) {
        itemView.setSingleOnClickListener {
            onClick(item)
        }
        bindImage(item.bannerUrl)
    }
}
