/*
 * Wraps an inflated seek bar with a progress label and a reset text, forwarding each progress
 * change to one caller-supplied callback and moving the label to follow the value. The change
 * listener is installed in init, so progress set from code reaches the same callback. The label is
 * visible only while the user drags.
 */
package com.lordavex.who.customviews.seekbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.lordavex.who.customviews.storyview.utils.hide
import com.lordavex.who.customviews.storyview.utils.show
import com.lordavex.who.databinding.ViewVerticalSeekBarBinding

class VerticalSeekBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ViewVerticalSeekBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until a listener is set; a later call replaces the earlier one.
     */
    private var onSeekBarProgressChangedListener: ((progress: Int) -> Unit)? = null

    init {
        // Requests that the view fill its parent in both dimensions.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        this.setSeekBarListener()
    }

    fun setResetButtonClickListener(onClickListener: View.OnClickListener) {
        binding.textViewReset.setOnClickListener(onClickListener)
    }

    fun setSeekBarProgressChangedListener(onSeekBarProgressChangedListener: (progress: Int) -> Unit) {
        this.onSeekBarProgressChangedListener = onSeekBarProgressChangedListener
    }

    private fun attachProgressTextToSeekBar(seekBar: SeekBar?) {
        seekBar?.let {
            binding.textProgress.setText("${it.progress}")
            // Float division, so with progress 25 and max 100 the fraction is 0.25.
            val fraction = it.progress.toFloat() / it.max
            // The label's y comes from the bar's width, not its height, and moves toward pivotY as
            // progress grows. For 0.25 the offset below pivotY is width × 0.75 × 0.908.
            binding.textProgress.y = it.pivotY + it.width * (1 - fraction) * 0.908f
        }
    }

    private fun setSeekBarListener() {
        binding.seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so changes made by setProgress notify the callback too.
                onSeekBarProgressChangedListener?.invoke(progress)
                attachProgressTextToSeekBar(seekBar)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                binding.textProgress.show()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.textProgress.hide()
            }
        })
    }

    /**
     * A changed value runs onProgressChanged, updating the callback and the label position.
     */
    fun setProgress(progress: Int) {
        binding.seekBar.progress = progress
    }
}
