/*
 * Shows the signed-in user's rating FAQ as a list of expandable entries and refreshes it when a
 * rating update arrives. onCreate styles the status bar, inflates the layout, and fills the list
 * from the profile held by the session manager. It then listens for WebSocket events. On a rating
 * update, the new rating status is written into the stored profile, the profile is saved back, and
 * the list is resubmitted from that profile's FAQ. The binding must exist before the other init
 * steps run, since both read it.
 */
package com.lordavex.who.activities.profilerating.ratingmoreinfo

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.who.R
import com.lordavex.who.core.extension.collectInActivity
import com.lordavex.who.databinding.ActivityRatingMoreInfoBinding
import com.lordavex.who.model.websocket.RatingUpdateData
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RatingMoreInfoActivity : Hilt_RatingMoreInfoActivity() {
    private lateinit var binding: ActivityRatingMoreInfoBinding
    private val moreInfoAdapter = RatingMoreInfoAdapter()
    @Inject
    lateinit var webSocketManager: WebSocketManager
    @Inject
    lateinit var appSessionManager: AppSessionManager

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rating_more_info)
    }

    private fun initListener() {
        // Returns early when the activity is already destroyed, so neither the collector nor the
        // click listener is attached.
        if (isDestroyed) return
        collectInActivity(webSocketManager.sharedEvents, Lifecycle.State.CREATED) {
            when (it.peekContent()) {
                is WebSocketEvent.RatingUpdated -> {
                    // The cast repeats the when branch check to get a typed value; if it fails,
                    // only this collection step ends.
                    val event = it.peekContent() as? WebSocketEvent.RatingUpdated ?: return@collectInActivity
                    // Becomes null when data is not a RatingUpdateData, and that null is still
                    // written into the profile.
                    val ratingStatus = (event.data as? RatingUpdateData)?.ratingStatus
                    // apply runs on a possibly null profile; with no stored profile, nothing is
                    // changed and null is passed to setUserProfile.
                    appSessionManager.setUserProfile(appSessionManager.getUserProfile().apply {
                        this?.ratingStatus = ratingStatus
                    })
                    // Reads the profile again after saving it; a null profile or FAQ submits null,
                    // which ListAdapter shows as an empty list.
                    moreInfoAdapter.submitList(
                        appSessionManager.getUserProfile()?.ratingFaq?.map {
                            MoreInfoItemViewState(it.title, it.text)
                        }
                    )
                }
                else -> Unit
            }
        }
        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initRecyclerView() {
        binding.rvMoreInfo.adapter = moreInfoAdapter
        binding.rvMoreInfo.layoutManager =
            LinearLayoutManager(binding.rvMoreInfo.context)
        // Initial fill from whatever profile is stored now; later updates come only through
        // initListener.
        moreInfoAdapter.submitList(
            appSessionManager.getUserProfile()?.ratingFaq?.map {
                MoreInfoItemViewState(it.title, it.text)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window styling runs before super.onCreate; the light status bar flag draws dark icons so
        // they stay visible on the white bar.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@RatingMoreInfoActivity, R.color.white)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        super.onCreate(savedInstanceState)
        // Order matters: the binding must be set before the recycler view and back button are
        // reached.
        initBinding()
        initRecyclerView()
        initListener()
    }
}
