/*
 * Screen step where the user types a name. Each text change sends the whole current text to the
 * shared view model, and continue calls onNameContinue. A ShowUsernameWarning event shows an OK
 * dialog with its message and empties the field. The keyboard is hidden as the view is torn down.
 */
package com.lordavex.who.ui.profileselection.page

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.lordavex.who.R
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.core.extension.showOkDialog
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentSelectionNameBinding
import com.lordavex.who.ui.profileselection.ProfileSelectionViewEvent
import com.lordavex.who.ui.profileselection.ProfileSelectionViewModel
import com.lordavex.who.ui.profileselection.ProfileSelectionViewState
import com.lordavex.who.utilities.KeyboardUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NameSelectionFragment : Hilt_NameSelectionFragment<ProfileSelectionViewModel, ProfileSelectionViewState, FragmentSelectionNameBinding>() {

    override val layoutResId: Int
        get() = R.layout.fragment_selection_name

    override val shouldHandleLoadingState: Boolean
        get() = true

    override fun onDestroyView() {
        // This runs before super.onDestroyView, so the root view is read from binding first. If
        // binding is already null, nothing is hidden.
        binding?.root?.let { KeyboardUtil.hideKeyboard(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            viewSignUpProgress.isVisible = viewModel.isExistingUser

            buttonContinue.setSingleOnClickListener {
                viewModel.onNameContinue()
            }

            // Only onTextChanged does any work; the before and after callbacks are left empty.
            edittextName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                    // The full text is sent on every change, not just the edit. For example,
                    // typing "Al" sends "A" and then "Al". A null sequence would be sent as the
                    // text "null" by Kotlin's nullable toString.
                    viewModel.updateName(sequence.toString())
                }
            })
        }
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)

        when (event) {
            is ProfileSelectionViewEvent.ShowUsernameWarning -> {
                showOkDialog(activity, event.message, false)
                // Clearing the text fires onTextChanged above, so the view model also receives an
                // empty name.
                binding?.edittextName?.text?.clear()
            }
        }
    }

}
