/*
 * Shows a fixed 160x160dp view whose scanner image starts spinning with the rotate animation as
 * soon as the view is constructed, so no call is needed to start it.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.lordavex.who.R
import com.lordavex.who.core.extension.dpToPx
import com.lordavex.who.databinding.ViewAnimationSupervisedCallBinding

class SupervisedCallAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val binding: ViewAnimationSupervisedCallBinding = ViewAnimationSupervisedCallBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        layoutParams = LayoutParams(
            160.dpToPx(context).toInt(),
            160.dpToPx(context).toInt()
        )

        startScannerAnimation()
    }

    private fun startScannerAnimation() {
        binding.imageScanner.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate))
    }
}
