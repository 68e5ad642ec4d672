/*
 * Builds the award dialog's fixed view state once, from the assisted AwardClaimParams and the
 * reward stored in AppSessionManager. Hilt creates it through Factory, so params come from the
 * fragment rather than the dependency graph. A null params falls back to the first day's image and
 * the daily login text.
 */
package com.lordavex.who.fragments.dailyaward

import com.lordavex.who.R
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.utilities.AppSessionManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel(assistedFactory = DailyAwardClaimViewModel.Factory::class)
class DailyAwardClaimViewModel @AssistedInject constructor(
    private val appSessionManager: AppSessionManager,
    @Assisted private val params: AwardClaimParams?
) : StateViewModel<DailyAwardClaimViewState>() {

    override val initialState: DailyAwardClaimViewState = run {
        val currentLevel = params?.currentLevel ?: DailyAwardDay.FIRST_DAY
        val resourceId = currentLevel.resourceId
        val shouldShowAwardAmount = params?.isPhoneVerificationAward == true
        // True on the fifth day or for a phone reward: level 4 with the flag false gives true, and
        // level 3 gives false.
        val shouldShowGrandPrice = params?.currentLevel == DailyAwardDay.FIFTH_DAY || params?.isPhoneVerificationAward == true
        // Null when no phone reward is stored.
        val earnedAmount = appSessionManager.phoneConnectReward?.formattedCoinAmount
        val bodyText =
            if (params?.isPhoneVerificationAward == true) R.string.welcome_coins_desc else R.string.daily_login_award_got

        DailyAwardClaimViewState(
            rewardImageResource = resourceId,
            shouldShowAwardAmount = shouldShowAwardAmount,
            shouldShowGrandPrice = shouldShowGrandPrice,
            earnedAmount = earnedAmount,
            bodyTextResId = bodyText
        )
    }

    @AssistedFactory
    interface Factory {
        fun create(params: AwardClaimParams?): DailyAwardClaimViewModel
    }
}
