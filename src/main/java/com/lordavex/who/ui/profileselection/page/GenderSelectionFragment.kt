/*
 * Screen step where the user picks male or female on the shared ProfileSelectionViewModel. Tapping
 * either label shows that option's check image, hides the other and sends the gender code to the
 * view model. The continue button then asks the view model to move on.
 */
package com.lordavex.who.ui.profileselection.page

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.lordavex.who.R
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.databinding.FragmentSelectionGenderBinding
import com.lordavex.who.ui.profileselection.ProfileSelectionViewModel
import com.lordavex.who.ui.profileselection.ProfileSelectionViewState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GenderSelectionFragment : Hilt_GenderSelectionFragment<ProfileSelectionViewModel, ProfileSelectionViewState, FragmentSelectionGenderBinding>() {

    override val layoutResId: Int
        get() = R.layout.fragment_selection_gender

    override val shouldHandleLoadingState: Boolean
        get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // The progress view is shown only when viewModel.isExistingUser is true and is hidden
            // otherwise.
            viewSignUpProgress.isVisible = viewModel.isExistingUser

            // Continue goes through setSingleOnClickListener, while the two gender labels below
            // use plain click listeners.
            buttonContinue.setSingleOnClickListener {
                viewModel.onGenderContinue()
            }

            textViewMale.setOnClickListener {
                onGenderSelection(1)
            }

            textViewFemale.setOnClickListener {
                onGenderSelection(2)
            }
        }
    }

    // gender: 1 = male, 2 = female
    private fun onGenderSelection(gender: Int) {
        // A code other than 1 or 2 matches no branch, so neither image changes, but it still
        // reaches updateGender.
        when (gender) {
            2 -> {
                binding?.apply {
                    imageViewSelectedFemale.visibility = View.VISIBLE
                    imageViewSelectedMale.visibility = View.GONE
                }
            }
            1 -> {
                binding?.apply {
                    imageViewSelectedFemale.visibility = View.GONE
                    imageViewSelectedMale.visibility = View.VISIBLE
                }
            }
        }
        // This runs after the images are toggled. For example, tapping the female label hides the
        // male image and then sends 2.
        viewModel.updateGender(gender)
    }

}
