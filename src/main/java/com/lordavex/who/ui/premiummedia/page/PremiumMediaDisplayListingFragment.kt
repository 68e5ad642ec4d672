/*
 * Shows the media list from the premium media model held by the view model, and opens a single
 * item when it is tapped. On each view creation, initUi reads viewModel.premiumMediaDisplayModel.
 * If the model is null, the screen navigates back and stops there. Otherwise it sets up the
 * RecyclerView with a lazily built adapter, the back button and the header texts. The fragment is
 * also the adapter's click listener, so a tap comes back through onItemClicked and navigates with
 * the chosen APIPremiumMedia.
 */
package com.lordavex.who.ui.premiummedia.page

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.who.R
import com.lordavex.who.api.APIPremiumMedia
import com.lordavex.who.core.extension.runSafely
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.core.extension.setPremiumMediaText
import com.lordavex.who.databinding.FragmentPremiumMediaDisplayListingBinding
import com.lordavex.who.ui.premiummedia.PremiumMediaDisplayViewModel
import com.lordavex.who.ui.premiummedia.adapter.PremiumMediaDisplayListAdapter
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class PremiumMediaDisplayListingFragment : Hilt_PremiumMediaDisplayListingFragment<
    PremiumMediaDisplayViewModel,
    FragmentPremiumMediaDisplayListingBinding
>(), PremiumMediaDisplayListAdapter.PremiumMediaDisplayClickListener {

    override val layoutResId = R.layout.fragment_premium_media_display_listing

    // The adapter is created once per fragment instance, so its list outlives a destroyed and
    // recreated view.
    private val mediaDisplayListAdapter: PremiumMediaDisplayListAdapter by lazy {
        PremiumMediaDisplayListAdapter(this)
    }

    private fun initUi() {
        // A null model leaves nothing to show. The return exits initUi itself, so none of the
        // binding setup runs after goToBack.
        val premiumMediaDisplayModel = viewModel.premiumMediaDisplayModel
            ?: run {
                goToBack()
                return
            }
        // When binding is null, the whole UI setup is skipped silently.
        binding?.apply {
            recyclerViewMediaList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = mediaDisplayListAdapter
            }
            buttonBack.setSingleOnClickListener { goToBack() }
            textViewSenderName.text = premiumMediaDisplayModel.albumOwnerName
            textViewNumberOfPhotosAndVideos.setPremiumMediaText(premiumMediaDisplayModel.mediaList)
            // Only fill the list once so a recreated view keeps the adapter's current content
            if (mediaDisplayListAdapter.currentList.isEmpty()) {
                mediaDisplayListAdapter.submitList(premiumMediaDisplayModel.mediaList)
            }
        }
    }

    override fun onItemClicked(media: APIPremiumMedia) {
        Timber.d("onItemClicked is triggered for media: $media")
        runSafely {
            // The tapped item becomes the premiumMedia argument, which the destination reads back
            // through PremiumMediaDisplayFragmentArgs.
            PremiumMediaDisplayListingFragmentDirections.navigateToPremiumMediaDisplayFragment(media)
                .also { findNavController().navigate(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This also runs when the view is rebuilt, for example after returning from the detail
        // screen, and the empty-list check inside keeps it from resubmitting the list.
        initUi()
    }
}
