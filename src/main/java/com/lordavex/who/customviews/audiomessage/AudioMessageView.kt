/*
 * Shows one audio message with a play button, seek bar, elapsed/total time, buffering spinner and
 * timestamp, inside one of two inflated layouts chosen by owner state. Playing flag, seek position
 * and total duration live on the bound APIBaseConversationMessage, not in the view. A rebound or
 * reattached view therefore rebuilds its UI from the message. The host's AudioMessageListener does
 * the actual playback and supplies position and duration. Player states arrive through the
 * message's onPlayerStateChangedListener. READY starts a 100 ms main-thread loop
 * (scheduleProgressUpdate to updateProgress) that moves the seek bar while playing. STOPPED and
 * detaching cancel that loop.
 */
package com.lordavex.who.customviews.audiomessage

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.lordavex.who.R
import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.core.extension.formatTime
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.CustomAudioMessageViewBinding
import java.util.Formatter
import java.util.Locale

class AudioMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {



    private val binding: CustomAudioMessageViewBinding =
        CustomAudioMessageViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * All progress ticks are posted here, so removeCallbacksAndMessages(null) stops the polling
     * loop.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var audioMessageListener: AudioMessageListener? = null
    private var ownerState: AudioMessageOwnerState = AudioMessageOwnerState.AUDIO_MESSAGE_MINE
    private var message: APIBaseConversationMessage? = null

    /**
     * These point into whichever half of the binding applyOwnerState chose. init fills them before
     * any other use.
     */
    private var rootLayout: LinearLayout? = null
    private var playButton: ImageButton? = null
    private var seekBar: SeekBar? = null
    private var timeText: TextView? = null
    private var progressBar: ProgressBar? = null
    private var hourText: TextView? = null

    /**
     * Without a bound message, position, playing and duration read as 0, false and 0.
     */
    private val currentSeekbarPosition: Int
        get() = this.message?.currentSeekBarPosition ?: 0

    private val isPlaying: Boolean
        get() {
            val playing = this.message?.isPlaying
            return playing ?: false
        }

    private val totalDuration: Int
        get() {
            val duration = this.message?.audioTotalDuration
            return duration ?: 0
        }

    /**
     * These private extensions only forward to members, so the listener objects below can call
     * them.
     */
    private fun AudioMessageView.getAudioMessageListener(): AudioMessageListener? {
        return this.audioMessageListener
    }

    private fun AudioMessageView.getPlayButton(): ImageButton? {
        return this.playButton
    }

    private fun AudioMessageView.getMainHandler(): Handler {
        return this.handler
    }

    private fun AudioMessageView.updateDurationText(seconds: String?, totalSeconds: String?) {
        this.setDurationText(seconds, totalSeconds)
    }

    private fun AudioMessageView.isPlaying(): Boolean {
        return this.isPlaying
    }

    private fun AudioMessageView.getProgressBar(): ProgressBar? {
        return this.progressBar
    }

    private fun AudioMessageView.getSeekBar(): SeekBar? {
        return this.seekBar
    }

    private fun AudioMessageView.getTotalDurationOf(): Int {
        return this.totalDuration
    }

    private fun AudioMessageView.resetPlaybackOf(playing: Boolean) {
        this.resetPlayback(playing)
    }

    private fun AudioMessageView.setSeekPositionOf(position: Int) {
        this.setCurrentSeekBarPosition(position)
    }

    private fun AudioMessageView.formatTimeOf(time: Int?): String? {
        return this.formatTime(time)
    }

    private fun AudioMessageView.scheduleProgressOf() {
        this.scheduleProgressUpdate()
    }

    /**
     * Toggles on the message's stored flag. Play needs a bound message. Stop always notifies the
     * listener, and the flag write is a no-op without a message.
     */
    private fun AudioMessageView.onPlayButtonClicked(view: View?) {
        if (!this.isPlaying()) {
            this.message?.let {
                this.getAudioMessageListener()?.onPlayAudioMessageClicked(it)
                this.setIsPlaying(true)
                this.getPlayButton()?.setImageResource(R.drawable.ic_pause_white_24dp)
            }
        } else {
            this.getAudioMessageListener()?.onStopAudioMessageClicked()
            this.getPlayButton()?.setImageResource(R.drawable.ic_play_arrow_white_24dp)
            this.setIsPlaying(false)
        }
    }

    /**
     * Each tick reads position and duration from the listener and stores the duration on the
     * message. It reschedules itself only while playing, so the loop ends on the first tick after
     * isPlaying turns false. Example: 65000 of 200000 ms shows "01:05" and "03:20".
     */
    private fun AudioMessageView.updateProgress() {
        val position: Int? = this.getAudioMessageListener()?.currentPosition
        val totalDurationSeconds: String? =
            this.getAudioMessageListener()?.duration?.let{
                this.formatTimeOf(it)
            }

        this.getAudioMessageListener()?.duration?.let{
            this.setTotalDuration(it)
        }

        if (this.isPlaying()) {
            position?.let {
                this.getSeekBar()?.progress = position
                this.setSeekPositionOf(position)
            }

            val currentDurationSeconds: String? =
                position?.let {
                    this.formatTimeOf(it)
                }
            this.updateDurationTextOf(currentDurationSeconds, totalDurationSeconds)
            this.scheduleProgressOf()

        } else {
            this.getPlayButton()?.setImageResource(R.drawable.ic_play_arrow_white_24dp)
        }
    }

    private fun updateDurationTextOf(currentDurationSeconds: String?, totalDurationSeconds: String?) {
        this.updateDurationText(currentDurationSeconds,totalDurationSeconds)
    }

    /**
     * Only the end of a drag acts. While playing, the progress goes to the listener as a seek.
     * While paused, it is only stored and shown, and only once a total duration is known.
     */
    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (this@AudioMessageView.isPlaying()) {
                this@AudioMessageView.getAudioMessageListener()?.onSeekToPositionAudioMessage(seekBar.progress.toLong())

            } else {
                if (this@AudioMessageView.getTotalDurationOf() != 0) {
                    this@AudioMessageView.setSeekPositionOf(seekBar.progress)
                    val seconds = this@AudioMessageView.formatTimeOf(seekBar.progress)
                    val totalSeconds = this@AudioMessageView.formatTimeOf(this@AudioMessageView.getTotalDurationOf())
                    this@AudioMessageView.updateDurationTextOf(seconds, totalSeconds)
                }
            }
        }
    }

    /**
     * Property initializers run in declaration order, so seekBarChangeListener already exists when
     * bindClickListeners uses it here.
     */
    init {
        this.setAudioMessageOwnerState(this.ownerState)
    }

    private fun setDurationText(seconds :String?, totalSeconds :String?) {
        val durationFormat = resources.getString(R.string.voice_message_duration_text)
        val formattedTime = String.format(durationFormat, seconds, totalSeconds)
        this.timeText?.text = formattedTime
    }

    private fun bindClickListeners() {
        this.playButton?.setOnClickListener { view: View? ->
            this.onPlayButtonClicked(view)
        }
        this.seekBar?.setOnSeekBarChangeListener(seekBarChangeListener)
    }



    /**
     * Always shows the play icon, even when playing is true.
     */
    private fun resetPlayback(playing: Boolean) {
        this.seekBar?.progress = 0
        this.timeText?.text = resources.getString(R.string.recording_start_time)
        this.setIsPlaying(playing)
        this.playButton?.setImageResource(R.drawable.ic_play_arrow_white_24dp)
    }

    /**
     * Turns milliseconds into a clock string. 65000 gives 65 s and "01:05". 3725000 gives 1 h 2
     * min 5 s and "1:02:05". Null gives null.
     */
    private fun formatTime(integer: Int?): String? {
        if (integer == null) return null
        val stringBuilder = StringBuilder()
        val formatter = Formatter(stringBuilder, Locale.getDefault())
        val totalSeconds = integer / 1000
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600

        stringBuilder.setLength(0)

        return if (hours > 0) {
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            formatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    private fun setCurrentSeekBarPosition(position: Int) {
        this.message?.currentSeekBarPosition = position
    }

    private fun setIsPlaying(playing: Boolean) {
        this.message?.isPlaying = playing
    }

    /**
     * Replaces any earlier listener on the message. READY takes the seek bar max from the
     * listener's duration (0 if there is none). STOPPED cancels pending ticks but leaves the
     * stored playing flag as it is.
     */
    private fun setPlayerListener(message: APIBaseConversationMessage) {
        message.onPlayerStateChangedListener = object : OnPlayerStateChangedListener {
            override fun onPlayerStateChanged(state: AudioPlayerState) {
                state?.let {
                    when (it) {
                        AudioPlayerState.BUFFERING -> {
                            this@AudioMessageView.getProgressBar()?.show()
                        }

                        AudioPlayerState.READY -> {
                            // Prepared
                            this@AudioMessageView.getSeekBar()?.max =
                                this@AudioMessageView.getAudioMessageListener()?.duration ?: 0
                            this@AudioMessageView.scheduleProgressOf()
                            this@AudioMessageView.getProgressBar()?.hide()
                        }

                        AudioPlayerState.ENDED -> {
                            // Reset when playback ends
                            this@AudioMessageView.setSeekPositionOf(0)
                            this@AudioMessageView.resetPlaybackOf(false)
                        }

                        AudioPlayerState.STOPPED -> {
                            this@AudioMessageView.getMainHandler().removeCallbacksAndMessages(null)
                            this@AudioMessageView.getPlayButton()?.setImageResource(R.drawable.ic_play_arrow_white_24dp)
                        }

                        else -> { }
                    }
                }
            }
        }
    }

    private fun setTotalDuration(duration: Int) {
        this.message?.audioTotalDuration = duration
    }

    /**
     * Click listeners are bound after the widget references switch, so they attach to the half
     * that is now visible.
     */
    private fun applyOwnerState() {
        when (this.ownerState) {
            AudioMessageOwnerState.AUDIO_MESSAGE_MINE -> {
                this.rootLayout = this.binding.rootView
                this.playButton = this.binding.buttonPlay
                this.seekBar = this.binding.seekBar
                this.timeText = this.binding.textviewTime
                this.progressBar = this.binding.progressbarAudio
                this.hourText = this.binding.hourTextview

                this.binding.layoutMine.visibility = View.VISIBLE
                this.binding.layoutAdressee.visibility = View.GONE
            }

            AudioMessageOwnerState.AUDIO_MESSAGE_ADDRESSEE -> {
                this.rootLayout = this.binding.rootViewSecond
                this.playButton = this.binding.buttonPlaySecond
                this.seekBar = this.binding.seekBarSecond
                this.timeText = this.binding.textviewTimeSecond
                this.progressBar = this.binding.progressbarAudioSecond
                this.hourText = this.binding.hourTextviewSecond

                this.binding.layoutMine.visibility = View.GONE
                this.binding.layoutAdressee.visibility = View.VISIBLE
            }
        }
        this.bindClickListeners()
    }

    fun setAudioMessageListener(listener: AudioMessageListener) {
        this.audioMessageListener = listener
    }

    fun setAudioMessageOwnerState(ownerState: AudioMessageOwnerState) {
        this.ownerState = ownerState
        this.applyOwnerState()
    }
    private fun scheduleProgressUpdate() {
        handler.postDelayed({
            this@AudioMessageView.updateProgress()
        }, 100)
    }

    /**
     * State is restored only when both duration and position are nonzero. When paused, the bar and
     * text are refilled. When playing, the pause icon shows and the loop restarts, so the next
     * tick fills the bar. Otherwise the widgets are left untouched.
     */
    private fun bindMessage(message: APIBaseConversationMessage) {
        this.setPlayerListener(message)
        this.hourText?.text = message.getTimestampDate().formatTime(context)
        if (this.totalDuration != 0 && this.currentSeekbarPosition != 0
            && message.isPlaying == false) {
            // Update SeekBar and TextView with seekposition and totalduration
            this.seekBar?.max = this.totalDuration
            this.seekBar?.progress = this.currentSeekbarPosition
            this.setDurationText(this.formatTime(this.currentSeekbarPosition), this.formatTime(this.totalDuration))

        } else if (this.totalDuration != 0 && this.currentSeekbarPosition != 0
            && message.isPlaying == true) {
            // Restore the playing UI and resume progress updates
            this.seekBar?.max = this.totalDuration
            this.playButton?.setImageResource(R.drawable.ic_pause_white_24dp)
            this.scheduleProgressUpdate()
        }
    }

    /**
     * Re-installs the state listener that onDetachedFromWindow removed.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.message?.let {
            this.bindMessage(it)
        }
    }

    /**
     * resetPlayback keeps the stored flag, so a later bindMessage can still restore the playing
     * UI.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.handler.removeCallbacksAndMessages(null)
        this.message?.onPlayerStateChangedListener = null
        this.resetPlaybackOf(this.isPlaying)
    }

    fun setAudioData(audioData: APIBaseConversationMessage) {
        this.message = audioData
        this.bindMessage(audioData)
    }
}
