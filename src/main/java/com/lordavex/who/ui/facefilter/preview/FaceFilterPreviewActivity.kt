/*
 * Shows the local camera through the Agora engine with a FaceUnity filter layer, as a preview
 * before the user starts a search. onCreate sets up the click listeners and opens an engine
 * session configured for face-filter preview. It then loads saved filter data into the filter
 * view, attaches a SurfaceView for local video and launches a one-time tutorial. Opening the
 * filter sheet hides the preview controls; when the sheet closes, the filter state is written to
 * key-value storage and the controls come back. onDestroy releases the filter view, clears the
 * engine session by its stored id and clears any tutorial.
 */
package com.lordavex.who.ui.facefilter.preview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lordavex.who.R
import com.lordavex.who.agora.AgoraEngineManager
import com.lordavex.who.agora.RtcEngineConfiguration
import com.lordavex.who.api.APIAgoraQuality
import com.lordavex.who.core.extension.hide
import com.lordavex.who.customviews.tutorialui.OnTutorialClosedListener
import com.lordavex.who.customviews.tutorialui.OnTutorialStepChangeListener
import com.lordavex.who.customviews.tutorialui.SpeechBalloonRotation
import com.lordavex.who.customviews.tutorialui.TutorialAreaShape
import com.lordavex.who.customviews.tutorialui.TutorialManager
import com.lordavex.who.customviews.tutorialui.TutorialStep
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.ActivityFaceFilterPreviewBinding
import com.lordavex.who.ui.profile.overview.ProfileOverviewTutorialSteps
import com.lordavex.who.ui.search.SearchActivity
import com.lordavex.who.utilities.AppSessionManager
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FaceFilterPreviewActivity : Hilt_FaceFilterPreviewActivity<ActivityFaceFilterPreviewBinding>() {

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var tutorialManager: Lazy<TutorialManager>

    @Inject
    lateinit var agoraEngineManager: AgoraEngineManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    /**
     * Set by initRtcEngine and handed to clearSession in onDestroy, so teardown targets the
     * session this screen opened.
     */
    private var agoraEngineSessionId: String? = null

    override val layoutResId: Int = R.layout.activity_face_filter_preview

    /**
     * Lazy so binding is only read once the activity has created it; setPreviewViewVisibility
     * shows or hides these three controls together.
     */
    private val previewViews by lazy {
        listOf(
            binding.frameLayoutFilter,
            binding.textViewStartMatch,
            binding.imageViewPreviewClose
        )
    }

    companion object {

        private const val TUTORIAL_CORNER_RADIUS = 10f

        fun newIntent(context: Context): Intent {
            return Intent(context, FaceFilterPreviewActivity::class.java)
        }
    }

    /*
     * ==========================================================================================
     * FaceUnity Actions
     * ==========================================================================================
     */
    private fun destroyFaceUnity() {
        binding.faceUnityView.release()
    }

    private fun initFaceUnity() {
        agoraEngineManager.initFaceUnity()
        // Skipped when the view is already activated. The saved backup is read inside
        // lifecycleScope, so the makeup factory is set after onCreate returns, and the work is
        // cancelled along with the activity lifecycle.
        if (!binding.faceUnityView.isActivatedFaceUnity) {
            lifecycleScope.launch {
                val faceUnityBackupData = keyValueStorage.getFaceUnityBackupData()
                binding.faceUnityView.setMakeupFactory(
                    agoraEngineManager.getFaceUnityFactory(),
                    supportFragmentManager,
                    faceUnityBackupData
                )
            }
        }
    }

    private fun initRtcEngine() {
        agoraEngineSessionId = agoraEngineManager.newSessionId()
        agoraEngineManager.setConfiguration(RtcEngineConfiguration.PREVIEW_FACE_FILTER)
        // Any missing link in this chain yields null, which is passed through unchanged next to
        // HIGH_DEFINITION.
        val quality = appSessionManager.getWelcomeSettings()?.implementationConfiguration
            ?.agoraVideoQualitySettings?.publicCall
        agoraEngineManager.setVideoConfig(APIAgoraQuality.HIGH_DEFINITION, quality)
    }

    private fun onBackPressedForFaceUnity(): Boolean = with(binding) {
        // The && short-circuits, so backView is only asked to handle back when a filter view is
        // active; the result is true only if it consumed the press.
        faceUnityView.hasActivatedView() && faceUnityView.backView()
    }

    /*
     * ==========================================================================================
     * UI Actions
     * ==========================================================================================
     */
    fun openFaceUnity() {
        // The controls are hidden and the tutorial overlay cleared first, so neither sits on top
        // of the filter sheet.
        setPreviewViewVisibility(false)
        tutorialManager.get().clearTutorial()
        binding.faceUnityView.showBottomSheetFilter { value ->
            if (value.not()) {
                saveFaceUnityBackup()
                setPreviewViewVisibility(true)
            }
        }
    }

    private fun saveFaceUnityBackup() {
        // A null backup leaves the previously stored data as it was.
        binding.faceUnityView.getBackupData()?.let { backup ->
            keyValueStorage.setFaceUnityBackupData(backup)
        }
    }

    private fun setClickListeners() {
        binding.frameLayoutFilter.setOnClickListener { openFaceUnity() }
        binding.textViewStartMatch.setOnClickListener { startSearch() }
        binding.imageViewPreviewClose.setOnClickListener { finish() }
    }

    private fun setPreviewViewVisibility(value: Boolean) {
        previewViews.forEach { it.visibility = if (value) View.VISIBLE else View.GONE }
    }

    @SuppressLint
    private fun setupVideo() {
        with(binding.frameLayoutPreviewVideoContainer) {
            // Clearing first means a repeated setup replaces the surface rather than stacking a
            // second one.
            removeAllViews()
            val surfaceView = SurfaceView(this@FaceFilterPreviewActivity)
            addView(surfaceView)
            with(agoraEngineManager) {
                enableVideo()
                setupLocalView(view = surfaceView)
            }
        }
    }

    private suspend fun showFaceFilterTutorial() = with(binding) {
        // Once the flag is set, the mask is hidden and no tutorial is built.
        if (keyValueStorage.isFaceFilterTutorialShown()) {
            frameLayoutMask.hide()
            return@with
        }
        val steps = ArrayList<TutorialStep>()

        val stepOneContent = TutorialStep.Builder()
            .setTargetView(frameLayoutFilter)
            .setShape(TutorialAreaShape.Circle)
            .setIconResId(R.drawable.ic_face_filter_makeup)
            .setTitleRes(R.string.face_unity_beauty)
            .setDescriptionRes(R.string.face_unity_during)
            .setStepOption(ProfileOverviewTutorialSteps.INITIAL_STEP)
            .setSpeechBalloonRotation(SpeechBalloonRotation.DOWN_START)
            .setCornerRadius(TUTORIAL_CORNER_RADIUS)
            .setNextButtonEnabled(true)
            .setNextButtonText(R.string.cashout_streamer_try)
            .setCloseButtonEnabled(true)
            .build()
        // If build returns null, nothing is added and startTutorial still receives an empty list.
        stepOneContent?.let { steps.add(it) }

        tutorialManager.get().startTutorial(
            steps = steps,
            stepChangeListener = object : OnTutorialStepChangeListener {
                // Next and close both clear the tutorial and open the filter sheet, so either
                // choice leads the user to the filters.
                override fun onNextStep(currentTutorialStep: TutorialStep) {
                    tutorialManager.get().clearTutorial()
                    openFaceUnity()
                }

                override fun onPreviousStep(currentTutorialStep: TutorialStep) = Unit
            },
            closedListener = object : OnTutorialClosedListener {
                override fun onClosed(currentTutorialStep: TutorialStep) {
                    tutorialManager.get().clearTutorial()
                    openFaceUnity()
                }
            }
        )
        // The flag is stored right after the tutorial starts, not when it ends, so the tutorial is
        // offered once even if the screen closes mid-step.
        keyValueStorage.setFaceFilterTutorialShown(true)
    }

    private fun startSearch() {
        startActivity(Intent(this, SearchActivity::class.java))
        // Finishing removes the preview from the back stack, and its onDestroy then clears the
        // engine session.
        finish()
    }

    /*
     * ==========================================================================================
     * Overrides
     * ==========================================================================================
     */
    override fun onBackPressed() {
        // System back handling runs only when the filter view did not consume the press.
        if (onBackPressedForFaceUnity().not()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setClickListeners()
        // The engine session and its configuration are set before initFaceUnity and setupVideo
        // call into agoraEngineManager.
        initRtcEngine()
        initFaceUnity()
        setupVideo()

        // showFaceFilterTutorial suspends, so it runs in lifecycleScope after the synchronous
        // setup above.
        lifecycleScope.launch {
            showFaceFilterTutorial()
        }
    }

    override fun onDestroy() {
        destroyFaceUnity()
        // If initRtcEngine never ran, the id is still null and null is passed.
        agoraEngineManager.clearSession(sessionId = agoraEngineSessionId)
        tutorialManager.get().clearTutorial()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing only closes the filter view; its resources are released in onDestroy.
        binding.faceUnityView.close()
    }
}
