/*
 * Shows one image from the "imageUrl" extra and closes when that extra is missing. It hides the
 * progress bar through the view model once loading ends. The window starts full screen, then
 * follows the view model's isFullScreen state and later ToggleScreen events. FLAG_SECURE is set
 * only when "useSecureFlag" is true.
 */
package com.lordavex.who.activities.generic.image

import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.lordavex.who.R
import com.lordavex.who.core.extension.applySystemUiState
import com.lordavex.who.core.extension.loadPictureWithCallbacks
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.ActivityGenericimageviewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GenericImageViewActivity :
    Hilt_GenericImageViewActivity<GenericImageViewModel, GenericImageViewState, ActivityGenericimageviewBinding>() {

    override val layoutResId: Int = R.layout.activity_genericimageview

    private fun checkWindowFlags() {
        // A missing intent or extra gives false.
        val useSecureFlag = intent?.getBooleanExtra("useSecureFlag", false) == true

        if (useSecureFlag) {
            // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private fun showImage() {
        val imageUrl = intent?.getStringExtra("imageUrl")
        // A null or empty URL finishes the activity before any load starts.
        if (imageUrl.isNullOrEmpty()) {
            finish()
        } else {
            binding.genericImageview.loadPictureWithCallbacks(
                url = imageUrl,
                onLoadFailedCallback = {
                    viewModel.updateProgress(false)

                },
                onResourceReadyCallback = { viewModel.updateProgress(false) }
            )
        }
    }

    private fun updateScreenMode(isFullScreen: Boolean) {
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        if (isFullScreen) {
            applySystemUiState(window.decorView, true)
        } else {
            // Leaving full screen only shows the system bars through the insets controller.
            insetsController.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkWindowFlags()
        // Goes full screen at once, then updateScreenMode matches the window to the stored state
        // so a non-full-screen state shows the bars.
        applySystemUiState(window.decorView, immersive = true)
        showImage()
        updateScreenMode(isFullScreen = viewModel.state.value.isFullScreen)
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        // Any other event is handled only by super.onViewEvent.
        when (event) {
            is GenericImageViewEvent.ToggleScreen -> updateScreenMode(isFullScreen = event.isFullScreen)
            else -> {}
        }
    }
}
