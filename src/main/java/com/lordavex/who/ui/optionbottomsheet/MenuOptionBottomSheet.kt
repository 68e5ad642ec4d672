/*
 * Shows a bottom-sheet dialog of menu options and hands the tapped option to a listener. show()
 * packs the options and the tutorial flag into the arguments Bundle, and the lazy properties read
 * them back; the view is inflated only for a non-empty list. Once the view exists, the list goes
 * to the flow view and, if requested, a camera-then-mic tutorial runs over the matching option
 * views. Closing each tutorial step records it in KeyValueStorage, and onDestroyView drops the
 * listener and clears any tutorial.
 */
package com.lordavex.who.ui.optionbottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lordavex.who.R
import com.lordavex.who.customviews.tutorialui.OnTutorialClosedListener
import com.lordavex.who.customviews.tutorialui.SpeechBalloonRotation
import com.lordavex.who.customviews.tutorialui.TutorialAreaShape
import com.lordavex.who.customviews.tutorialui.TutorialManager
import com.lordavex.who.customviews.tutorialui.TutorialStep
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.FragmentOptionsBottomSheetBinding
import com.lordavex.who.model.CameraMicTutorialSteps
import com.lordavex.who.utilities.navigation.showDialogFragment
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MenuOptionBottomSheet : Hilt_MenuOptionBottomSheet() {

    companion object {

        private const val TAG = "OptionBottomSheet"
        private const val PARAM_KEY_OPTIONS = "paramKeyOptions"
        private const val SHOULD_SHOW_TUTORIAL = "shouldShowTutorial"
        private const val TUTORIAL_CORNER_RADIUS = 10F

        fun show(
            fragmentManager: FragmentManager,
            selectListener: MenuOptionSelectListener,
            options: List<MenuOptionItem>,
            shouldShowTutorial: Boolean,
        ) {
            val menuOptionBottomSheet = MenuOptionBottomSheet()

            // putParcelableArrayList needs an ArrayList of Parcelables, hence the copy and the
            // need for every MenuOptionItem to be Parcelable.
            menuOptionBottomSheet.arguments = Bundle().apply {
                putParcelableArrayList(PARAM_KEY_OPTIONS, ArrayList(options))
                putBoolean(SHOULD_SHOW_TUTORIAL, shouldShowTutorial)
            }
            // The listener is a plain field, not part of the arguments, so only this instance
            // holds it; onDestroyView sets it back to null.
            menuOptionBottomSheet.listener = selectListener

            fragmentManager.showDialogFragment(menuOptionBottomSheet, TAG, true)
        }
    }

    private lateinit var binding: FragmentOptionsBottomSheetBinding
    var listener: MenuOptionSelectListener? = null

    @Inject
    lateinit var tutorialManager: Lazy<TutorialManager>

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called here rather than in
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Null or empty options end the sheet at once; returning a null view means onViewCreated
        // never runs, so binding stays uninitialised and initMenuOptionsFlow is never reached.
        if (options.isNullOrEmpty()) {
            dismiss()
            return null
        }

        val window = dialog?.window
        window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.setCanceledOnTouchOutside(true)

        binding = FragmentOptionsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
        // get() creates the TutorialManager if it was never used, then clears any tutorial still
        // drawn over the destroyed views.
        tutorialManager.get().clearTutorial()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMenuOptionsFlow()
    }

    private val options: List<MenuOptionItem>? by lazy {
        arguments?.getParcelableArrayList(PARAM_KEY_OPTIONS)
    }

    /**
     * getBoolean yields false for a missing key, so this is null only when arguments itself is
     * null.
     */
    private val shouldShowTutorial: Boolean? by lazy {
        arguments?.getBoolean(SHOULD_SHOW_TUTORIAL)
    }

    private fun initMenuOptionsFlow() {
        binding.apply {
            menuOptionFlowView.apply {
                options?.let { list ->
                    initOptions(binding.rootConstraintLayout, list)

                    // While a tutorial balloon is up, a tap advances the tutorial instead of
                    // selecting; otherwise the listener gets the option and the sheet closes.
                    onOptionClick = { optionItem ->
                        if (!tutorialManager.get().isBalloonShowing()) {
                            listener?.onMenuOptionSelected(optionItem)
                            dismiss()
                        } else {
                            tutorialManager.get().moveToNext()
                        }
                    }
                }
            }
        }
        // Compared with true because the flag is nullable; null and false both skip the tutorial.
        if (shouldShowTutorial == true) {
            showCameraMicTutorial()
        }
    }

    private fun showCameraMicTutorial() {
        // Either step is null when its option or view is missing; filterNotNull keeps camera
        // before mic, so options holding only SwitchSound give a single mic step.
        val tutorialSteps = ArrayList<TutorialStep?>()
        tutorialSteps.add(getCameraTutorialStep())
        tutorialSteps.add(getMicTutorialStep())
        tutorialManager.get().startTutorial(
            tutorialSteps.filterNotNull(),
            null,
            object : OnTutorialClosedListener {
                // Closing the camera step stores it as shown and moves on to the mic step; closing
                // the mic step stores it and ends the tutorial.
                override fun onClosed(tutorialStep: TutorialStep) {
                    if (tutorialStep.stepOption == CameraMicTutorialSteps.CAMERA_STEP) {
                        keyValueStorage.setVideoChatCameraTutorialShown(true)
                        tutorialManager.get().moveToNext()
                    } else if (tutorialStep.stepOption == CameraMicTutorialSteps.MIC_STEP) {
                        keyValueStorage.setVideoChatMicTutorialShown(true)
                        tutorialManager.get().clearTutorial()
                    }
                }
            },
        )
    }

    private fun getCameraTutorialStep(): TutorialStep? {
        // Only the first ToggleCamera option is used; without one there is no camera step.
        val optionItem = options?.find { it is VideoChatMenuOptionItem.ToggleCamera } ?: return null
        // The item's view id comes from the flow view and is looked up in rootConstraintLayout,
        // the layout passed to initOptions; a missing id or view yields null.
        val targetViewId = binding.menuOptionFlowView.getOptionViewId(optionItem)
        return if (targetViewId == null) {
            null
        } else {
            binding.rootConstraintLayout.findViewById<View>(targetViewId)?.let { targetView ->
                TutorialStep.Builder()
                    .setTargetView(targetView)
                    .setIconResId(R.drawable.ic_videochat_tutorial_camera)
                    .setShape(TutorialAreaShape.Circle)
                    .setTitleRes(R.string.turn_off_camera_tutorial_title)
                    .setDescriptionRes(R.string.turn_off_camera_tutorial_text)
                    .setStepOption(CameraMicTutorialSteps.CAMERA_STEP)
                    .setSpeechBalloonRotation(SpeechBalloonRotation.DOWN_START_MIDDLE)
                    .setCornerRadius(TUTORIAL_CORNER_RADIUS)
                    .setCloseButtonEnabled(true)
                    .build()
            }
        }
    }

    private fun getMicTutorialStep(): TutorialStep? {
        // Same lookup as the camera step, but for the first SwitchSound option and with a DOWN
        // balloon.
        val optionItem = options?.find { it is MenuOptionItem.SwitchSound } ?: return null
        val targetViewId = binding.menuOptionFlowView.getOptionViewId(optionItem)
        return if (targetViewId == null) {
            null
        } else {
            binding.rootConstraintLayout.findViewById<View>(targetViewId)?.let { targetView ->
                TutorialStep.Builder()
                    .setTargetView(targetView)
                    .setIconResId(R.drawable.ic_videochat_tutorial_mic)
                    .setShape(TutorialAreaShape.Circle)
                    .setTitleRes(R.string.turn_off_mic_tutorial_title)
                    .setDescriptionRes(R.string.turn_off_mic_tutorial_text)
                    .setStepOption(CameraMicTutorialSteps.MIC_STEP)
                    .setSpeechBalloonRotation(SpeechBalloonRotation.DOWN)
                    .setCornerRadius(TUTORIAL_CORNER_RADIUS)
                    .setCloseButtonEnabled(true)
                    .build()
            }
        }
    }
}
