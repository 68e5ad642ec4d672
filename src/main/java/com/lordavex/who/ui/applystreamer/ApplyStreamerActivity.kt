/*
 * Hosts the streamer application flow: a navigation graph whose start page the view model picks,
 * plus a media picker that hosted pages drive through this activity. onCreate sets the status bar,
 * binds the picker to the lifecycle, registers double-back exit and only then builds the graph.
 * Each view event first goes to the base handler; support and logout events are then handled here.
 * Activity results are handed on to the picker only when it recognises the request code.
 */
package com.lordavex.who.ui.applystreamer

import android.content.Intent
import android.os.Bundle
import com.lordavex.who.R
import com.lordavex.who.core.extension.applyStatusBar
import com.lordavex.who.core.extension.registerDoubleBackToExit
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.ActivityApplyStreamerBinding
import com.lordavex.who.domain.mediapicker.MediaPicker
import com.lordavex.who.domain.mediapicker.MediaPickerConfig
import com.lordavex.who.domain.mediapicker.MediaPickerResultListener
import com.lordavex.who.ui.logout.LogoutDialogFragment
import com.lordavex.who.ui.message.MessageActivity
import com.lordavex.who.utilities.navigation.showDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ApplyStreamerActivity :
    Hilt_ApplyStreamerActivity<ApplyStreamerViewModel, ApplyStreamerViewState, ActivityApplyStreamerBinding>() {

    @Inject
    lateinit var mediaPicker: MediaPicker

    private fun initNavigationController() {
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.apply_streamer_nav_graph)
        // The start destination is set before the graph is assigned, so the flow opens on the page
        // the view model picks rather than the graph's default.
        navGraph.setStartDestination(viewModel.getInitialPage())
        navController.graph = navGraph
    }

    private fun navigateToSupport() {
        // Opens the message screen on the support conversation with limited interactions, using
        // the conversation id from the current view state.
        val intent = Intent(this, MessageActivity::class.java)
        intent.putExtra("uuid", "support")
        intent.putExtra("limited_interactions", true)
        intent.putExtra("conversation_id", viewModel.state.value.conversationId)
        startActivity(intent)
    }

    private fun showLogoutDialog() {
        val fragment = LogoutDialogFragment()
        // The dialog is shown under its class name as the tag.
        supportFragmentManager.showDialogFragment(
            fragment,
            LogoutDialogFragment::class.java.simpleName,
            false
        )
    }

    override val layoutResId: Int = R.layout.activity_apply_streamer

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with request codes the picker does not recognise get only the base class
        // handling.
        if (mediaPicker.isMediaPickerActivityResult(requestCode)) {
            mediaPicker.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyStatusBar(this, window, R.color.white)
        // The picker is tied to this lifecycle before any page can call pickMedia or
        // setMediaPickerListener.
        mediaPicker.init(lifecycle)
        registerDoubleBackToExit()
        initNavigationController()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)

        // Only these two events are handled here; any other event gets only the base handling.
        when (event) {
            is ApplyStreamerViewEvent.NavigateToSupport -> navigateToSupport()
            is ApplyStreamerViewEvent.Logout -> showLogoutDialog()
        }
    }

    /**
     * Hosted pages start picking here; the listener set through setMediaPickerListener receives
     * the outcome from the picker.
     */
    fun pickMedia(mediaPickerConfig: MediaPickerConfig) {
        mediaPicker.pickMedia(mediaPickerConfig)
    }

    fun setMediaPickerListener(listener: MediaPickerResultListener) {
        mediaPicker.setListener(listener)
    }
}
