/*
 * Shows a padded banner with a message and, for new-follower events, a secondary line and a
 * favorite button, then hides it automatically after ten seconds. Each show method first calls
 * hideNotification to stop any running countdown. It then fills the views and restarts the shared
 * timer, whose onFinish calls hideNotification again. Callers wire and style the favorite button
 * separately through its click listener, enabled flag and favorite state setters.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.core.extension.dpToPx
import com.lordavex.who.customviews.storyview.utils.hide
import com.lordavex.who.customviews.storyview.utils.show
import com.lordavex.who.databinding.ViewInCallNotificationBinding
import com.lordavex.who.model.websocket.NewFavoriteInAppNotificationData

class InCallNotificationView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attributeSet, defStyleAttr) {

    companion object {
        /**
         * 10 * 1_000L is 10,000 ms. Ticks arrive every 1,000 ms, but onTick does nothing, so only
         * the finish matters.
         */
        private const val AUTO_HIDE_MILLIS = 10 * 1_000L
        private const val COUNTDOWN_INTERVAL = 1_000L
    }

    /**
     * The layout is inflated with attachToParent set to true, so its views become children of this
     * view.
     */
    private val binding: ViewInCallNotificationBinding = ViewInCallNotificationBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val timer = object : CountDownTimer(AUTO_HIDE_MILLIS, COUNTDOWN_INTERVAL) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            hideNotification()
        }

    }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )

        // 8 dp is converted to pixels for the current density and truncated to whole pixels, then
        // used on all four sides.
        val desiredPadding = 8.dpToPx(context).toInt()
        setPadding(desiredPadding, desiredPadding, desiredPadding, desiredPadding)
        orientation = VERTICAL
        gravity = Gravity.CENTER

        val backgroundDrawable =
            ContextCompat.getDrawable(context, R.drawable.background_in_app_notification)
        background = backgroundDrawable
    }

    private fun startTimer() {
        timer.start()
    }

    fun hideNotification() {
        hide()
        timer.cancel()
    }

    fun setFavoriteButtonClickListener(onClickListener: OnClickListener) {
        binding.buttonFavorite.setOnClickListener(onClickListener)
    }

    fun setFavoriteButtonEnabled(isEnabled: Boolean) {
        binding.buttonFavorite.isEnabled = isEnabled
    }

    fun setFavoriteState(isFavorite: Boolean) {
        binding.buttonFavorite.apply {
            val favoriteButtonDrawable = if (isFavorite) {
                R.drawable.ic_favorite_button_full
            } else {
                R.drawable.ic_favorite_button
            }
            setImageResource(favoriteButtonDrawable)

            // The filled icon is multiplied by the primary color and the outline icon by white.
            val colorFilter = ContextCompat.getColor(
                context, if (isFavorite) R.color.app_primary_color else R.color.white
            )

            setColorFilter(colorFilter, PorterDuff.Mode.MULTIPLY)
        }
    }

    fun showFavoriteNotification(data: NewFavoriteInAppNotificationData) {
        // This cancels any running countdown, so the new message gets the full ten seconds before
        // it auto-hides.
        hideNotification()
        show()
        binding.textNotificationMessage.text =
            resources.getString(R.string.who_user_followed_you, data.user.name)
        binding.textNotificationSecondaryMessage.text =
            resources.getString(R.string.who_follow_back)

        binding.textNotificationSecondaryMessage.show()
        binding.buttonFavorite.show()

        startTimer()
    }

    fun showNotification(message: String) {
        hideNotification()
        show()
        binding.textNotificationMessage.text = message
        binding.textNotificationSecondaryMessage.hide()
        binding.buttonFavorite.hide()

        startTimer()
    }
}
