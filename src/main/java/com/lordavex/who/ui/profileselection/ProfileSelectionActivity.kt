/*
 * Hosts the profile setup steps (name, gender, language) as fragments in one navigation graph. At
 * creation it reads whether the user already exists and passes this to the view model. It then
 * starts the graph at the page of the view model's initial state. Later view states navigate to
 * the page they name. The NONE page asks the view model for welcome settings. View events either
 * show a blocking alert or end setup by opening the next screen and finishing this activity.
 */
package com.lordavex.who.ui.profileselection

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.lordavex.who.BuildConfig
import com.lordavex.who.R
import com.lordavex.who.core.extension.applyStatusBar
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.ActivityProfileSelectionBinding
import com.lordavex.who.ui.applystreamer.ApplyStreamerActivity
import com.lordavex.who.ui.main.MainActivity
import com.lordavex.who.utilities.AppSessionManager
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProfileSelectionActivity : Hilt_ProfileSelectionActivity<ProfileSelectionViewModel, ProfileSelectionViewState, ActivityProfileSelectionBinding>() {

    override val layoutResId: Int = R.layout.activity_profile_selection

    @Inject
    lateinit var appSessionManager: Lazy<AppSessionManager>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (BuildConfig.APP.shouldSetStatusBarColorWhite()) {
            applyStatusBar(this@ProfileSelectionActivity, window, R.color.white)
        }

        // A missing extra counts as an existing user.
        viewModel.isExistingUser = intent.getBooleanExtra("isExistingUser", true)
        setNavigationStartDestination()

    }

    private fun setNavigationStartDestination() {
        navHostFragment.navController.apply {
            val navGraph = navInflater.inflate(R.navigation.profile_selection_nav_graph)
            // The start page comes from the view model's initial state, so it must be read after
            // isExistingUser has been set.
            val startDestinationFragmentId = viewModel.initialState.pageType.fragmentId
            // NONE has no fragment id, so the graph keeps the start destination it declares
            // itself.
            if (startDestinationFragmentId != null) {
                navGraph.setStartDestination(startDestinationFragmentId)
            }
            // Assigning the graph shows its start destination, so the start must be changed before
            // this line.
            graph = navGraph
        }
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is ProfileSelectionViewEvent.ShowAlertDialog -> {
                AlertDialog.Builder(this).run {
                    setMessage(event.messageStringRes)
                    // The dialog cannot be dismissed with back or an outside tap; only the OK
                    // button closes it.
                    setCancelable(false)
                    setPositiveButton(R.string.Okay) { dialog, _ ->
                        dialog?.dismiss()
                    }
                    create().show()
                }
            }
            ProfileSelectionViewEvent.CompleteProfileSelection -> {
                onProfileSelectionCompleted()
            }
            else -> {}
        }
    }

    override fun onViewState(state: ProfileSelectionViewState) {
        super.onViewState(state)

        // The initial page is already the graph's start destination, so navigating to it again
        // would stack a duplicate.
        if (viewModel.initialState.pageType == state.pageType) return

        when (state.pageType) {
            ProfileSelectionPageType.NAME -> {
                navController?.navigate(R.id.action_to_nameSelectionFragment)
            }
            ProfileSelectionPageType.GENDER -> {
                navController?.navigate(R.id.action_to_genderSelectionFragment)
            }
            ProfileSelectionPageType.LANGUAGE -> {
                navController?.navigate(R.id.action_to_languageSelectionFragment)
            }
            ProfileSelectionPageType.NONE -> {
                // No page is left to show, so the view model is asked for welcome settings.
                viewModel.getWelcomeSettings()
            }
        }
    }

    private fun onProfileSelectionCompleted() {
        // If the session says the user becomes popular, the streamer application screen opens in a
        // new, cleared task. Otherwise MainActivity is started normally.
        val intent = if (appSessionManager.get().isSelfBecomePopular()) {
            Intent(this, ApplyStreamerActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        } else {
            Intent(this, MainActivity::class.java)
        }

        startActivity(intent)
        // This activity finishes on both paths, so back does not return to profile setup.
        finish()
    }

}
