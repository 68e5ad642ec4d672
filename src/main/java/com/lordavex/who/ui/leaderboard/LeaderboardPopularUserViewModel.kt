/*
 * Loads the popular-user leaderboard once, when the view model is created, and keeps the whole
 * response. It then shows either the daily or the weekly part of it. isLast24HoursSelected picks
 * the part: its list goes into the view state and the user's own entry goes into userSelfRank.
 * setLast24HoursRanking and setThisWeekRanking only emit view events. The actual switch happens in
 * updateIntervalSelection.
 */
package com.lordavex.who.ui.leaderboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.usecase.leaderboard.GetPopularUserLeaderboardUseCase
import com.lordavex.who.model.FunctionError
import com.lordavex.who.ui.leaderboard.model.APILeaderboard
import com.lordavex.who.ui.leaderboard.model.APILeaderboardItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LeaderboardPopularUserViewModel @Inject constructor(
    private val getPopularUserLeaderboardUseCase: GetPopularUserLeaderboardUseCase
) : StateViewModel<LeaderboardPopularUserViewState>() {

    override val initialState: LeaderboardPopularUserViewState = LeaderboardPopularUserViewState()
    /**
     * Holds the last successful response, so switching interval reuses it without another request;
     * stays null until the first load succeeds.
     */
    var leaderboard: APILeaderboard? = null

    var userSelfRank = MutableLiveData<APILeaderboardItem>()
    var isLoading = MutableLiveData(true)
    var isLast24HoursSelected = MutableLiveData(true)

    init {
        getPopularUserLeaderboard()
    }

    private fun getDailyLeaderboard(): ArrayList<APILeaderboardItem>? {
        return leaderboard?.dailyTopList
    }

    private fun getWeeklyLeaderboard(): ArrayList<APILeaderboardItem>? {
        return leaderboard?.weeklyTopList
    }

    /**
     * Only clears the loading flag, so any leaderboard and view state from an earlier load stay as
     * they were.
     */
    private fun onGetLeaderboardError(functionError: FunctionError?) = viewModelScope.launch {
        isLoading.postValue(false)
    }

    private fun setOwnDailyRank() {
        userSelfRank.postValue(leaderboard?.dailyOwnBoard)
    }

    private fun setOwnWeeklyRank() {
        userSelfRank.postValue(leaderboard?.weeklyOwnBoard)
    }

    fun getPopularUserLeaderboard() = viewModelScope.launch {
        collect(
            getPopularUserLeaderboardUseCase(null),
            false,
            onError = { onGetLeaderboardError(it) }
        ) { leaderboardResponse ->
            isLoading.postValue(false)
            this@LeaderboardPopularUserViewModel.leaderboard = leaderboardResponse

            // Reads the current LiveData value, which starts as true, so the first load shows the
            // daily list; a null value would match neither branch and leave the state unchanged.
            if (isLast24HoursSelected.value == true) {
                setOwnDailyRank()
                updateViewState {
                    withLeaderboard(getDailyLeaderboard())
                }
            } else if (isLast24HoursSelected.value == false) {
                setOwnWeeklyRank()
                updateViewState {
                    withLeaderboard(getWeeklyLeaderboard())
                }
            }
        }
    }

    fun setLast24HoursRanking() {
        emitViewEvent(LeaderboardPopularUserViewEvent.SetLast24HoursRanking)
    }

    fun setThisWeekRanking() {
        emitViewEvent(LeaderboardPopularUserViewEvent.SetThisWeekRanking)
    }

    fun updateIntervalSelection(isLast24hIntervalSelected: Boolean) {
        isLast24HoursSelected.postValue(isLast24hIntervalSelected)
        // Branches on the argument, not the LiveData, because postValue applies later; before any
        // load both lists and the own rank come out null.
        if (isLast24hIntervalSelected == true) {
            setOwnDailyRank()
            updateViewState {
                withLeaderboard(getDailyLeaderboard())
            }
        } else {
            setOwnWeeklyRank()
            updateViewState {
                withLeaderboard(getWeeklyLeaderboard())
            }
        }
    }
}
