/*
 * Turns a list of leaderboard view states into rows. Each new row inflates the ranking item layout
 * and wraps it in a holder, and each bind passes the holder the item at that position.
 */
package com.lordavex.who.ui.leaderboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lordavex.who.core.recyclerview.BaseListAdapter
import com.lordavex.who.databinding.ListitemLeaderboardRankingBinding
import com.lordavex.who.ui.leaderboard.model.APILeaderboardItemViewState
import com.lordavex.who.ui.leaderboard.viewholder.LeaderboardPopularUserViewHolder

class LeaderboardAdapter : BaseListAdapter<APILeaderboardItemViewState, LeaderboardPopularUserViewHolder>() {

    override fun onBindViewHolder(holder: LeaderboardPopularUserViewHolder, position: Int) {
        // If the item at this position is null, bind is skipped and the holder keeps whatever it
        // showed before.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderboardPopularUserViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false for attaching lets RecyclerView add the row itself, while the parent still
        // supplies the layout params.
        val binding = ListitemLeaderboardRankingBinding.inflate(inflater, parent, false)
        return LeaderboardPopularUserViewHolder(binding)
    }
}
