/*
 * Full-screen dialog that announces a claimed daily login award or a phone verification reward.
 * create packs the day level and the phone flag into the arguments bundle. The lazy
 * awardClaimParams reads them back and is passed through the Hilt assisted factory to
 * DailyAwardClaimViewModel, which builds the view state. Once the view exists, setUI picks the
 * header text and, for a phone reward, clears the stored reward.
 */
package com.lordavex.who.fragments.dailyaward

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.lordavex.who.R
import com.lordavex.who.core.extension.fragmentViewModels
import com.lordavex.who.databinding.FragmentDailyAwardClaimDialogBinding
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject

@AndroidEntryPoint
class DailyAwardClaimDialogFragment :
    Hilt_DailyAwardClaimDialogFragment<DailyAwardClaimViewModel, DailyAwardClaimViewState, FragmentDailyAwardClaimDialogBinding>() {

    @Inject
    lateinit var appSessionManager: AppSessionManager

    override val layoutResId = R.layout.fragment_daily_award_claim_dialog

    /**
     * Lazy, so arguments are read on first use by the view model or setUI; a missing level key
     * reads as 0 and resolves to FIRST_DAY.
     */
    private val awardClaimParams by lazy {
        AwardClaimParams(
            currentLevel = DailyAwardDay.findByLevel(arguments?.getInt(CURRENT_LEVEL)),
            isPhoneVerificationAward = arguments?.getBoolean(IS_PHONE_VERIFICATION_AWARD, false)
        )
    }

    /**
     * The extras callback hands awardClaimParams to the assisted factory, so the view model sees
     * the same values as the header.
     */
    override val viewModel: DailyAwardClaimViewModel by fragmentViewModels(
        viewModelClass = viewModelClass,
        extrasProducer = { extras ->
            extras.withCreationCallback<DailyAwardClaimViewModel.Factory> { factory ->
                factory.create(awardClaimParams)
            }
        }
    )

    private fun setUI() {
        val currentLevel = awardClaimParams.currentLevel ?: DailyAwardDay.FIRST_DAY
        // Levels are zero-based, so THIRD_DAY (level 2) shows day 3.
        val day = currentLevel.level + 1
        val isPhoneVerificationAward = awardClaimParams.isPhoneVerificationAward == true
        binding?.run {
            tvHeader.text =
                if (isPhoneVerificationAward) resources.getString(R.string.free_gems_initialized) else resources.getString(
                    R.string.daily_login_award_day,
                    day
                )
        }

        if (isPhoneVerificationAward) {
            // DailyAwardClaimViewModel reads phoneConnectReward for earnedAmount, so that read has
            // to happen before this clear, or the amount is null.
            appSessionManager.phoneConnectReward = null
        }
    }

    override fun onStart() {
        super.onStart()
        // Fills the screen with a blurred color behind the content.
        dialog?.window?.let {
            it.setBackgroundDrawableResource(R.color.daily_login_time_blurred)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUI()
    }

    companion object {
        private const val CURRENT_LEVEL = "current_level"
        private const val IS_PHONE_VERIFICATION_AWARD = "is_phone_verification_award"

        fun tag(): String = DailyAwardClaimDialogFragment::class.java.simpleName

        fun create(
            currentLevel: DailyAwardDay? = null,
            isPhoneVerificationAward: Boolean? = false
        ) =
            DailyAwardClaimDialogFragment().apply {
                val args = Bundle()
                // A null level is stored as FIRST_DAY's level 0, and a null flag as false.
                args.putInt(CURRENT_LEVEL, currentLevel?.level ?: DailyAwardDay.FIRST_DAY.level)
                args.putBoolean(
                    IS_PHONE_VERIFICATION_AWARD,
                    isPhoneVerificationAward ?: false
                )
                this.arguments = args
            }
    }
}
