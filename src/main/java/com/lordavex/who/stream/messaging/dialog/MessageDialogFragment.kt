/*
 * Shows a chat message in a dialog with its author's name and lets the user ask for a translation.
 * newInstance packs the message details into arguments, onCreate reads them back, and
 * onViewCreated fills the views through the lazily bound binding and starts observing view-model
 * events. Tapping translate shows progress and asks the view model to translate by message id; a
 * TranslatedMessage event hands the text to the injected translation manager, whose success
 * callback restyles the message. A StreamError event or a failed translation re-enables the button
 * and shows a toast.
 */
package com.lordavex.who.stream.messaging.dialog

import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.lordavex.who.R
import com.lordavex.who.api.APIError
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.model.FunctionError
import com.lordavex.who.utilities.EventObserver
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LiveStreamEvent
import com.lordavex.who.utilities.LiveStreamMessageTranslationManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class MessageDialogFragment : Hilt_MessageDialogFragment(R.layout.fragment_message_dialog) {

    /**
     * Read through the delegate on each access; it is null once the view lifecycle is destroyed,
     * hence the safe calls below.
     */
    private val binding get() = bindingDelegate.value
    private val viewModel: MessageDialogViewModel by viewModels()

    /**
     * These fields are filled from the arguments in onCreate; a missing key leaves an empty
     * string, or false for the flag.
     */
    private var userId: String = ""
    private var userName: String = ""
    private var message: String = ""
    private var translatedMessage: String = ""
    private var messageId: String = ""
    private var peerId: String = ""
    private var livestreamId: String = ""
    private var isStreamingMessage: Boolean = false

    @Inject
    lateinit var liveStreamMessageTranslationManager: LiveStreamMessageTranslationManager

    private val bindingDelegate = MessageDialogBindingLazy(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window feature is requested as soon as the dialog exists, since a dialog window
        // rejects feature requests once its content has been set.
        val window: Window? = dialog.window
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        userId = requireArguments().getString(ARG_USER_ID, "")
        userName = requireArguments().getString(ARG_USER_NAME, "")
        message = requireArguments().getString(ARG_MESSAGE, "")
        messageId = requireArguments().getString(ARG_MESSAGE_ID, "")
        peerId = requireArguments().getString(ARG_PEER_ID, "")
        livestreamId = requireArguments().getString(ARG_LIVESTREAM_ID, "")
        translatedMessage = requireArguments().getString(ARG_TRANSLATE_MESSAGE, "")
        isStreamingMessage = requireArguments().getBoolean(ARG_IS_STREAMING_MESSAGE, false)
    }

    companion object {
        private const val ARG_USER_ID = "user_id"
        private const val ARG_USER_NAME = "user_name"
        private const val ARG_MESSAGE = "message"
        private const val ARG_MESSAGE_ID = "message_id"
        private const val ARG_PEER_ID = "peer_id"
        private const val ARG_LIVESTREAM_ID = "livestream_id"
        private const val ARG_TRANSLATE_MESSAGE = "translated_message"
        private const val ARG_IS_STREAMING_MESSAGE = "is_streaming_message"

        fun newInstance(
            userId: String,
            liveStreamId: String,
            messageId: String,
            peerId: String,
            username: String,
            message: String,
            translatedText: String
        ): MessageDialogFragment {
            val args = Bundle().apply {
                putString(ARG_USER_ID, userId)
                putString(ARG_LIVESTREAM_ID, liveStreamId)
                putString(ARG_MESSAGE_ID, messageId)
                putString(ARG_PEER_ID, peerId)
                putString(ARG_USER_NAME, username)
                putString(ARG_MESSAGE, message)
                putString(ARG_TRANSLATE_MESSAGE, translatedText)
                // The factory always sets this flag to true; only a fragment built without this
                // key reads false.
                putBoolean(ARG_IS_STREAMING_MESSAGE, true)
            }
            return MessageDialogFragment().apply {
                arguments = args
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        // Observing with viewLifecycleOwner stops delivery when the dialog's view is destroyed.
        viewModel.event.observe(viewLifecycleOwner, EventObserver(::eventHandler))
    }

    private fun eventHandler(eventType: EventType) {
        when (eventType) {
            is LiveStreamEvent.StreamError -> {
                hideProgress()
                // Re-enables the translate button that was made unclickable on tap, so the user
                // can retry.
                binding?.messageDialogTranslate?.isClickable = true
                eventType.error?.let { errorData ->
                    handleError(errorData)
                }
            }
            is LiveStreamEvent.TranslatedMessage -> {
                // Any other event type is ignored by the else branch.
                translateText(eventType.translation.translatedText)
            }
            else -> {}
        }
    }

    private fun handleError(errorData: FunctionError) {
        Timber.d("handleError::errorCode: ${errorData.apiErrorCode}, message: ${errorData.message}")
        when {
            // The server's message is shown only when it is non-empty and the code is not
            // APIError.ERROR_CODE_5; an empty message or ERROR_CODE_5 both fall back to the
            // generic error string.
            errorData.message.isNullOrEmpty().not()
                .and(errorData.apiErrorCode != APIError.ERROR_CODE_5) -> {
                Toast.makeText(requireContext(), errorData.message, Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(requireContext(), R.string.error_occurred, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun hideProgress() {
        // Callbacks can arrive after the view or activity is gone, so the method returns early
        // instead of touching views.
        if (isDetached || view == null || activity == null) return
        binding?.apply {
            messageDialogProgress?.hide()
        }
    }

    private fun isProgressVisible(): Boolean {
        if (isDetached || view == null || activity == null) return false
        binding?.apply {
            // This return leaves the whole method from inside apply; the false below covers a null
            // binding.
            return messageDialogProgress?.visibility == View.VISIBLE
        }
        return false
    }

    private fun initUI() {
        binding?.apply {
            messageDialogUsername.text = userName
            messageDialogMessage.text = message

            messageDialogReport.setOnClickListener {
                openReportDialog()
            }

            messageDialogTranslate.setOnClickListener {
                // The button is disabled before the check, so repeated taps cannot start a second
                // request; it is re-enabled only by the StreamError or translation-failure paths.
                it.isClickable = false
                if (!isProgressVisible()) {
                    showProgress()
                    viewModel.translateMessage(messageId)
                }
            }

            messageDialogReport.hide()
        }
    }

    private fun openReportDialog() {
        if (isStreamingMessage) {
            ArrayList<Any>()
            ArrayList<Any>()
        }
    }

    private fun showProgress() {
        if (isDetached || view == null || activity == null) return
        binding?.apply {
            messageDialogProgress.show()
        }
    }

    private fun translateText(text: String?) {
        // The activity null check comes first, so requireActivity is called only when an activity
        // is attached.
        if ((activity != null && requireActivity().isDestroyed) || isDetached) return
        // An empty translation only ends progress; the button stays unclickable.
        if (text.isNullOrEmpty()) {
            hideProgress()
            return
        }
        // Both callbacks hide progress, but only failure makes the button clickable again and
        // toasts the exception message.
        liveStreamMessageTranslationManager.translate(text,
            successListener =
            {
                if (isDetached || view == null || activity == null) return@translate
                binding?.apply {
                    // On success the message is replaced by the translated text and coloured,
                    // while the translate label and icon are greyed out. The button is left
                    // unclickable, so a message can be translated only once per dialog.
                    messageDialogMessage.text = it
                    messageDialogMessage.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.picton_blue
                        )
                    )
                    messageDialogTranslate.text = getString(R.string.translated)
                    messageDialogTranslate.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.nobel
                        )
                    )
                    // MULTIPLY tints the icon with the grey colour while keeping its shape.
                    messageDialogTranslateImage.setColorFilter(
                        ContextCompat.getColor(requireContext(), R.color.nobel),
                        PorterDuff.Mode.MULTIPLY
                    )
                    hideProgress()
                }
            },
            failListener = { e ->
                if (isDetached || view == null || activity == null) return@translate
                hideProgress()
                binding?.messageDialogTranslate?.isClickable = true
                context.showToast(e.message)
            }
        )
    }
}
