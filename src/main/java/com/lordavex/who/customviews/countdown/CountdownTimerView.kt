/*
 * Draws an hours:minutes:seconds countdown from three digit-group children laid out horizontally.
 * During construction, an XML background type chooses black or white label and separator colors
 * for all three groups. setTimer runs a CountDownTimer that fires once a second and splits the
 * remaining milliseconds into hours, minutes and seconds for the groups. When the timer runs out,
 * the timer calls the given listener. cancelTimer stops the timer without calling the listener.
 */
package com.lordavex.who.customviews.countdown

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.lordavex.who.R
import com.lordavex.who.core.extension.getContextColor
import com.lordavex.who.databinding.ViewCountdownTimerBinding
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads

@Suppress("UNUSED")
class CountdownTimerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding =
        ViewCountdownTimerBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var backgroundType: BackgroundType

    // Stays null until setTimer is first called. Only one timer is held at a time.
    private var timer: CountDownTimer? = null

    init {
        orientation = HORIZONTAL

        this.applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        context
            .obtainStyledAttributes(attrs, R.styleable.CountdownTimerView)
            .apply {

                // The attribute selects an entry by position, not by the enum's type field. Both a
                // missing attribute and an out-of-range value give LIGHT.
                backgroundType = BackgroundType
                    .values()
                    .getOrNull(getInt(R.styleable.CountdownTimerView_countdown_background_type, 0))
                    ?: BackgroundType.LIGHT

                applyBackgroundType(backgroundType)
            }
            .recycle()
    }

    // LIGHT backgrounds get black text and DARK backgrounds get white text, applied to every
    // group.
    private fun applyBackgroundType(type: BackgroundType) {
        val unitAndSeparatorColor = context.getContextColor(
            when (type) {
                BackgroundType.LIGHT -> R.color.black
                BackgroundType.DARK -> R.color.white
            }
        )

        binding.countdownDigitGroupHours.setTimeUnitAndSeparatorColors(unitAndSeparatorColor)
        binding.countdownDigitGroupMinutes.setTimeUnitAndSeparatorColors(unitAndSeparatorColor)
        binding.countdownDigitGroupSeconds.setTimeUnitAndSeparatorColors(unitAndSeparatorColor)
    }

    // Each unit subtracts the larger units already counted. For example, 3,723,500 ms gives 1
    // hour, then 62 − 60 = 2 minutes, then 3723 − 120 − 3600 = 3 seconds. The truncating
    // conversions drop the leftover 500 ms.
    internal fun setCountdownDigits(millisLeft: Long) {
        val hours = TimeUnit.MILLISECONDS.toHours(millisLeft)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisLeft) - TimeUnit.HOURS.toMinutes(hours)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisLeft) -
            TimeUnit.MINUTES.toSeconds(minutes) -
            TimeUnit.HOURS.toSeconds(hours)

        binding.countdownDigitGroupHours.setValue(hours.toInt())
        binding.countdownDigitGroupMinutes.setValue(minutes.toInt())
        binding.countdownDigitGroupSeconds.setValue(seconds.toInt())
    }

    fun cancelTimer() {
        timer?.cancel()
    }

    fun setTimer(eventDateMillis: Long, completeListener: () -> Unit) {
        // Cancelling first stops an earlier timer from writing into the same digits alongside the
        // new one.
        timer?.cancel()
        // The value is passed as CountDownTimer's millisInFuture, so the countdown runs that many
        // milliseconds from now, ticking every 1000 ms.
        timer = object : CountDownTimer(eventDateMillis, 1_000L) {

            override fun onTick(millisLeft: Long) {
                setCountdownDigits(millisLeft)
            }

            override fun onFinish() {
                completeListener.invoke()
            }
        }.start()
    }

    // Entries are matched by position; the type field is not read by this view.
    enum class BackgroundType(val type: Int) {

        LIGHT(0),
        DARK(1)
    }
}
