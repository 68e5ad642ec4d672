/*
 * Screen step where the user picks a language region from a list held by the shared view model.
 * The adapter is made with the fragment and reports the id of each tapped region to the view
 * model. The list is filled from the view model when the view is created and replaced whenever a
 * SetRegionList event arrives. Continue hands off to onLanguageContinue.
 */
package com.lordavex.who.ui.profileselection.page

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.lordavex.who.R
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentSelectionLanguageBinding
import com.lordavex.who.ui.profileselection.LanguageSelectionRegionAdapter
import com.lordavex.who.ui.profileselection.ProfileSelectionViewEvent
import com.lordavex.who.ui.profileselection.ProfileSelectionViewModel
import com.lordavex.who.ui.profileselection.ProfileSelectionViewState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LanguageSelectionFragment : Hilt_LanguageSelectionFragment<ProfileSelectionViewModel, ProfileSelectionViewState, FragmentSelectionLanguageBinding>() {

    override val layoutResId: Int
        get() = R.layout.fragment_selection_language

    override val shouldHandleLoadingState: Boolean
        get() = true

    /**
     * Built once per fragment instance, not once per view, so the same adapter is reattached in
     * each onViewCreated. Items with a null id are ignored.
     */
    private var regionAdapter: LanguageSelectionRegionAdapter = LanguageSelectionRegionAdapter { selectedItem ->
        selectedItem.id?.let { viewModel.updateLanguageRegion(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            viewSignUpProgress.isVisible = viewModel.isExistingUser

            buttonContinue.setSingleOnClickListener {
                viewModel.onLanguageContinue()
            }

            recyclerViewRegions.adapter = regionAdapter
        }

        // This runs after the adapter is attached and loads the current list straight from the
        // view model. A later SetRegionList event replaces it.
        regionAdapter.updateRegionList(viewModel.getLanguageRegionList())
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)

        // Any event other than SetRegionList is left to super, which has already seen it.
        when (event) {
            is ProfileSelectionViewEvent.SetRegionList -> {
                regionAdapter.updateRegionList(event.regionList)
            }
        }
    }

}
