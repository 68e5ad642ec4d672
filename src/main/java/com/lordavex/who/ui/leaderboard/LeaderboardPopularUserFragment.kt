/*
 * Screen listing the popular-user leaderboard for a chosen time interval. Each view state replaces
 * the list with mapped row states and stops the refresh spinner. The two interval events clear the
 * current list and tell the view model to switch interval from the clear callback, and do nothing
 * when that interval is already selected. The swipe-refresh control starts disabled and is enabled
 * by the first state.
 */
package com.lordavex.who.ui.leaderboard

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.lordavex.who.R
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentLeaderboardPopularUserBinding
import com.lordavex.who.ui.leaderboard.adapter.LeaderboardAdapter
import com.lordavex.who.ui.leaderboard.model.toViewState

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LeaderboardPopularUserFragment :
    Hilt_LeaderboardPopularUserFragment<LeaderboardPopularUserViewModel, LeaderboardPopularUserViewState, FragmentLeaderboardPopularUserBinding>() {

    override val layoutResId = R.layout.fragment_leaderboard_popular_user

    /**
     * Created with the fragment, so it outlives the view and is attached to each new RecyclerView
     * in initListAdapter.
     */
    private val leaderboardAdapter = LeaderboardAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListAdapter()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            LeaderboardPopularUserViewEvent.SetLast24HoursRanking -> setLast24HoursRanking()
            LeaderboardPopularUserViewEvent.SetThisWeekRanking -> setThisWeekRanking()
        }
    }

    override fun onViewState(state: LeaderboardPopularUserViewState) {
        super.onViewState(state)
        // A null leaderboard submits null, which empties the list.
        leaderboardAdapter.submitList(state.currentLeaderboard?.map { it.toViewState() })
        binding?.swiperefreshlayout?.isEnabled = true
        binding?.swiperefreshlayout?.isRefreshing = false
    }

    private fun setLast24HoursRanking() {
        // A null selection value matches neither check, so neither interval event has any effect
        // until the view model sets it.
        if (viewModel.isLast24HoursSelected.value == false) {
            // The view model is updated from the callback passed to clearList rather than right
            // away.
            leaderboardAdapter.clearList {
                viewModel.updateIntervalSelection(true)
            }
        }
    }

    private fun setThisWeekRanking() {
        if (viewModel.isLast24HoursSelected.value == true) {
            leaderboardAdapter.clearList {
                viewModel.updateIntervalSelection(false)
            }
        }
    }

    private fun initListAdapter() {
        binding?.recyclerviewLeaderboardRanking?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.recyclerviewLeaderboardRanking?.adapter = leaderboardAdapter
        binding?.swiperefreshlayout?.isEnabled = false
        context?.let {
            binding?.swiperefreshlayout?.setColorSchemeColors(
                ContextCompat.getColor(
                    it,
                    R.color.app_primary_color
                )
            )
        }
    }
}
