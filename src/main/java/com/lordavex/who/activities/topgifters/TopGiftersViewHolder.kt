/*
 * Binds one top-gifter row: the rank image or number, the name, the formatted coin count, the
 * picture with its online status, the live indicator, the VIP badge and the favorite button. All
 * three click handlers are set again on every bind, so a recycled holder reports the item it
 * currently shows.
 */
package com.lordavex.who.activities.topgifters

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.utilities.setSelectableBackground
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.core.extension.hide
import com.lordavex.who.utilities.setInvisible
import com.lordavex.who.core.extension.show
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.databinding.ItemTopGiftersBinding
import com.lordavex.who.utilities.applyBadge

class TopGiftersViewHolder(
    private val binding: ItemTopGiftersBinding,
    private val itemClickListener: TopGiftersClickListener,
    private val uid: String?
) : RecyclerView.ViewHolder(binding.root) {
    fun bindItem(item: TopGiftersItemViewState) {
        // Ranks 1 to 3 replace the number text with the medal image chosen below.
        if (item.rank < 4) {
            binding.tvTopGiftersRank.hide()
            binding.ivTopGiftersRankImage.show()
            when (item.rank) {
                1 -> binding.ivTopGiftersRankImage.setImageResource(R.drawable.leaderboard_top_place_1)
                2 -> binding.ivTopGiftersRankImage.setImageResource(R.drawable.leaderboard_top_place_2)
                3 -> binding.ivTopGiftersRankImage.setImageResource(R.drawable.leaderboard_top_place_3)
            }
        } else {
            binding.ivTopGiftersRankImage.hide()
            binding.tvTopGiftersRank.show()
            // Rank 12, for example, is shown as text through the number_format_integer string
            // format.
            binding.tvTopGiftersRank.text = String.format(itemView.context.getString(R.string.number_format_integer), item.rank)
        }
        binding.tvTopGifterName.text = item.name
        binding.tvTopGifterCoinCount.text = item.coinCount.formatNumber()
        binding.circularProfilePicture.loadImageWithThumbnailAndSize(item.imageUrl, item.thumbnailUrl, true, 120)
        // The live container appears only when liveStreamId is non-empty, and its click below
        // opens that stream.
        binding.llTopGiftersItemLiveContainer.setVisible(item.liveStreamId.isNotEmpty())
        if (item.favorite) {
            binding.ivFavoriteTopGifter.setImageResource(R.drawable.ic_followed_rounded)
        } else {
            binding.ivFavoriteTopGifter.setImageResource(R.drawable.ic_follow_rounded)
        }
        // When favoriteIdle is false a favorite request is in flight, so the button gives way to
        // the progress bar until the adapter sets favoriteIdle back to true.
        if (item.favoriteIdle) {
            binding.clFavoriteTopGifter.show()
            binding.pbFavoriteLoading.hide()
        } else {
            binding.clFavoriteTopGifter.setInvisible()
            binding.pbFavoriteLoading.show()
        }
        binding.circularProfilePicture.setOnlineStatus(item.onlineStatus)
        // The favorite control is hidden on the viewer's own row, and when uid is null it shows on
        // every row.
        binding.rvFavoriteTopGifterParent.setVisible(uid != item.userId)
        binding.vipStateBadgeImage.applyBadge(item.vipState)

        binding.rvFavoriteTopGifterParent.setOnClickListener {
            // Passes the requested new state, which is the inverse of what the row currently
            // shows.
            itemClickListener.onFavoriteUserClicked(item.userId, !item.favorite)
        }
        binding.llTopGiftersItemLiveContainer.setOnClickListener {
            itemClickListener.onLivestreamClicked(item.liveStreamId)
        }
        binding.profileRatingInfoItemContainer.setOnClickListener {
            itemClickListener.onProfileClicked(item.userId)
        }
        binding.profileRatingInfoItemContainer.setSelectableBackground()
    }
}
