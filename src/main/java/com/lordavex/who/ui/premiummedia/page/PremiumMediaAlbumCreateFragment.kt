/*
 * Shows the album-creation screen: a layered preview of up to three media items, a note field
 * capped by a limit from session settings, and a paged gift picker. onViewCreated copies the album
 * from the shared view model, builds the preview and note field, wires clicks and back handling,
 * creates the gift adapter, requests gifts and then collects them. The picker reports choices
 * through the listener callbacks to the view model, which emits UpdateGiftSelection to redraw the
 * pager. onDestroyView clears the gift list held by the view model.
 */
package com.lordavex.who.ui.premiummedia.page

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import com.google.android.material.tabs.TabLayoutMediator
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.launchRepeatedOnViewLifecycle
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentPremiumMediaAlbumCreateBinding
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionListener
import com.lordavex.who.ui.premiummedia.PremiumMediaEvent
import com.lordavex.who.ui.premiummedia.PremiumMediaState
import com.lordavex.who.ui.premiummedia.PremiumMediaViewModel
import com.lordavex.who.ui.premiummedia.adapter.PremiumMediaGiftViewPagerAdapter
import com.lordavex.who.ui.premiummedia.model.LayeredMediaUiModel
import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PremiumMediaAlbumCreateFragment :
  Hilt_PremiumMediaAlbumCreateFragment<PremiumMediaViewModel, PremiumMediaState, FragmentPremiumMediaAlbumCreateBinding>(),
  GiftSelectionListener {
  private var album: PremiumMediaAlbumCreateModel? = null
  private val layeredMediaViewImageCount = 3
  lateinit var giftsAdapter: PremiumMediaGiftViewPagerAdapter

  @Inject
  lateinit var appSessionManager: AppSessionManager

  override val layoutResId: Int
    get() = R.layout.fragment_premium_media_album_create

  override val shouldHandleLoadingState = true
  private fun collectGiftsFlow() {
    // The adapter receives a one-element list holding the trimmed gift list.
    launchRepeatedOnViewLifecycle(Lifecycle.State.CREATED) {
      // Only the first 8 gifts are shown
      viewModel.giftsStateFlow.collect { giftsAdapter.setData(listOf(it.take(8))) }
    }
  }

  /**
   * Keeps items at indices 0 to 2 that have both a uri and a type, so skipped items are not
   * replaced by later ones. For example, [no uri, A, B, C] gives [A, B] because C sits at index 3.
   */
  private fun getImageList(): List<LayeredMediaUiModel> {
    val items = mutableListOf<LayeredMediaUiModel>()
    album?.mediaList?.forEachIndexed { index, response ->
      val uri = response.uri
      if (uri != null && index < layeredMediaViewImageCount) {
        response.type?.let { items.add(LayeredMediaUiModel(uri, it)) }
      }
    }
    return items
  }

  private fun handleBackPressed() {
    viewModel.backPressed()
  }

  override fun onViewEvent(event: ViewEvent) {
    super.onViewEvent(event)
    when (event) {
      PremiumMediaEvent.UpdateGiftSelection -> giftsAdapter.notifyDataSetChanged()
    }
  }

  private fun initGifts() {
    binding ?.apply {
      giftsAdapter = PremiumMediaGiftViewPagerAdapter(this@PremiumMediaAlbumCreateFragment)
      viewPagerPremiumMediaGift.adapter = giftsAdapter
      TabLayoutMediator(
        indicatorPremiumMediaGiftViewpager,
        viewPagerPremiumMediaGift
      ) { _, _ -> }.attach()
    }
  }

  private fun initOnClickListeners() {
    binding?.apply {
      buttonSend.setSingleOnClickListener { viewModel.handlePremiumMediaAlbum() }
      buttonBack.setSingleOnClickListener { handleBackPressed() }
    }
  }

  private fun initUi() {
    binding?.apply {
      layeredMediaView.bindModels(
        getImageList(),
        viewModel.numberOfPhotos,
        viewModel.numberOfVideos
      )
      // Any existing LengthFilter is removed before the new one is added, so only one length cap
      // applies while other filters stay. If the settings or the limit is null, the layout's
      // defaults are kept.
      appSessionManager.getWelcomeSettings()?.premiumContentSettings?.contentMessageCharLimit?.let { charLimit ->
        textInputLayoutNote.counterMaxLength = charLimit
        textInputEditNote.filters = textInputEditNote.filters
          .toMutableList()
          .apply {
            removeAll { it is InputFilter.LengthFilter }
            add(InputFilter.LengthFilter(charLimit))
          }.toTypedArray()
      }
    }
  }

  /**
   * The gift list is cleared before super.onDestroyView runs.
   */
  override fun onDestroyView() {
    viewModel.clearGiftsList()
    super.onDestroyView()
  }

  override fun onBeforePurchase() {
  }

  override fun onCoinPurchase(isCoinPurchased: Boolean) {
  }

  override fun onGiftSelected(gift: APIGift) {
    viewModel.selectNewGift(gift)
  }

  override fun onDismiss() {
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Must run before initUi, because getImageList reads album.
    album = viewModel.album
    initUi()
    initOnClickListeners()
    // Must run before collectGiftsFlow, because the collector uses the lateinit giftsAdapter.
    initGifts()
    viewModel.getGiftList()

    // Bound to the view lifecycle, so the callback is removed with the view; system back takes the
    // same route as the back button.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      true
    ) {
      handleBackPressed()
    }
    collectGiftsFlow()
  }
}
