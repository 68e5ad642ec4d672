/*
 * Shows the livestream gift picker. Gifts from the view model are split into pages of eight and
 * shown in a ViewPager2 with a tab strip, and the balance label follows the view model's coin
 * LiveData. onViewCreated reads the user and livestream ids, seeds the balance from
 * CoinLimitInfoManager, builds the pager, wires the purchase button and only then starts
 * observing. Picking a gift builds a send request with a fresh UUID and hands it to the parent
 * WatchStreamFragment. The purchase button opens the coin purchase screen and dismisses this
 * overlay.
 */
package com.lordavex.who.stream.fragments.gift

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lordavex.who.R
import com.lordavex.who.api.APIGift
import com.lordavex.who.stream.model.APISendLivestreamGiftRequest
import com.lordavex.who.stream.watcher.fragment.WatchStreamFragment
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.formatNumber
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject

@AndroidEntryPoint
class LivestreamGiftOverlayFragment : Hilt_LivestreamGiftOverlayFragment(), GiftSelectionListener {

    override var getLayoutId: Int = R.layout.fragment_livestream_gift_overlay

    private lateinit var livestreamId: String
    private lateinit var userId: String

    private val viewModel: LivestreamGiftOverlayViewModel by viewModels()

    @Inject
    lateinit var coinInfoManager: CoinLimitInfoManager

    private var totalCoin: Long = 0

    companion object {

        private const val USER_ID = "user_id"
        private const val LIVESTREAM_ID = "livestream_id"

        fun newInstance(userId: String, livestreamId: String): LivestreamGiftOverlayFragment {
            val livestreamGiftOverlayFragment = LivestreamGiftOverlayFragment()
            val bundle = Bundle()
            bundle.putString(USER_ID, userId)
            bundle.putString(LIVESTREAM_ID, livestreamId)
            livestreamGiftOverlayFragment.arguments = bundle
            return livestreamGiftOverlayFragment
        }
    }

    private val giftsAdapter = LivestreamSendGiftViewPagerAdapter(this)

    /**
     * Missing arguments default to empty strings; totalCoin stays 0 when the manager has no coin
     * info or no coins.
     */
    private fun getParams() {
        userId = requireArguments().getString(USER_ID, "")
        livestreamId = requireArguments().getString(LIVESTREAM_ID, "")
        coinInfoManager.getCoinInfo()?.getCoins()?.let { totalCoin = it.toLong() }
    }

    /**
     * Load gifts to view pager
     */
    private fun initGifts(gifts: List<List<APIGift>>) {
        giftsAdapter.setData(gifts)
        giftsAdapter.notifyDataSetChanged()
    }

    /**
     * Configure live stream gift view pager
     */
    private fun initViewPager() {
        // The adapter is set before TabLayoutMediator.attach, which throws if the pager has no
        // adapter yet.
        view!!.findViewById<ViewPager2>(R.id.livestreamSendGiftViewPager).adapter = giftsAdapter
        TabLayoutMediator(
            view!!.findViewById<TabLayout>(R.id.livestreamSendGiftTabLayout),
            view!!.findViewById<ViewPager2>(R.id.livestreamSendGiftViewPager),
            object : TabLayoutMediator.TabConfigurationStrategy {
                // Tabs act only as page indicators, one per page of up to eight gifts.
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    // we don't need any text
                }
            }
        ).attach()
    }

    private fun observeViewModel() {
        // The list is loaded from stored settings before observing, so the observer gets that
        // value as soon as it is registered.
        viewModel.refreshGiftList()
        viewModel.giftList.observe(viewLifecycleOwner) { gifts ->
            modifyGiftList(gifts)
        }
        viewModel.observeCoinInfo()
        // Each coin update replaces the seeded totalCoin and redraws the label.
        viewModel.coin.observe(viewLifecycleOwner) { coin ->
            totalCoin = coin
            view!!.findViewById<AppCompatTextView>(R.id.livestreamSendGiftTotalCoin)
                .text = totalCoin.formatNumber()
        }
    }

    private fun modifyGiftList(gifts: ArrayList<APIGift>) {
        // Pages hold at most eight gifts: 19 gifts become pages of 8, 8 and 3, giving three tabs;
        // an empty list gives no pages.
        val chunks: List<List<APIGift>> = gifts.chunked(8)
        initGifts(chunks)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getParams()
        // Shows the seeded balance until the view model's first coin value arrives.
        this.view!!.findViewById<AppCompatTextView>(R.id.livestreamSendGiftTotalCoin)
            .text = totalCoin.formatNumber()
        initViewPager()
        clickListeners()
        observeViewModel()
    }

    private fun showPurchaseCoinDialog() {
        val bundle = Bundle()
        bundle.putInt("pageFrom", 26)
        bundle.putString("pageMode", "default_gift")
        parentFragmentManager.navigateToPurchaseActivity(
            requireActivity(),
            null,
            bundle,
            null
        )
        dismiss()
    }

    /**
     * The parent fragment must be a WatchStreamFragment; the cast below throws ClassCastException
     * otherwise.
     */
    override fun onGiftSelected(giftItem: APIGift) {
        // A new UUID per tap gives each request its own id, so two taps on the same gift make two
        // distinct requests.
        val giftRequestUuid: String = UUID.randomUUID().toString()
        // Arguments in order: request id, livestream id, gift id.
        val giftRequest = APISendLivestreamGiftRequest(
            giftRequestUuid,
            livestreamId,
            giftItem.id
        )
        (parentFragment as WatchStreamFragment).sendGift(giftRequest, giftItem)
    }

    private fun clickListeners() {
        view!!.findViewById<LinearLayoutCompat>(R.id.livestreamSendGiftPurchase).setOnClickListener {
            showPurchaseCoinDialog()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
