/*
 * Shows a camera preview with face filter controls before a call starts. If the face filter
 * manager reports filters unavailable at creation, the activity opens the search screen and
 * finishes at once. Otherwise initActivity inflates the layout, observes the view model, wires the
 * buttons, sets up the RTC engine and places the manager's surface view in the video container.
 * Opening either bottom sheet hides the buttons and the back arrow, and the sheet's dismiss
 * callback shows them again.
 */
package com.lordavex.who.ui.filterselection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import com.lordavex.who.agora.AgoraEngineManager
import com.lordavex.who.databinding.ActivityFilterSelectionBinding
import com.lordavex.who.facefilter.FaceFilterListener
import com.lordavex.who.facefilter.FaceFilterManager
import com.lordavex.who.ui.facefilter.asset.FaceFilterAssetBottomSheet
import com.lordavex.who.ui.facefilter.beauty.FaceFilterBeautyBottomSheet
import com.lordavex.who.ui.facefilter.model.FaceFilterBottomSheetParams
import com.lordavex.who.utilities.BottomSheetDismissListener
import com.lordavex.who.utilities.Utilities

import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoEncoderConfiguration

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FilterSelectionActivity : Hilt_FilterSelectionActivity(), FaceFilterListener {
    @Inject
    lateinit var agoraEngineManager: AgoraEngineManager

    // Created on first use, once the application context is available
    private val mRtcEngine: RtcEngine? by lazy {
        agoraEngineManager.getRtcEngine()
    }

    private lateinit var binding: ActivityFilterSelectionBinding
    private lateinit var faceFilterManager: FaceFilterManager

    /**
     * Lazy because binding is lateinit and is assigned only in initBinding, so this list must not
     * be read before then. The video container is not in the list, so the preview stays visible
     * while a sheet is open.
     */
    private val faceFilterPreviewHideableViews by lazy {
        listOf(
            binding.ivBeauty,
            binding.ivFilter,
            binding.ivBackButton,
            binding.buttonStartCall,
        )
    }
    /**
     * Created on first access in observeViewModel, which is when its init check runs.
     */
    private val viewModel: FilterSelectionViewModel by viewModels()

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, FilterSelectionActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        faceFilterManager = FaceFilterManager(
            lifecycleOwner = this,
            context = this,
            faceFilterListener = this
        )

        // Decided synchronously here; when this is false the binding is never inflated and the
        // engine is never created.
        if (faceFilterManager.isFaceFilterAvailable()) {
            initActivity()
        } else {
            startSearch()
        }
    }

    /**
     * Left empty because availability is already read from isFaceFilterAvailable in onCreate.
     */
    override fun onFaceFilterInitialized(available: Boolean) {}

    /**
     * Order matters: the binding must exist before observing and setting click listeners, and the
     * engine must be configured before setupVideo asks for a surface view from it.
     */
    private fun initActivity() {
        initBinding()
        observeViewModel()
        setClickListeners()
        initRtcEngine()
        setupVideo()
    }

    private fun initBinding() {
        binding = ActivityFilterSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun initRtcEngine() {
        mRtcEngine?.enableVideo()
        mRtcEngine?.setExternalVideoSource(
            true,
            true,
            Constants.ExternalVideoSourceType.ENCODED_VIDEO_FRAME
        )
        // 640x360 at 30 fps, with the encoder fixed to portrait.
        val configuration = VideoEncoderConfiguration(
            VideoEncoderConfiguration.VD_640x360,
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30,
            VideoEncoderConfiguration.STANDARD_BITRATE,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        )
        configuration.mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED
        mRtcEngine?.setVideoEncoderConfiguration(configuration)
    }

    private fun setClickListeners() {
        binding.ivFilter.setOnClickListener {
            showFilterBottomSheet()
        }
        binding.ivBeauty.setOnClickListener {
            showBeautyBottomSheet()
        }
        binding.buttonStartCall.setOnClickListener {
            startSearch()
        }
        binding.ivBackButton.setOnClickListener {
            finish()
        }
    }

    private fun setFaceFilterButtonsVisibility(shouldShow: Boolean) {
        binding.ivBeauty.visibility = if (shouldShow) View.VISIBLE else View.GONE
        binding.ivFilter.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    private fun setHideableViewVisibility(visible: Boolean) {
        faceFilterPreviewHideableViews.forEach {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun setupVideo() {
        // Clearing first keeps at most one surface view in the container.
        resetVideo()
        val surfaceView = faceFilterManager.getSurfaceView(mRtcEngine)
        binding.videoContainer.addView(surfaceView)
    }

    private fun showBeautyBottomSheet() {
        setHideableViewVisibility(false)
        FaceFilterBeautyBottomSheet.show(
            faceFilterManager = faceFilterManager,
            fragmentManager = supportFragmentManager,
            params = FaceFilterBottomSheetParams.Beauty(previewEnabled = true),
            dismissListener = object : BottomSheetDismissListener {
                override fun onDismissed() {
                    setHideableViewVisibility(true)
                }
            })
    }

    private fun showFilterBottomSheet() {
        setHideableViewVisibility(false)
        FaceFilterAssetBottomSheet.show(
            faceFilterManager = faceFilterManager,
            fragmentManager = supportFragmentManager,
            params = FaceFilterBottomSheetParams.Asset(previewEnabled = true),
            dismissListener = object : BottomSheetDismissListener {
                override fun onDismissed() {
                    setHideableViewVisibility(true)
                }
            })
    }

    private fun startSearch() {
        startActivity(Utilities.getSearchIntent(this@FilterSelectionActivity))
        // Finishing removes this screen from the back stack.
        finish()
    }

    private fun observeViewModel() {
        // Uses the activity as the lifecycle owner, so the value set in the view model's init is
        // delivered once the activity is started.
        viewModel.isFaceFilterAvailable.observe(this) { faceFilterAvailable ->
            setFaceFilterButtonsVisibility(faceFilterAvailable)
        }
    }

    private fun resetVideo() {
        binding.videoContainer.removeAllViews()
    }
}
