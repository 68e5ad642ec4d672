/*
 * Backs a screen that plays one user's stories. A StoryUser held in a StateFlow supplies the story
 * list, and StoryDisplayUserState tracks the current position and the visibility, favourite and
 * review flags the view renders. setStoryUser and setArguments fill in the user and launch
 * options, setUpStoryUi and updateStory derive state from them, and the navigation methods move
 * the position and ask the view to reload through emitted events. Favouriting and private calls
 * run use cases in viewModelScope and turn their results or API error codes into state changes,
 * analytics events and view events. Until setStoryUser runs, the story list reads as empty, so
 * updateStory ends the screen with an error.
 */
package com.lordavex.who.ui.story.display.user

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.lordavex.who.R
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APICoinError
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIRestrictionError
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.onlinestatus.OnlineStatusManager
import com.lordavex.who.domain.simpleevent.SimpleEvent
import com.lordavex.who.domain.simpleevent.SimpleEventManager
import com.lordavex.who.domain.usecase.discover.GoddessPrivateCallDialogCheckParam
import com.lordavex.who.domain.usecase.discover.GoddessPrivateCallDialogCheckUseCase
import com.lordavex.who.domain.usecase.profile.FavoriteActionSource
import com.lordavex.who.domain.usecase.profile.FollowParam
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase
import com.lordavex.who.domain.usecase.profile.FollowType
import com.lordavex.who.domain.usecase.videocall.PrivateCallActionType
import com.lordavex.who.domain.usecase.videocall.PrivateCallEnterActionUseCase
import com.lordavex.who.domain.usecase.videocall.PrivateCallParam
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.response.FollowUserResponse
import com.lordavex.who.ui.main.discover.DiscoverViewEvent
import com.lordavex.who.ui.story.StoryEvent
import com.lordavex.who.ui.story.data.Story
import com.lordavex.who.ui.story.data.StoryUser
import com.lordavex.who.ui.story.display.StoryDisplayEvent
import com.lordavex.who.utilities.AnalyticsEvent
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class StoryDisplayUserViewModel @Inject constructor(
    private val goddessPrivateCallDialogCheckUseCase: GoddessPrivateCallDialogCheckUseCase,
    private val eventManager: AnalyticsEventManager,
    private val coinInfoManager: CoinLimitInfoManager,
    private val privateCallEnterActionUseCase: PrivateCallEnterActionUseCase,
    private val appSessionManager: AppSessionManager,
    private val followProfileUseCase: FollowProfileUseCase,
    private val onlineStatusManager: OnlineStatusManager,
    private val simpleEventManager: SimpleEventManager
) : StateViewModel<StoryDisplayUserState>() {
    override val initialState = StoryDisplayUserState()

    /**
     * Holds the user whose stories are shown. It is null until setStoryUser runs, and every story
     * lookup treats null as an empty list.
     */
    private val _storyUser = MutableStateFlow<StoryUser?>(null)
    val storyUser = _storyUser.asStateFlow()

    fun setStoryUser(user: StoryUser) {
        _storyUser.value = user
    }

    fun setArguments(bundle: Bundle?) {
        // Bundle.getInt and getBoolean return 0 and false for missing keys, so the defaults after
        // ?: apply only when the whole bundle is null. A bundle without privateCallAllowed yields
        // false, not true.
        val position = bundle?.getInt("position") ?: 0
        val fromDiscover = bundle?.getBoolean("fromDiscover") ?: false
        val privateCallAllowed = bundle?.getBoolean("privateCallAllowed") ?: true
        updateViewState {
            copy(
                position = position,
                fromDiscover = fromDiscover,
                privateCallAllowed = privateCallAllowed
            )
        }
    }

    fun setUpStoryUi() {
        val user = storyUser.value
        // The two uids may both be null. With no story user and no session user the comparison is
        // true, and the full name is chosen instead of redactedName.
        val isSelfUser = user?.user?.uid == appSessionManager.getCurrentUser()?.uid
        val username = if (isSelfUser) user?.user?.name else user?.user?.redactedName
        val isFavoriteUser = user?.user?.isFavorite
        val favoriteCount = user?.user?.favoriteCount
        // A null isFavorite picks the non-favourite icon, while isFavoriteUser stays null in
        // state.
        val buttonFavoriteResId = if (isFavoriteUser == true) {
            R.drawable.ic_video_favorite
        } else {
            R.drawable.ic_video_non_favorite
        }
        updateViewState {
            copy(
                isSelfUser = isSelfUser,
                buttonFavoriteResId = buttonFavoriteResId,
                favoriteCount = favoriteCount,
                isFavoriteUser = isFavoriteUser,
                userName = username
            )
        }
    }

    fun logSuccessCallEvent() {
        logCallEvent("call_discover_popular_user_success")
    }

    fun logFailureCallEvent(failureReason: AnalyticsEvent.FailureReason) {
        logCallEvent("call_discover_popular_user_failure", failureReason)
    }

    private fun logCallEvent(
        eventName: String,
        reason: AnalyticsEvent.FailureReason? = null
    ) {
        // The configurator runs with the event Bundle as receiver and reads storyUser when it
        // runs, so the logged id, name and VIP state belong to the displayed user. failure_reason
        // is added only for failure events, and eventName is sent as the description.
        eventManager.logAppEventWithCallback(
            AppEvent.DISCOVER,
            bundleConfigurator = {
                val bundle = this
                val callingGoddessProfile = storyUser.value?.user
                bundle.putString("user_id", callingGoddessProfile?.uid)
                bundle.putString("user_name", callingGoddessProfile?.name)
                bundle.putString("user_vip_state", callingGoddessProfile?.vipState?.name)
                if (reason != null) {
                    bundle.putString("failure_reason", reason.name)
                }
            },
            description = eventName
        )
    }

    fun openStoryEditDialog() {
        emitViewEvent(StoryEvent.OpenStoryEditDialog)
    }

    fun onReportUser() {
        emitViewEvent(StoryEvent.OpenReportDialog)
    }

    fun onPreviousCalled() {
        Timber.d("onPrev ${state.value.currentStoryPosition}")
        // Stops at the first story: at position 0 the target would be -1, so no state change or
        // event occurs.
        if ((state.value.currentStoryPosition - 1) < 0) return
        updateCurrentStoryPosition(state.value.currentStoryPosition - 1)
        emitViewEvent(StoryDisplayEvent.SavePositionAndUpdateStory)
    }

    fun onNextCalled() {
        Timber.d("onNext ${state.value.currentStoryPosition}")
        // Example: with 3 stories at position 2, the check 3 <= 3 returns early. From position 1
        // it moves to 2 and asks the view to save and reload.
        if (getStoryList().size <= (state.value.currentStoryPosition + 1)) return
        updateCurrentStoryPosition(state.value.currentStoryPosition + 1)
        emitViewEvent(StoryDisplayEvent.SavePositionAndUpdateStory)
    }

    /**
     * Sets the position without bounds checks. updateStory validates it before anything indexes
     * the list.
     */
    fun updateCurrentStoryPosition(position: Int) {
        updateViewState {
            copy(currentStoryPosition = position)
        }
    }

    fun updateIsCurrentStoryUser(value: Boolean) {
        updateViewState {
            copy(isCurrentStoryUser = value)
        }
    }

    fun updateStory() {
        // The player is told to finish before validation, so an invalid position still stops
        // playback before the error event closes the screen.
        emitViewEvent(StoryDisplayEvent.FinishMediaPlayer)
        if (storyUser.value == null) {
            emitViewEvent(StoryDisplayEvent.ShowErrorAndFinishActivity)
            return
        }

        // Guards the direct list indexing in setUpUiForMediaType and checkReviewStatus. For
        // example, with 2 stories a position of 2 ends the activity instead of throwing.
        if (state.value.currentStoryPosition < 0 || state.value.currentStoryPosition >= getStoryList().size) {
            emitViewEvent(StoryDisplayEvent.ShowErrorAndFinishActivity)
            return
        }

        setUpUiForMediaType()

        val (reviewStatusTextVisibility, reviewStatusTextResId) = checkReviewStatus()
        updateViewState {
            copy(
                reviewStatusTextVisibility = reviewStatusTextVisibility,
                reviewStatusTextResId = reviewStatusTextResId
            )
        }
        // A null uid ends here after the media and review state are already set, so only the
        // online status event is skipped.
        val userId = storyUser.value?.user?.uid ?: return
        val isPopular = storyUser.value?.user?.isPopular ?: false
        emitViewEvent(StoryDisplayEvent.SetOnlineStatus(onlineStatusManager.getStatus(userId), isPopular))
    }

    fun getCurrentStory(): Story? {
        // getOrNull returns null for an out-of-range position instead of throwing.
        return getStoryList().getOrNull(state.value.currentStoryPosition)
    }

    fun updateFrameLayoutImageProgressVisibility(value: Boolean) {
        updateViewState {
            copy(frameLayoutImageProgressVisibility = value)
        }
    }

    fun updateIsImageReady(value: Boolean) {
        val storyList = getStoryList()
        // The Story is changed in place, then the user is replaced by a copy holding a new
        // ArrayList of the same Story objects. With no story user the list is empty and nothing
        // changes.
        storyList.getOrNull(state.value.currentStoryPosition)?.isImageReady = value
        storyUser.value?.let {
            val newStoryUser = it.copy(stories = ArrayList(storyList))
            _storyUser.value = newStoryUser
        }
    }

    fun getStoryListSize(): Int {
        return getStoryList().size
    }

    fun getLastPositionToSave(): Int {
        // Clamps the next position to the last index. Position 1 with 3 stories gives 2, and
        // position 2 gives min(3, 2) = 2. An empty list gives -1.
        return minOf(state.value.currentStoryPosition + 1, getStoryListSize() - 1)
    }

    fun onFavoriteAction() {
        viewModelScope.launch {
            // Optimistic update: the icon flips to the opposite of the current favourite state,
            // and the button stays disabled until the response or error handler enables it again.
            val initialFavoriteResId = if (state.value.isFavoriteUser == true) {
                R.drawable.ic_video_non_favorite
            } else {
                R.drawable.ic_video_favorite
            }
            updateViewState {
                copy(buttonFavoriteResId = initialFavoriteResId, isFavoriteButtonEnabled = false)
            }
            // The action is chosen from the same unchanged isFavoriteUser, because the update
            // above changed only the icon and the enabled flag.
            val action = if (state.value.isFavoriteUser == true) {
                FollowType.UNFOLLOW_USER
            } else {
                FollowType.FOLLOW_USER
            }
            followProfileUseCase(FollowParam(action, storyUser.value?.user?.uid)).collect(
                loading = false,
                onError = {
                    handleFollowError(it)
                },
                collector = { params ->
                    handleFollowResponse(params)
                }
            )
        }
    }

    private fun handleFollowResponse(params: FollowUserResponse) {
        // Any server message is shown whether or not the call succeeded.
        params.message?.let { setError(it) }
        if (params.isSuccess) {
            // On success this handler leaves isFavoriteUser and favoriteCount in state unchanged
            // and publishes the toggled values instead. Example: a favourite user with count 10
            // emits false and 9. Null values stay null.
            simpleEventManager.emitEvent(
                SimpleEvent.FavoriteAction(
                    isFavoriteUser = state.value.isFavoriteUser?.not(),
                    favoriteCount = state.value.favoriteCount?.plus(if (state.value.isFavoriteUser == true) -1 else 1),
                    uid = storyUser.value?.user?.uid,
                    source = FavoriteActionSource.STORY
                )
            )
        } else {
            // Revert the changes
            updateViewState {
                // On failure the icon is rebuilt from state.isFavoriteUser, so it returns to the
                // latest favourite value, as on the error path.
                val buttonFavoriteResId = if (state.value.isFavoriteUser == true) {
                    R.drawable.ic_video_favorite
                } else {
                    R.drawable.ic_video_non_favorite
                }
                copy(buttonFavoriteResId = buttonFavoriteResId)
            }
        }
        // Runs on both outcomes, so the button disabled in onFavoriteAction becomes usable again.
        updateViewState { copy(isFavoriteButtonEnabled = true) }
    }

    private fun handleFollowError(exception: FunctionError?) {
        // Mirrors the failed-response path: the icon is rebuilt from the unchanged isFavoriteUser,
        // and the button is enabled again in a single state update.
        setError(exception?.message)
        val buttonFavoriteResId = if (state.value.isFavoriteUser == true) {
            R.drawable.ic_video_favorite
        } else {
            R.drawable.ic_video_non_favorite
        }
        updateViewState {
            copy(buttonFavoriteResId = buttonFavoriteResId, isFavoriteButtonEnabled = true)
        }
    }

    fun checkGoddessPrivateCallDialogRequired() {
        val welcomeData = appSessionManager.getWelcomeSettings()
        val serverPrivateCallDialogCheckRequired = welcomeData?.goddessPrivateCallDialogCheckRequired
        val privateCallDialogCheckState = welcomeData?.dialogCheckRequiredValue

        // When the server flag is missing or differs from dialogCheckRequiredValue, the info
        // dialog opens at once with no remote check. Only matching values go through
        // popularUserPrivateCallDialogCheck.
        if (serverPrivateCallDialogCheckRequired == null ||
            serverPrivateCallDialogCheckRequired != privateCallDialogCheckState
        ) {
            emitViewEvent(StoryDisplayEvent.ShowCallingUserInfoDialog)
            return
        }
        popularUserPrivateCallDialogCheck(storyUser.value)
    }

    private fun popularUserPrivateCallDialogCheck(storyUser: StoryUser?) {
        viewModelScope.launch {
            // Without a uid the coroutine ends silently, so neither the dialog nor an error event
            // is emitted.
            val callingUserId = storyUser?.user?.uid ?: return@launch
            goddessPrivateCallDialogCheckUseCase(GoddessPrivateCallDialogCheckParam(callingUserId)).collect(
                loading = true,
                onError = {
                    onPopularUserPrivateCallDialogCheckError(it)
                },
                collector = { params ->
                    if (params.success) {
                        // A response with success false shows nothing further.
                        emitViewEvent(StoryDisplayEvent.ShowCallingUserInfoDialog)
                    }
                }
            )
        }
    }

    private fun onPopularUserPrivateCallDialogCheckError(exception: FunctionError?) {
        when (exception?.apiErrorCode) {
            // Matching COIN_ERROR means exception is non-null here. Coin info is stored with the
            // fixed value 97 only when the error is an APICoinError; otherwise only the analytics
            // event is logged.
            APIError.COIN_ERROR -> {
                logFailureCallEvent(AnalyticsEvent.FailureReason.INSUFFICIENT_COINS)
                exception.let { error ->
                    if (error is APICoinError) {
                        coinInfoManager.setCoinInfo(
                            error.coinInfo,
                            97
                        )
                        emitViewEvent(DiscoverViewEvent.UpdateInfoFromAPICoinInfo(error))
                    }
                }
            }
            APIError.SUBSCRIPTION_PAYMENT_ERROR -> {
                emitViewEvent(DiscoverViewEvent.SetSubscriptionPaymentError(exception))
            }
            APIError.SUBSCRIPTION_ERROR -> {
                emitViewEvent(DiscoverViewEvent.SetSubscriptionFailedError(exception))
            }
            else -> {
                // Unlisted codes, including a null exception, log an undefined failure, show the
                // message if there is one and resume playback.
                logFailureCallEvent(AnalyticsEvent.FailureReason.UNDEFINED_ERROR)
                exception?.message?.let { setError(it) }
                emitViewEvent(StoryDisplayEvent.ResumeStory)
            }
        }
    }

    fun createCallUserDialogBundle(): Bundle {
        // Returns an empty Bundle when there is no story user. Each key is written only when its
        // value is present, so the reader must handle absent keys.
        val data = storyUser.value ?: return Bundle()
        val bundle = Bundle()
        data.user.ppImageUrl?.let { bundle.putString("popular_user_profile_pic", it) }
        data.user.ppThumbnailUrl?.let { bundle.putString("popular_user_profile_pic_thumbnail", it) }
        // The cost is converted with toInt before it is stored.
        data.goddessInfo?.cost?.let { bundle.putInt("popular_user_calling_cost", it.toInt()) }
        return bundle
    }

    fun handleFavoriteEvent(
        userId: String?,
        followed: Boolean?,
        followingCount: Int?
    ) {
        val user = storyUser.value?.user?.uid
        // Applies only to events for the displayed user. A null followed value selects the
        // favourite icon, because only false picks the non-favourite one.
        if (user == userId) {
            val buttonFavoriteResId = if (followed == false) {
                R.drawable.ic_video_non_favorite
            } else {
                R.drawable.ic_video_favorite
            }
            updateViewState {
                copy(
                    buttonFavoriteResId = buttonFavoriteResId,
                    favoriteCount = followingCount,
                    isFavoriteUser = followed
                )
            }
        }
    }

    fun openCoinPurchase(error: APICoinError) {
        // Without a mode no purchase page opens and the story resumes.
        if (error.mode == null) {
            emitViewEvent(StoryDisplayEvent.ResumeStory)
            return
        }
        val bundle = Bundle()
        // Modes 11 and 7 set different pageFrom values with pageMode insufficient, while 9 and 10
        // share one pageFrom and pass the mode itself. Any other mode still navigates, with an
        // empty bundle.
        when (error.mode) {
            11 -> {
                bundle.putInt("pageFrom", 16)
                bundle.putString("pageMode", "insufficient")
            }
            7 -> {
                bundle.putInt("pageFrom", 22)
                bundle.putString("pageMode", "insufficient")
            }
            9,
            10 -> {
                bundle.putInt("pageFrom", 14)
                error.mode?.let { mode ->
                    bundle.putInt("pageModeCoinError", mode)
                }
            }
        }
        emitViewEvent(StoryDisplayEvent.NavigateToPurchase(bundle))
    }

    fun initPrivateCall(goddessId: String?, pageFrom: Int) {
        val userId = storyUser.value?.user?.uid
        // Returns silently when the story user or its uid is missing or empty.
        if (userId.isNullOrEmpty()) return
        // pageFrom 0 becomes 5 and any other value becomes 3. startPrivateCall forwards goddessId
        // only for 5, so the shared id reaches the use case only when this is called with 0.
        startPrivateCall(
            goddessId,
            if (pageFrom == 0) 5 else 3
        )
    }

    fun startPrivateCall(goddessId: String?, pageFrom: Int) {
        // Unlike initPrivateCall, this checks only for a user object, so a user with an empty uid
        // still starts the request.
        if (storyUser.value == null) return

        viewModelScope.launch {
            // Success needs no handling here; only failures are routed, to
            // handleStartPrivateCallError.
            privateCallEnterActionUseCase(
                PrivateCallParam(
                    type = PrivateCallActionType.START_PRIVATE_CALL,
                    receiverId = storyUser.value?.user?.uid,
                    pageEnum = 2,
                    // Only page 5 forwards the shared user id
                    sharedId = if (pageFrom == 5) goddessId else null
                )
            ).collect(
                loading = true,
                onError = {
                    handleStartPrivateCallError(it)
                },
                collector = { }
            )
        }
    }

    private fun handleStartPrivateCallError(exception: FunctionError?) {
        // Each branch maps one API error code to a view reaction. Analytics events are logged only
        // while a story user exists, since logCallEvent reads its details from storyUser.
        when (exception?.apiErrorCode) {
            APIError.SUBSCRIPTION_ERROR -> {
                emitViewEvent(StoryDisplayEvent.SetSubscriptionFailedError(exception))
            }
            APIError.SUBSCRIPTION_PAYMENT_ERROR -> {
                emitViewEvent(StoryDisplayEvent.SetSubscriptionPaymentError(exception))
            }
            APIError.ERROR_CODE_24 -> {
                if (storyUser.value != null) {
                    logFailureCallEvent(AnalyticsEvent.FailureReason.NO_PRIOR_MESSAGE)
                }
                // This code shows a fixed string resource rather than the server message, then
                // resumes the story.
                setError(null, R.string.private_call_available_error)
                emitViewEvent(StoryDisplayEvent.ResumeStory)
            }
            APIError.ERROR_CODE_50 -> {
                emitViewEvent(StoryDisplayEvent.HandlePrivateCallWithFreeCoins(exception))
            }
            APIError.ERROR_CODE_13 -> {
                if (storyUser.value != null) {
                    logFailureCallEvent(AnalyticsEvent.FailureReason.BLOCK)
                }
                // The blocked dialog is shown only when the uid is non-empty, although the failure
                // is logged for any user.
                if (!storyUser.value?.user?.uid.isNullOrEmpty()) {
                    emitViewEvent(StoryDisplayEvent.ShowUnmatchedBlockedDialog)
                }
            }
            APIError.ERROR_CODE_29 -> {
                if (storyUser.value != null) {
                    logFailureCallEvent(AnalyticsEvent.FailureReason.LIMITING_ERROR)
                }
                emitViewEvent(StoryDisplayEvent.ShowFinishDialog(exception, shouldFinish = false))
            }
            APIError.ERROR_CODE_12 -> {
                // An error with this code that is not an APIRestrictionError returns before
                // logging, so the story is not resumed either.
                val apiRestrictionError = exception as? APIRestrictionError ?: return
                if (storyUser.value != null) {
                    logFailureCallEvent(AnalyticsEvent.FailureReason.RESTRICTION)
                }
                emitViewEvent(StoryDisplayEvent.ShowRestriction(apiRestrictionError))
            }
            // Coin info is stored with the fixed value 98 when the error is an APICoinError. Any
            // other exception with this code just resumes the story.
            APIError.COIN_ERROR -> {
                if (storyUser.value != null) {
                    logFailureCallEvent(AnalyticsEvent.FailureReason.INSUFFICIENT_COINS)
                }
                (exception as? APICoinError)?.let { error ->
                    coinInfoManager.setCoinInfo(error.coinInfo, 98)
                    emitViewEvent(StoryDisplayEvent.UpdateInfoFromAPICoinInfo(error))
                } ?: emitViewEvent(StoryDisplayEvent.ResumeStory)
            }

            else -> {
                if (storyUser.value != null) {
                    logFailureCallEvent(AnalyticsEvent.FailureReason.UNDEFINED_ERROR)
                }
                setError(exception?.message)
                emitViewEvent(StoryDisplayEvent.ResumeStory)
            }
        }
    }

    private fun setUpUiForMediaType() {
        // Only updateStory calls this, after its bounds check, so the direct indexing stays within
        // range.
        val currentStory = getStoryList()[state.value.currentStoryPosition]
        if (currentStory.isVideo) {
            updateViewState {
                copy(
                    storyDisplayVideoVisibility = true,
                    storyDisplayImageVisibility = false,
                    frameLayoutImageProgressVisibility = false,
                    storyDisplayVideoProgressVisibility = true
                )
            }
            emitViewEvent(StoryDisplayEvent.LoadStoryVideo)
        } else {
            // The image branch leaves frameLayoutImageProgressVisibility as it was, while the
            // video branch clears it.
            updateViewState {
                copy(
                    storyDisplayVideoVisibility = false,
                    storyDisplayImageVisibility = true,
                    storyDisplayVideoProgressVisibility = false
                )
            }
            emitViewEvent(StoryEvent.LoadImageStory)
        }
    }

    private fun checkReviewStatus(): Pair<Boolean, Int?> {
        val currentStory = getStoryList()[state.value.currentStoryPosition]
        // Status 1 and 2 show the in-review and approved labels. Status 0 and any other value hide
        // the label and clear the resource id.
        return when (currentStory.reviewStatus) {
            0 -> Pair(false, null)
            1 -> Pair(true, R.string.story_in_review)
            2 -> Pair(true, R.string.story_approved)
            else -> Pair(false, null)
        }
    }

    private fun getStoryList(): List<Story> {
        // A missing user or stories list yields an empty list, so the size checks treat it as zero
        // stories.
        return storyUser.value?.stories.orEmpty()
    }
}
