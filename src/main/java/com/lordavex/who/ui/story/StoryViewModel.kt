/*
 * Holds the state and one-shot events for a story pager screen. setDataFromIntent reads the
 * launching Bundle, stores the source (0 popular, 1 another user's profile, 2 own profile) and the
 * profile data, and writes currentPage, source and isSelfProfile into view state. setUpPager reads
 * that source and profile data to pick a story builder, then emits preload and pager setup events,
 * or an error followed by FinishActivity when nothing is built. progressState keeps the inner
 * story index for each outer page. reportUser sends a report and turns the result into a message
 * or a success event.
 */
package com.lordavex.who.ui.story

import android.os.Bundle
import android.util.SparseIntArray
import androidx.lifecycle.viewModelScope
import com.lordavex.who.R
import com.lordavex.who.api.APICallInfo
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.customviews.storyview.utils.StoryGenerator
import com.lordavex.who.customviews.storyview.utils.StoryViewDataHolder
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.usecase.report.ReportLocation
import com.lordavex.who.domain.usecase.report.ReportParam
import com.lordavex.who.domain.usecase.report.ReportType
import com.lordavex.who.domain.usecase.report.ReportUseCase
import com.lordavex.who.model.FunctionError
import com.lordavex.who.ui.main.discover.PopularUserCache
import com.lordavex.who.ui.story.data.StoryUser
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
open class StoryViewModel @Inject constructor(
    private val reportUseCase: ReportUseCase,
    private val jsonSerializer: JsonSerializer
): StateViewModel<StoryState>() {

    override val initialState: StoryState = StoryState()

    /**
     * Events go through a SharedFlow with no replay, so an event emitted while nothing is
     * collecting is dropped.
     */
    private val _storyEvent = MutableSharedFlow<ViewEvent>()
    val storyEvent: SharedFlow<ViewEvent> = _storyEvent.asSharedFlow()

    // General --------------------------------------------------------------------------------
    var currentGoddessSectionCode: String? = null
    var fromDiscover: Boolean = false

    var isLiveDiscoverMode : Boolean = false

    // Private calls ----------------------------------------------------------------------
    var privateCallAllowed: Boolean = true

    // Profile page -------------------------------------------------------------------------
    var userProfile: APIUserProfile? = null
    var otherProfileCallInfo : APICallInfo? = null
    /**
     * Maps an outer pager position to the inner story index to resume at; SparseIntArray.get
     * returns 0 for keys it does not hold.
     */
    var progressState: SparseIntArray? = SparseIntArray()

    /**
     * Picks image or video builders in getStoryUserList for sources 1 and 2; stays true unless the
     * Bundle sets it.
     */
    private var isIntentImage: Boolean = true

    // Popular page --------------------------------------------------------------------------
    var popularUserCache: PopularUserCache? = null

    // Main Methods -------------------------------------------------------------------------------
    fun setUpPager(usePhotoStoryMethod: Boolean = true) {
        // Runs in viewModelScope because emit suspends.
        viewModelScope.launch {
            val storyUserList = if (usePhotoStoryMethod) {
                getPhotoStoryUserList()
            } else {
                getStoryUserList()
            }

            // A null list and an empty list both show an error and then close the screen.
            if (storyUserList.isNullOrEmpty()) {
                _storyEvent.emit(ViewEvent.ShowError(null, null))
                _storyEvent.emit(ViewEvent.FinishActivity)
                return@launch
            }

            // PreloadStories is emitted before SetupPager, so collectors see the list for
            // preloading first.
            _storyEvent.emit(StoryEvent.PreloadStories(storyUserList))
            _storyEvent.emit(StoryEvent.SetupPager(storyUserList))
        }
    }

    fun setDataFromIntent(extras: Bundle?, shouldUpdateCurrentPage: Boolean = false) {
        // Bundle.getInt returns 0 for a missing key, so a Bundle without "source" means the
        // popular source; only a null Bundle gives -1. A source of -1 matches no branch below and
        // does not trigger the error check at the end.
        val source = extras?.getInt("source") ?: -1

        var currentPage = extras?.getInt("currentPage") ?: 0
        var isSelfProfile = false
        isLiveDiscoverMode =
            extras?.getBoolean("isLiveDiscoverMode", false)
                ?: false
        fromDiscover = extras?.getBoolean("from_discover", false) ?: false

        // With shouldUpdateCurrentPage, innerPage replaces the outer page. Otherwise it is saved
        // as progress for that page, e.g. currentPage 3 and innerPage 2 store progressState[3] =
        // 2.
        if (extras != null && extras.containsKey("innerPage")) {
            if (shouldUpdateCurrentPage) {
                currentPage = extras.getInt("innerPage")
            } else {
                progressState?.put(currentPage, extras.getInt("innerPage"))
            }
        }

        // privateCallAllowed changes only when the key is present and otherwise keeps its previous
        // value.
        if (extras != null && extras.containsKey("privateCallAllowed")) {
            privateCallAllowed =
                extras.getBoolean("privateCallAllowed")
        }

        when (source) {
            // Popular user stories
            0 -> {
                currentGoddessSectionCode =
                    extras?.getString("currentGoddessSectionCode")

                // The popular list comes from the StoryViewDataHolder singleton, not from the
                // Bundle.
                popularUserCache = StoryViewDataHolder.getInstance().popularUserCache
            }

            // Another user's profile stories
            1 -> {
                if (extras != null && extras.containsKey("otherApiUserProfile")) {
                    userProfile = jsonSerializer.deserialize(
                        extras.getString("otherApiUserProfile"),
                        APIUserProfile::class.java
                    )
                    otherProfileCallInfo = jsonSerializer.deserialize(
                        extras.getString("otherProfileCallInfo"),
                        APICallInfo::class.java
                    )
                    // getBoolean without a default returns false for a missing key, which selects
                    // the video builders.
                    isIntentImage = extras.getBoolean("isIntentImage")
                }
            }
            // Own profile stories
            2 -> {
                // isSelfProfile is set for source 2 even when the profile key is missing.
                isSelfProfile = true
                if (extras != null && extras.containsKey("ownApiUserProfile")) {
                    userProfile = jsonSerializer.deserialize(
                        extras.getString("ownApiUserProfile"),
                        APIUserProfile::class.java
                    )
                    isIntentImage = extras.getBoolean("isIntentImage")
                }
            }
        }

        updateViewState {
            copy(
                currentPage = currentPage,
                source = source,
                isSelfProfile = isSelfProfile
            )
        }

        // && binds tighter than ||, so this reads as (source 0 with no cache) or (source 1 or 2
        // with no profile). Emitting needs a coroutine, hence the launch.
        if (source == 0 && popularUserCache == null || (source == 1 || source == 2) && userProfile == null) {
            viewModelScope.launch {
                _storyEvent.emit(ViewEvent.ShowError(null, null))
                _storyEvent.emit(ViewEvent.FinishActivity)
            }
        }
    }

    // Story-List Methods ---------------------------------------------------------------------
    private fun getPhotoStoryUserList(): List<StoryUser>? {
        // Builds only image stories and ignores isIntentImage; source 0 always gives null here,
        // which setUpPager treats as an error.
        return if (state.value.source == 1 && !state.value.isSelfProfile && userProfile != null && otherProfileCallInfo != null) {
            StoryGenerator.ppImageStories(userProfile!!, otherProfileCallInfo!!)
        } else if (state.value.source == 2 && userProfile != null) {
            StoryGenerator.profileImageStories(userProfile!!)
        } else {
            null
        }
    }

    private fun getStoryUserList(): List<StoryUser>? {
        // Reads the source stored by setDataFromIntent, so it depends on that call having updated
        // the state first.
        return when (state.value.source) {
            0 -> {
                val popularUserList =
                    popularUserCache?.popularUserListCache ?: ArrayList()
                // The cached list is copied into a new ArrayList before conversion; a missing
                // cache passes an empty list.
                StoryGenerator.convertUsers(ArrayList(popularUserList), jsonSerializer)
            }

            1 -> {
                if (!state.value.isSelfProfile && userProfile != null && otherProfileCallInfo != null) {
                    if (isIntentImage)
                        StoryGenerator.ppImageStories(userProfile!!, otherProfileCallInfo!!)
                    else
                        StoryGenerator.profileVideoStories(userProfile!!, otherProfileCallInfo!!)
                } else {
                    null
                }
            }

            2 -> {
                if (userProfile != null) {
                    if (isIntentImage)
                        StoryGenerator.profileImageStories(userProfile!!)
                    else
                        StoryGenerator.profileVideoStoryUsers(userProfile!!)
                } else {
                    null
                }
            }

            else -> null
        }
    }

    /**
     * Returns 0 when the array is null or the key is absent.
     */
    fun getProgressState(key: Int): Int  = if (progressState != null) progressState!!.get(key) else 0
    /**
     * Changes only currentPage and keeps the other state fields.
     */
    fun updateCurrentPage(page: Int) = updateViewState { copy(currentPage = page) }

    fun reportUser(
        uid: String,
        reportReason: Int,
        reportLocation: ReportLocation
    ) {
        viewModelScope.launch {
            // Sends a report with no image. On success, the received_report string is shown
            // through setError and OnReportSuccess carries the reported uid.
            reportUseCase(
                ReportParam(
                    type = ReportType.REPORT_WITHOUT_IMAGE,
                    false,
                    reportedUid = uid,
                    reportReason = reportReason,
                    image = null,
                    reportLocation = reportLocation
                )
            ).collect(
                onError = { error -> showReportError(error) },
                collector = {
                    setError(errorResId = R.string.received_report)
                    emitViewEvent(StoryEvent.OnReportSuccess(uid))
                }
            )
        }
    }

    private fun showReportError(error: FunctionError?) {
        // A null error or an empty message falls back to setError's default; otherwise the server
        // message is shown.
        if (error?.message.isNullOrEmpty()) {
            setError()
        } else {
            setError(message = error?.message)
        }
    }

}
