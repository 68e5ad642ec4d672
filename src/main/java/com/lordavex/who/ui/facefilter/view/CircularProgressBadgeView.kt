/*
 * Shows a download badge that is either a download icon, an animated progress indicator, or
 * hidden. Callers set the mode through setProgressState or its boolean shortcut
 * setProgressVisibility. Progress values go through setProgress, which animates the indicator from
 * its current value to the new one.
 */
package com.lordavex.who.ui.facefilter.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.lordavex.who.databinding.ViewCircularProgressBadgeBinding
import com.lordavex.who.utilities.setInvisible
import com.lordavex.who.utilities.setVisible

class CircularProgressBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding =
        ViewCircularProgressBadgeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Animates from the indicator's current progress to value over 300 ms. For example, going from
     * 20 to 80, each frame writes an in-between int such as 35 or 62 until 80 is reached.
     */
    fun setProgress(value: Int) {
        val progressIndicator = binding.progressIndicator
        ValueAnimator.ofInt(progressIndicator.progress, value).apply {
            duration = 300
            addUpdateListener { applyAnimatedProgress(progressIndicator, this) }
            start()
        }
    }

    private fun applyAnimatedProgress(
        progressIndicator: CircularProgressIndicator,
        animated: ValueAnimator,
    ) {
        // animatedValue is an Int here because the animator was built with ofInt.
        progressIndicator.progress = animated.animatedValue as Int
    }

    fun setProgressVisibility(visible: Boolean) {
        // Maps true to LOADING and false to DOWNLOAD, so this shortcut never hides the badge; only
        // DONE does that.
        setProgressState(if (visible) ProgressState.LOADING else ProgressState.DOWNLOAD)
    }

    /**
     * Hides the badge when done, otherwise shows either the download icon or the progress
     */
    fun setProgressState(state: ProgressState) {
        when (state) {
            ProgressState.DOWNLOAD -> {
                setVisible()
                showDownloadState()
            }

            ProgressState.LOADING -> {
                setVisible()
                showLoadingState()
            }

            ProgressState.DONE -> setInvisible()
        }
    }

    private fun showDownloadState() {
        binding.ivDownload.setVisible()
        binding.layoutProgress.setInvisible()
    }

    private fun showLoadingState() {
        binding.ivDownload.setInvisible()
        binding.layoutProgress.setVisible()
    }

    enum class ProgressState {
        DONE,
        DOWNLOAD,
        LOADING,
    }
}
