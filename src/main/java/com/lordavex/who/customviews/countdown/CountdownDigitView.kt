/*
 * Draws a single countdown digit as one text view over a fixed digit background drawable; callers
 * pass either a number or a character.
 */
package com.lordavex.who.customviews.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.databinding.ViewCountdownDigitBinding
import kotlin.jvm.JvmOverloads

internal class CountdownDigitView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val digitBinding =
        ViewCountdownDigitBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        background = ContextCompat.getDrawable(context, R.drawable.background_digit)
    }

    // This adds to the character code, so 0–9 map to '0'–'9' (for example, 7 becomes '7'). Other
    // values give non-digit characters.
    fun setDigit(digit: Int) {
        setDigit('0' + digit)
    }

    fun setDigit(char: Char) {
        digitBinding.textDigit.text = char.toString()
    }
}
