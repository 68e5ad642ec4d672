/*
 * Shows chat settings as a bottom sheet of checkboxes that are built once from the view state and
 * then kept in step with the view model's options flow. onViewCreated starts collecting that flow
 * before calling initChatSettings, and onViewState fills the empty container with one CheckBox per
 * option, tagged with its code. A click sends the code and the new checked state to the view
 * model. Later flow emissions find each box by its tag and change only its checked state.
 */
package com.lordavex.who.ui.optionbottomsheet.chatsettings

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.lordavex.who.R
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.utilities.toPx
import com.lordavex.who.core.extension.updateMargins
import com.lordavex.who.databinding.BottomSheetChatSettingsBinding
import com.lordavex.who.utilities.navigation.showDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class ChatSettingsOptionBottomSheet :
    Hilt_ChatSettingsOptionBottomSheet<ChatSettingsViewModel, ChatSettingsState, BottomSheetChatSettingsBinding>() {

    override val layoutResId: Int = R.layout.bottom_sheet_chat_settings

    companion object {
        private const val TAG = "MenuOptionBottomSheet"
        private const val OPTIONS_KEY = "OptionsKey"

        /**
         * Computed once when the companion loads and used for both the margins and the padding of
         * every checkbox.
         */
        private val checkBoxMarginPx = 6.toPx()

        fun show(fm: FragmentManager) {
            fm.showDialogFragment(ChatSettingsOptionBottomSheet(), TAG, true)
        }
    }

    private fun addOptionViews(options: List<ChatSettingsOptions>) {
        binding?.linearLayoutOptionsContainer?.let {
            // Because of this guard the boxes are built only once per view, so later states cannot
            // add or remove boxes. If the first state has no options, the container stays empty
            // and a later state can still build them.
            if (it.childCount == 0) {
                options.forEach { menuOption ->
                    createOptionView(
                        title = menuOption.translation,
                        isChecked = menuOption.isSelected,
                        code = menuOption.code,
                    )?.let { checkBox ->
                        it.addView(checkBox)
                    }
                }
            }
        }
    }

    private fun createOptionView(
        title: String,
        isChecked: Boolean,
        code: Int,
    ): CheckBox? {
        // Returns null when the fragment has no context, and addOptionViews then skips that
        // option.
        val context = context ?: return null
        // The view never reads isMultiSelectAllowed, so each box toggles on its own and a click
        // only reports to the view model.
        val checkBox = CheckBox(context, null, R.attr.radioButtonStyle).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            text = title
            setTextColor(
                ContextCompat.getColor(context, R.color.white),
            )
            buttonDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.circular_app_checkbox_background,
            )
            updateMargins(checkBoxMarginPx, checkBoxMarginPx, checkBoxMarginPx, checkBoxMarginPx)
            setPadding(checkBoxMarginPx, checkBoxMarginPx, checkBoxMarginPx, checkBoxMarginPx)
            this.isChecked = isChecked

            // getOptionViewByCode matches this boxed Int tag with ==, so if two options share a
            // code, only the first box is found.
            tag = code
            // CompoundButton toggles itself before it calls the click listener, so isChecked
            // already holds the new value here.
            setOnClickListener {
                viewModel.onOptionSelectionChanged(code, (it as? CheckBox)?.isChecked ?: false)
            }
        }

        return checkBox
    }

    /**
     * Scans the children in order and returns null if the binding or container is missing, if no
     * tag matches, or if the match is not a CheckBox.
     */
    private fun getOptionViewByCode(code: Int): CheckBox? {
        return binding?.linearLayoutOptionsContainer?.let { container ->
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                if (child.tag == code) {
                    return@let child as? CheckBox
                }
            }
            null
        }
    }

    private fun observeOptions() {
        collectInFragment(
            viewModel.optionsSharedFlow,
            minActiveState = Lifecycle.State.CREATED,
        ) { updatedOptions ->
            Timber.d("updated options: $updatedOptions")
            // An emission that arrives before addOptionViews has built the boxes finds no views
            // and changes nothing.
            updateOptionSelections(updatedOptions)
        }
    }

    private fun updateOptionSelections(options: List<ChatSettingsOptions>) {
        options.forEach { menuOption ->
            getOptionViewByCode(menuOption.code)?.apply {
                // Setting isChecked in code does not fire the OnClickListener, so this update does
                // not report back to the view model.
                this.isChecked = menuOption.isSelected
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The collector is registered first so that options emitted during initChatSettings reach
        // it even if the flow does not replay.
        observeOptions()
        viewModel.initChatSettings()
    }

    override fun onViewState(state: ChatSettingsState) {
        super.onViewState(state)
        addOptionViews(state.options)
    }
}
