/*
 * A story-viewer view model that turns screen actions into view events and pages in more users as
 * the viewer nears the end of those already loaded. loadMoreIfNecessary checks the source, the
 * isLoadingMore flag and the distance to the end before starting a request.
 * getGoddessListFromPagination then reads the next-page cursor from popularUserCache, appends the
 * results to the cached list and to dataFromPagination, stores the new cursor and emits
 * HandleGetGoddessResponse. savePosition records per-user progress before announcing the change.
 */
package com.lordavex.who.ui.story.display

import androidx.lifecycle.viewModelScope
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.usecase.discover.GetGoddessParam
import com.lordavex.who.domain.usecase.discover.GetGoddessesUseCase
import com.lordavex.who.domain.usecase.report.ReportUseCase
import com.lordavex.who.model.FunctionError
import com.lordavex.who.stream.model.APIUser
import com.lordavex.who.ui.story.StoryViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class StoryDisplayViewModel @Inject constructor(
    private val getGoddessesUseCase: GetGoddessesUseCase,
    reportUseCase: ReportUseCase,
    jsonSerializer: JsonSerializer
) : StoryViewModel(reportUseCase,jsonSerializer) {

    /**
     * Collects only users fetched by pagination here, in arrival order, separate from the shared
     * cache list.
     */
    val dataFromPagination = mutableListOf<APIUser>()
    /**
     * Blocks overlapping page requests: set true before a fetch starts, and set false again by
     * both the success and the error paths.
     */
    private var isLoadingMore = false

    private fun editProgressState(position: Int, value: Int){
        progressState?.put(position, value)
    }

    private fun handleError(storyDisplayViewModel: StoryDisplayViewModel, error: FunctionError?){
        Timber.d("getGoddesses - fromPagination: onError")
        storyDisplayViewModel.isLoadingMore = false
        error?.message?.let {
            storyDisplayViewModel.setError(it)
        }
    }

    private fun getGoddessListFromPagination() {
        Timber.d("getGoddesses - fromPagination init")
        // A null or empty cursor means there is no further page, so no request is made.
        if (popularUserCache?.next.isNullOrEmpty()) return
        viewModelScope.launch {
            getGoddessesUseCase(GetGoddessParam(popularUserCache?.next, this@StoryDisplayViewModel.currentGoddessSectionCode, false))
                .collect(false, onError = { handleError(this@StoryDisplayViewModel, it) }) {
                    Timber.d("getGoddesses - fromPagination: onSuccess")
                    popularUserCache?.next = it.meta.next

                    // If the cache holds no list yet, a new list gathers the page and is stored
                    // back below.
                    val temp = popularUserCache?.popularUserListCache ?: arrayListOf()
                    it.goddesses?.forEach { goddess ->
                        temp.add(goddess)
                        dataFromPagination.add(goddess)
                    }
                    popularUserCache?.popularUserListCache = temp
                    this@StoryDisplayViewModel.emitViewEvent(StoryDisplayEvent.HandleGetGoddessResponse(it.goddesses))
                    this@StoryDisplayViewModel.isLoadingMore = false
                }
        }
    }

    fun hideLoadingProgressBar() {
        this.emitViewEvent(StoryDisplayEvent.HideLoadingProgressBar)
    }

    fun loadMoreIfNecessary(selectedPosition: Int) {
        val currentStory = this.state.value
        if (currentStory.source == 0 && !isLoadingMore) {
            // For example, selectedPosition 10 with currentPage 4 gives 10 - 5 = 5, which is
            // within the limit of 5, so a fetch starts.
            val isNeedToLoadMore = selectedPosition - (currentStory.currentPage + 1) <= REMAINING_STORY_LIMIT_TO_LOAD_MORE

            if (isNeedToLoadMore) {
                this.isLoadingMore = true
                getGoddessListFromPagination()
            }
        }
    }

    fun resumeStory() {
        this.emitViewEvent(StoryDisplayEvent.ResumeStory)
    }

    fun savePosition(position: Int?, goddessPosition: Int) {
        // A null position is ignored, with no progress saved and no event sent.
        position?: return
        this.editProgressState(goddessPosition, position)
        this.emitViewEvent(StoryDisplayEvent.OnStoryOfUserChanged(position))
    }

    fun setMediaModificationResult(isPhoto: Boolean, isDelete: Boolean, path: String?) {
        this.emitViewEvent(StoryDisplayEvent.SetMediaModificationResult(isPhoto, isDelete, path))
    }

    companion object {
        const val REMAINING_STORY_LIMIT_TO_LOAD_MORE = 5
    }
}
