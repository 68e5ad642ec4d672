package com.lordavex.who.ui.discover.leaderboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.who.R
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.customviews.roundedtablayout.LeaderboardIntervalTabItem
import com.lordavex.who.databinding.FragmentDiscoverLeaderboardBinding
import com.lordavex.who.model.response.leaderboard.LeaderboardUserUiModel
import com.lordavex.who.ui.discover.DiscoverHostListener
import com.lordavex.who.ui.discover.DiscoverLeaderboardTab
import com.lordavex.who.ui.discover.DiscoverTabLayoutConfig
import com.lordavex.who.ui.discover.addTabSelectionListener
import com.lordavex.who.ui.profile.ProfileActivity
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The leaderboard page of the discover host: a tab per leaderboard section, a tab per interval,
 * the podium of the first three users and the list of the rest. Tapping a user opens the profile;
 * each row's call button calls that user with this page's enum and the selected section code.
 */
@AndroidEntryPoint
class DiscoverLeaderboardFragment : Hilt_DiscoverLeaderboardFragment(), DiscoverHostListener {

    @Inject
    lateinit var appSessionManager: AppSessionManager

    private val viewModel: DiscoverLeaderboardViewModel by viewModels()

    private var binding: FragmentDiscoverLeaderboardBinding? = null

    private val placementsAdapter = DiscoverLeaderboardPlacementsAdapter(
        onItemClicked = ::onUserClicked,
        getSelectedTabData = ::getSelectedTabData
    )

    private val usersAdapter = DiscoverLeaderboardUsersAdapter(
        onItemClicked = ::onUserClicked,
        getSelectedTabData = ::getSelectedTabData
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = FragmentDiscoverLeaderboardBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            lifecycleOwner = viewLifecycleOwner
            setModel(viewModel)
            executePendingBindings()
        }
        initLists()
        initIntervalTabs()
        observeViewModel()
    }

    override fun onDestroyView() {
        binding?.rvLeaders?.adapter = null
        binding?.rvLeaderboardUsers?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun initLists() {
        binding?.rvLeaders?.apply {
            // The podium is one row of three: second, first, third.
            layoutManager = GridLayoutManager(context, PODIUM_SIZE)
            adapter = placementsAdapter
            isNestedScrollingEnabled = false
        }
        binding?.rvLeaderboardUsers?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = usersAdapter
            isNestedScrollingEnabled = false
        }
    }

    private fun initIntervalTabs() {
        val tabLayout = binding?.tabLayoutInterval ?: return
        // The first tab starts selected, matching the view model's default interval.
        tabLayout.setTabItems(viewModel.tabItems)
        viewModel.currentLeaderboardInterval = viewModel.tabItems.first().getType()
    }

    private fun observeViewModel() {
        viewModel.leaderboardSections.observe(viewLifecycleOwner, ::initSectionTabs)
        viewModel.leaderUsers.observe(viewLifecycleOwner) { placementsAdapter.submitList(it) }
        viewModel.adapterItems.observe(viewLifecycleOwner) { usersAdapter.submitList(it) }
        viewModel.showToast.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { context.showToast(it) }
        }
    }

    /**
     * Builds the section tabs with the view model's current section selected, then loads that
     * section; the interval tabs start driving the view model only from here, once a section
     * exists.
     */
    private fun initSectionTabs(sections: List<DiscoverLeaderboardTab>) {
        val currentBinding = binding ?: return
        if (sections.isEmpty()) return
        val selectedPosition = viewModel.selectedSectionPosition.coerceAtLeast(0)

        currentBinding.tabLayoutSections.configure(
            DiscoverTabLayoutConfig(
                defaultTextSizeRes = R.dimen.discover_host_tab_title_default,
                selectedTextSizeRes = R.dimen.discover_host_tab_title_selected,
                selectedPosition = selectedPosition
            ),
            sections
        )
        currentBinding.tabLayoutSections.addTabSelectionListener(tabSelected = { tab ->
            sections.getOrNull(tab.position)?.let(::selectSection)
        })
        currentBinding.tabLayoutInterval.addTabSelectionListener(tabSelected = { tab ->
            (tab.tag as? LeaderboardIntervalTabItem)?.let { item ->
                viewModel.currentLeaderboardInterval = item.getType()
                viewModel.setCurrentInterval(item)
            }
        })

        selectSection(sections[selectedPosition])
    }

    private fun selectSection(section: DiscoverLeaderboardTab) {
        viewModel.currentLeaderboardSectionCode = section.code
        viewModel.setCurrentLeaderboardSection(section)
    }

    private fun getSelectedTabData() = SelectedTabPrivateCallData(
        selectedTabPageEnum = PAGE_ENUM_DISCOVER_LEADERBOARD,
        selectedSectionCode = viewModel.currentLeaderboardSectionCode
    )

    private fun onUserClicked(model: LeaderboardUserUiModel) {
        val context = context ?: return
        startActivity(Intent(context, ProfileActivity::class.java).apply {
            putExtra("uuid", model.user.id)
        })
    }

    private fun scrollToTop() {
        binding?.nestedScrollView?.smoothScrollTo(0, 0)
    }

    override fun onVisibleChange(newVisible: Boolean) {
        // The list is kept as it is when the page is hidden; the online status observers of the
        // view model keep the rows current.
    }

    override fun onTabSelected() {
        scrollToTop()
    }

    override fun onTabClicked() {
        scrollToTop()
    }

    companion object {
        private const val PODIUM_SIZE = 3

        /**
         * Page enum sent with private calls started from this page.
         */
        private const val PAGE_ENUM_DISCOVER_LEADERBOARD = 6
    }
}
