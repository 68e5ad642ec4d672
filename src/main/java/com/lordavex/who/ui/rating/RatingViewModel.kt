/*
 * Drives a star-rating dialog. Each rating change rewrites RatingState through two chained
 * extension functions that set gift and report visibility, prompt text, emoji and reaction text.
 * Gift and report choices come from the session's welcome settings through giftList and
 * radioButtonOptions, and the chosen ones are stored in state. sendRating checks a five-star gift
 * against the user's coins and either emits NavigateToPurchase or calls rateUser. rateUser builds
 * a RatePopularUserParam from state and the rating target, runs the use case and dismisses the
 * dialog, so setRatingData must run first or all three location ids are sent as null.
 */
package com.lordavex.who.ui.rating

import androidx.lifecycle.viewModelScope
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.customviews.radiogroup.RadioOptionData
import com.lordavex.who.di.ApplicationScope
import com.lordavex.who.domain.usecase.rating.RatePopularUserParam
import com.lordavex.who.domain.usecase.rating.RatePopularUserUseCase
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Compared with == against the raw float, so only exactly 1.0 counts as the minimum; it is also
 * the value pushed back to the view when a zero rating arrives.
 */
private const val MIN_RATING = 1f

/**
 * Only exactly 5.0 shows the gift view; its Int form 5 is what sendRating and getGiftValues
 * compare the stored rating to.
 */
private const val MAX_RATING = 5f

@HiltViewModel
class RatingViewModel
    @Inject
    constructor(
        private val appSessionManager: AppSessionManager,
        private val ratePopularUserUseCase: RatePopularUserUseCase,
        private val coinLimitInfoManager: CoinLimitInfoManager,
        @ApplicationScope private val externalScope: CoroutineScope,
    ) : StateViewModel<RatingState>() {
        override val initialState: RatingState = RatingState()

        // Indexed by rating minus one, so rating 1 maps to the first pair; a rating above 5 falls
        // off the end and getOrNull yields null for both emoji and text.
        private val ratingIconsToTexts =
            listOf(
                R.drawable.ic_rating_one_star to R.string.rating_dialog_one_star,
                R.drawable.ic_rating_two_stars to R.string.rating_dialog_two_stars,
                R.drawable.ic_rating_three_stars to R.string.rating_dialog_three_stars,
                R.drawable.ic_rating_four_stars to R.string.rating_dialog_four_stars,
                R.drawable.ic_rating_five_stars to R.string.rating_dialog_five_stars,
            )

        // Recomputed on every read: keeps only gifts whose cost is at least minGiftCost, which
        // defaults to 0 so every gift passes when it is unset; null when welcome settings or gift
        // options are missing.
        val giftList: List<APIGift>?
            get() {
                val minGiftCost =
                    appSessionManager
                        .getWelcomeSettings()
                        ?.welcomeMessageSettings
                        ?.minGiftCost ?: 0

                return appSessionManager
                    .getWelcomeSettings()
                    ?.giftOptions
                    ?.toList()
                    ?.filter { it.cost >= minGiftCost }
            }

        // Buttons without a key are dropped, so every option handed to the radio group carries a
        // non-null id.
        val radioButtonOptions: List<RadioOptionData>?
            get() =
                appSessionManager
                    .getWelcomeSettings()
                    ?.reportButtons
                    ?.filter { it.key != null }
                    ?.map { button ->
                        RadioOptionData(
                            id = button.key,
                            text = button.text,
                        )
                    }

        // Both extensions run inside one state update on the same incoming state and write
        // disjoint fields, so their order does not change the result.
        fun handleRatingChange(rating: Float) {
            updateViewState {
                this
                    .handleMinMaxRatingUi(rating)
                    .handleRatingReaction(rating)
            }
        }

        // Example: 1 shows the report radio group with the bad-experience text, 5 shows the gift
        // view with the gift prompt, and 3 or 2.5 hide both and clear the description.
        private fun RatingState.handleMinMaxRatingUi(rating: Float): RatingState {
            val giftViewVisibility: Boolean
            val radioGroupVisibility: Boolean
            val descriptionTextRes: Int?

            when {
                rating == MIN_RATING -> {
                    giftViewVisibility = false
                    radioGroupVisibility = true
                    descriptionTextRes = R.string.bad_experience_msg
                }

                rating == MAX_RATING -> {
                    giftViewVisibility = true
                    radioGroupVisibility = false
                    descriptionTextRes = R.string.positive_feedback_gift_prompt
                }

                else -> {
                    giftViewVisibility = false
                    radioGroupVisibility = false
                    descriptionTextRes = null
                }
            }

            return copy(
                radioGroupVisibility = radioGroupVisibility,
                giftViewVisibility = giftViewVisibility,
                descriptionTextRes = descriptionTextRes,
            )
        }

        private fun RatingState.handleRatingReaction(rating: Float): RatingState {
            val currentEmojiRes: Int?
            val currentReactionTextRes: Int?
            val resetRating: Boolean

            // toInt truncates, so 3.5 picks the three-star pair; for 0 the view is told to show 1
            // and resetRating is set, while the state itself still records rating 0.
            if (rating > 0f) {
                currentEmojiRes = ratingIconsToTexts.getOrNull(rating.toInt() - 1)?.first
                currentReactionTextRes = ratingIconsToTexts.getOrNull(rating.toInt() - 1)?.second
                resetRating = false
            } else {
                // a rating of zero is not allowed, so the view is set back to the minimum
                emitViewEvent(RatingEvent.SetRating(MIN_RATING))
                currentEmojiRes = null
                currentReactionTextRes = null
                resetRating = true
            }

            return copy(
                currentEmojiRes = currentEmojiRes,
                currentReactionTextRes = currentReactionTextRes,
                resetRating = resetRating,
                rating = rating.toInt(),
            )
        }

        // Coins and gift cost are read before branching; if either is unknown the rating is sent
        // without a purchase check.
        fun sendRating() {
            viewModelScope.launch {

                val coins = coinLimitInfoManager.coinInfo?.coins
                val giftCost = state.value.selectedGift?.cost

                when (state.value.rating) {
                    // Only five-star ratings carry a gift, so only they need the coin check; a
                    // gift costing 50 with 30 coins goes to purchase, while cost 20 with 30 coins
                    // is sent.
                    MAX_RATING.toInt() -> {
                        // the selected gift costs more than the user's coins
                        if (coins != null && giftCost != null && giftCost > coins) {
                            emitViewEvent(RatingEvent.NavigateToPurchase)
                        } else {
                            rateUser()
                        }
                    }

                    else -> {
                        rateUser()
                    }
                }
            }
        }

        // Launches its own coroutine and reads state at that moment; dismissDialog is called after
        // collect in the same coroutine.
        private fun rateUser() {
            viewModelScope.launch {
                val giftValues = getGiftValues()
                val reportId = getReportOptionId()
                val locationData = getRatingLocationData()

                val ratePopularUserParam =
                    RatePopularUserParam(
                        rating = state.value.rating,
                        sessionId = locationData.sessionId,
                        roomId = locationData.roomId,
                        livestreamId = locationData.livestreamId,
                        guid = giftValues.guid,
                        giftId = giftValues.giftId,
                        devPayload = giftValues.devPayload,
                        reportReason = reportId,
                    )

                // the response itself is not used
                collect(ratePopularUserUseCase(ratePopularUserParam), false) { }

                dismissDialog()
            }
        }

        // A report reason is sent only with a one-star rating; any other rating sends null even if
        // an option was selected earlier.
        private fun getReportOptionId(): Int? =
            state.value
                .rating
                .takeIf { it == MIN_RATING.toInt() }
                ?.let { state.value.selectedReportId }

        // At most one of the three ids receives ratingId, chosen by matching the rating type; a
        // missing or unmatched type leaves all three null.
        private fun getRatingLocationData(): RatingLocationData {
            val type = state.value.ratingData?.ratingType?.type
            val id = state.value.ratingData?.ratingId

            val sessionId =
                if (type == RatingType.PRIVATE_CALL.type) {
                    id
                } else {
                    null
                }
            val roomId =
                if (type == RatingType.PUBLIC_CALL.type) {
                    id
                } else {
                    null
                }
            val livestreamId =
                if (type == RatingType.PREMIUM_STREAM.type) {
                    id
                } else {
                    null
                }

            return RatingLocationData(
                sessionId = sessionId,
                roomId = roomId,
                livestreamId = livestreamId,
            )
        }

        // Mutates the gift objects held in the session settings in place, setting isFree to false
        // on each; RatingState is not touched.
        fun resetGiftSelection() {
            val gifts =
                appSessionManager
                    .getWelcomeSettings()
                    ?.giftOptions

            gifts?.forEach { it.isFree = false }
        }

        fun setRatingData(data: RatingData?) {
            updateViewState { copy(ratingData = data) }
        }

        fun updateSelectedGift(gift: APIGift?) {
            // Compares by id, so picking the same gift again, or null while none is selected,
            // skips the state update.
            if (gift?.id == state.value.selectedGift?.id) return

            updateViewState {
                copy(
                    selectedGift = gift,
                )
            }
        }

        fun updateSelectedReportOption(reportId: Int?) {
            // Same early return as for gifts: an unchanged id, including null to null, leaves
            // state alone.
            if (reportId == state.value.selectedReportId) return

            updateViewState {
                copy(
                    selectedReportId = reportId,
                )
            }
        }

        // For five stars, a fresh random guid and devPayload are made on every send, and a missing
        // selected gift sends giftId 0; any other rating sends no gift fields.
        private fun getGiftValues(): RatingGiftData =
            when {
                state.value.rating != MAX_RATING.toInt() -> {
                    RatingGiftData(
                        guid = null,
                        giftId = null,
                        devPayload = null,
                    )
                }

                else -> {
                    RatingGiftData(
                        guid = UUID.randomUUID().toString(),
                        giftId = state.value.selectedGift?.id ?: 0,
                        devPayload = UUID.randomUUID().toString(),
                    )
                }
            }
    }
