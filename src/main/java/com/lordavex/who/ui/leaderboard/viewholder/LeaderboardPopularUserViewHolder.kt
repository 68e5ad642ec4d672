/*
 * Holds one ranking row's binding and binds a view state by setting it as the layout's item
 * variable.
 */
package com.lordavex.who.ui.leaderboard.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.databinding.ListitemLeaderboardRankingBinding
import com.lordavex.who.ui.leaderboard.model.APILeaderboardItemViewState

class LeaderboardPopularUserViewHolder(
    private val binding: ListitemLeaderboardRankingBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: APILeaderboardItemViewState) {
        binding.item = item
        // Runs the bindings at once so the row's views update during the adapter's bind call and
        // not on a later frame.
        binding.executePendingBindings()
    }
}
