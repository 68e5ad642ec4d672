/*
 * Shows the signed-in user's rating screen from the profile held by appSessionManager: picture and
 * name, then either a rating summary or a count of calls left, then a list of rating effects that
 * ends in a footer row. onCreate styles the status bar and then runs initViews, which binds the
 * layout and fills each section. A collector on webSocketManager.sharedEvents writes rating
 * updates into the stored profile and redraws the summary. The calls-left row and the list footer
 * both open RatingMoreInfoActivity.
 */
package com.lordavex.who.activities.profilerating

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.google.android.material.tabs.TabLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.who.R
import com.lordavex.who.activities.profilerating.ratingmoreinfo.RatingMoreInfoActivity
import com.lordavex.who.core.extension.collectInActivity
import com.lordavex.who.core.extension.dpToPx
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ActivityProfileRatingBinding
import com.lordavex.who.model.websocket.RatingUpdateData
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketManager
import dagger.hilt.android.AndroidEntryPoint
import java.math.RoundingMode
import java.text.DecimalFormat
import javax.inject.Inject

@AndroidEntryPoint
class ProfileRatingActivity : Hilt_ProfileRatingActivity(), ItemClickListener {

    lateinit var binding: ActivityProfileRatingBinding

    val RATING_COLOR_CLASS_RED = 1
    val RATING_COLOR_CLASS_GREEN = 2

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var webSocketManager: WebSocketManager

    /**
     * The adapter gets this activity as its ItemClickListener, so footer clicks come back to
     * onMoreInfoClick.
     */
    val ratingInfoRecyclerViewAdapter: ProfileRatingInfoAdapter by lazy {
        ProfileRatingInfoAdapter(this)
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_rating)
    }

    private fun initListeners() {
        if (isDestroyed) return
        // Only RatingUpdated events do anything here; every other event falls through to Unit.
        collectInActivity(webSocketManager.sharedEvents, Lifecycle.State.CREATED) { event ->
            when (event.peekContent()) {
                is WebSocketEvent.RatingUpdated -> {
                    val ratingUpdatedEvent =
                        event.peekContent() as? WebSocketEvent.RatingUpdated ?: return@collectInActivity
                    val userProfile = appSessionManager.getUserProfile()
                    // If the event data is not a RatingUpdateData, the stored ratingStatus becomes
                    // null. If there is no profile, nothing is assigned and setUserProfile
                    // receives null.
                    userProfile?.ratingStatus = (ratingUpdatedEvent.data as? RatingUpdateData)?.ratingStatus
                    appSessionManager.setUserProfile(userProfile)
                    // Only the summary section is redrawn here; the effects list keeps the entries
                    // built during onCreate.
                    updateRatingInfoSection()
                }
                else -> Unit
            }
        }
        binding.apply {
            buttonBack.setOnClickListener {
                onBackPressed()
            }
            incGetMoreInfo.root.setOnClickListener {
                goToProfileRating()
            }
        }
    }

    private fun initPrivateEarningTabLayout() {
        binding.tbPrivateEarning.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {}

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            }
        )
    }

    /**
     * The list is built only when ratingStatus exists; otherwise the adapter never gets a list.
     * For example, three rating effects give four items, the last being the footer.
     */
    private fun initRatingInfoRecyclerView() {
        val ratingStatus = appSessionManager.getUserProfile()?.ratingStatus
        binding.rvProfileRatingInfo.adapter = ratingInfoRecyclerViewAdapter
        binding.rvProfileRatingInfo.layoutManager = LinearLayoutManager(binding.rvProfileRatingInfo.context)
        val list = mutableListOf<Any>()
        ratingStatus?.let { status ->
            val ratingInfoItemViewStateList = status.ratingEffects.map { ratingEffectItem ->
                RatingInfoItemViewState(ratingEffectItem.icon, ratingEffectItem.text)
            }
            list.addAll(ratingInfoItemViewStateList)
            // Any object that is not a RatingInfoItemViewState becomes a footer in the adapter, so
            // a bare Object serves as the marker.
            list.add(Object())
            ratingInfoRecyclerViewAdapter.submitList(list)
        }
    }

    private fun initUserInfo() {
        val userProfile = appSessionManager.getUserProfile()
        // The picture is loaded at 120dp converted to pixels.
        binding.circularProfilePicture.loadImageUrlWithSize(userProfile?.ppImageUrl, 120.dpToPx)
        binding.ratingUsername.text = userProfile?.name
    }

    /**
     * initBinding must run first because every later step reads binding; listeners are attached
     * after the views are filled.
     */
    private fun initViews() {
        initBinding()
        initUserInfo()
        updateRatingInfoSection()
        initRatingInfoRecyclerView()
        initListeners()
    }

    /**
     * There are two cases: with a ratingStatus, the summary is shown; with no status but a
     * positive callsLeftToRating, the countdown is shown. If neither holds, every container keeps
     * its current visibility.
     */
    private fun updateRatingInfoSection() {
        val ratingStatus = appSessionManager.getUserProfile()?.ratingStatus
        if (ratingStatus != null) {
            binding.ratingInfoContainer.show()
            binding.calculatingRatingInfoContainer.hide()
            binding.incGetMoreInfo.root.hide()

            val rating = ratingStatus.rating
            // DOWN truncates instead of rounding: 4.99 shows as "4.9", not "5.0"; 0.5 shows as "0.5".
            val df = DecimalFormat("0.0")
            df.roundingMode = RoundingMode.DOWN
            val formattedRating = df.format(rating)

            binding.tvRatingGeneralInfo.text = String.format(
                getString(R.string.profile_rating_info_title),
                formattedRating,
                ratingStatus.ratingSummary.title,
                ratingStatus.ratingSummary.description
            )

            // Only ratingClass 2 gives green; 1 and any other value give red.
            val ratingClassColorResId = if (ratingStatus.ratingSummary.ratingClass == RATING_COLOR_CLASS_GREEN) {
                R.color.green
            } else {
                R.color.red
            }

            // The rating bar takes the raw rating, not the truncated text.
            binding.rbRatingInfo.rating = ratingStatus.rating

            binding.tvRatingGeneralInfo.setTextColor(ContextCompat.getColor(this, ratingClassColorResId))
            binding.tvRatingGeneralCoinInfo1.text = String.format(
                getString(R.string.profile_rating_match_earning),
                ratingStatus.matchEarning
            )
            binding.tvRatingGeneralCoinInfo2.text = String.format(
                getString(R.string.profile_rating_private_call_earning),
                ratingStatus.privateCallEarning
            )
        }
        val userProfile = appSessionManager.getUserProfile()
        if (
            ratingStatus == null &&
            userProfile != null &&
            userProfile.callsLeftToRating > 0
        ) {
            binding.ratingInfoContainer.hide()
            binding.calculatingRatingInfoContainer.show()
            binding.incGetMoreInfo.root.show()
            binding.tvRemainingCallLeft.text = String.format(
                getString(R.string.rating_info_text),
                appSessionManager.getUserProfile()?.callsLeftToRating
            )
        }
    }

    fun goToProfileRating() {
        startActivity(Intent(this, RatingMoreInfoActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flags and a white bar with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (dark icons) are
        // set before super.onCreate and before the layout is inflated.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@ProfileRatingActivity, R.color.white)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        super.onCreate(savedInstanceState)
        initViews()
    }

    /**
     * Called by the footer's MoreInfoViewHolder; it opens the same screen as the calls-left row.
     */
    override fun onMoreInfoClick() {
        goToProfileRating()
    }
}
