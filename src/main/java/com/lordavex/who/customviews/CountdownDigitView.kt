/*
 * Single-character digit view that inflates its layout into itself and shows whatever character it
 * is handed.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lordavex.who.databinding.ViewCountdownDigitBinding

class CountdownDigitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child.
     */
    private val binding = ViewCountdownDigitBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDigit(digit: Int) {
        setDigit('0' + digit)
    }

    fun setDigit(digit: Char) {
        binding.textDigit.setText(digit.toString())
    }
}
