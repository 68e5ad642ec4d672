/*
 * Hosts the Discover page's sections in a view pager driven by a tab layout, and manages an age
 * filter icon, a one-time age filter tutorial and the age filter bottom sheet. onViewCreated
 * builds the adapter before the mediator links tabs to pages. It then wires the icon click,
 * requests tutorial data when filtering is on and the tutorial is unseen, and observes the view
 * model's events. Tutorial data shows a single step, and closing that step marks it finished and
 * opens the sheet. isAgeFilteringEnabled, read from welcome settings while the tab layout is set
 * up, gates the icon, the tutorial request and the sheet, while main screen page events reach the
 * adapter or the visible child fragments.
 */
package com.lordavex.who.ui.discover

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lordavex.who.BR
import com.lordavex.who.R
import com.lordavex.who.core.extension.launchWhen
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.customviews.rangeslider.RangeSliderTutorialSettings
import com.lordavex.who.customviews.tutorialui.OnTutorialClosedListener
import com.lordavex.who.customviews.tutorialui.SpeechBalloonRotation
import com.lordavex.who.customviews.tutorialui.TutorialAreaShape
import com.lordavex.who.customviews.tutorialui.TutorialManager
import com.lordavex.who.customviews.tutorialui.TutorialStep
import com.lordavex.who.databinding.FragmentDiscoverHostBinding
import com.lordavex.who.model.MainActivityTutorials
import com.lordavex.who.model.response.AgeFilterTutorialInitResponse
import com.lordavex.who.ui.discover.agefilter.AgeFilterBottomSheetDialogFragment
import com.lordavex.who.ui.discover.livestream.DiscoverLivestreamFragment
import com.lordavex.who.ui.main.MainEvent
import com.lordavex.who.ui.main.MainPage
import com.lordavex.who.ui.main.MainViewModel
import com.lordavex.who.ui.main.discover.DiscoverListFragment
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.navigation.showDialogFragment
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DiscoverHostFragment :
    Hilt_DiscoverHostFragment<MainViewModel, FragmentDiscoverHostBinding>() {

    @Inject
    lateinit var tutorialManager: Lazy<TutorialManager>

    @Inject
    lateinit var appSessionManager: AppSessionManager

    /**
     * Set only in initDiscoverTabLayout; until then it is false, so the icon, tutorial and sheet
     * all count as off.
     */
    private var isAgeFilteringEnabled = false

    private val discoverHostViewModel: DiscoverHostViewModel by viewModels()

    private lateinit var sectionsAdapter: DiscoverHostSectionAdapter

    override val layoutResId: Int = R.layout.fragment_discover_host
    /**
     * The base class's own view model binding is switched off; onViewCreated binds
     * discoverHostViewModel to the layout by hand instead.
     */
    override val bindViewModel: Boolean = false

    private fun initDiscoverTabLayout() {

        val welcomeSettings = appSessionManager.getWelcomeSettings()
        // Missing welcome settings count as filtering off.
        isAgeFilteringEnabled = welcomeSettings?.isAgeFilteringActive() ?: false

        val tabLayoutConfig = DiscoverTabLayoutConfig(
            R.color.black,
            R.color.app_primary_color,
            R.dimen.discover_host_tab_title_default,
            R.dimen.discover_host_tab_title_selected
        )
        // The tabs are built from the same hostSections list the adapter gets, so a tab position
        // is also an index into that list.
        binding?.tabLayoutSections?.configure(tabLayoutConfig, discoverHostViewModel.hostSections, appendsTabsByUser = true)

        //hide age filter icon by default
        if (!isAgeFilteringEnabled) {
            binding?.ageFilterImageView?.isVisible = false
        }

        binding?.tabLayoutSections?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                // Assumes tabs and hostSections stay in the same order; a tab with no matching
                // section would throw here.
                val index = tab.position

                //show age filter icon only for Discover and Livestream tabs
                val discoverHostTab = discoverHostViewModel.hostSections[index]
                if (discoverHostTab is DiscoverHostTab.Discover
                    || discoverHostTab is DiscoverHostTab.Livestream
                ) {
                    // The icon is only ever shown when filtering is on, while hiding it on
                    // unselect is unconditional.
                    if (isAgeFilteringEnabled) {
                        binding?.ageFilterImageView?.isVisible = true
                    }
                }

                // The child fragment is looked up by the pager's tag for this tab's item id;
                // null is passed when no fragment exists yet for that tab.
                sectionsAdapter.onTabSelected(childFragmentManager.findFragmentByTag("f${sectionsAdapter.getItemId(index)}"))
            }

            // TabLayout unselects the old tab before selecting the new one, so moving from
            // Discover to Livestream hides the icon and then shows it again.
            override fun onTabUnselected(tab: TabLayout.Tab) {

                val index = tab.position
                //hide age filter icon only for Discover and Livestream tabs
                val discoverHostTab = discoverHostViewModel.hostSections[index]
                if (discoverHostTab is DiscoverHostTab.Discover
                    || discoverHostTab is DiscoverHostTab.Livestream
                ) {
                    binding?.ageFilterImageView?.isVisible = false
                }
            }

            // Reselecting a tab does nothing here; main screen reselects are handled in
            // onViewEvent.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
    }

    private fun initHostSections() {

        // The tab layout is configured and its listener added before the mediator attaches and
        // creates the tabs.
        initDiscoverTabLayout()

        // TabLayoutMediator.attach throws if the pager has no adapter, which is why
        // initSectionsAdapter runs first.
        binding?.let { b ->
            TabLayoutMediator(b.tabLayoutSections, b.sectionsViewPager) { tab, position ->

                tab.customView = b.tabLayoutSections.createTabView(tab, position)
            }.attach()
        }
    }

    private fun initSectionsAdapter() {
        sectionsAdapter =
            DiscoverHostSectionAdapter(this, discoverHostViewModel.hostSections)
        binding?.sectionsViewPager?.apply {
            adapter = sectionsAdapter
            // Swiping is off, so pages change only through tab selection.
            isUserInputEnabled = false
            requestDisallowInterceptTouchEvent(true)
        }
    }

    private fun initUiWithAPICall(response: AgeFilterTutorialInitResponse) {

        // All three values must be present, otherwise no tutorial is shown and nothing is
        // reported.
        if (response.minAge != null && response.maxAge != null && response.tutorialText != null) {

            val rangeSliderTutorialSettings = RangeSliderTutorialSettings(response.minAge, response.maxAge)
            // If the view is already gone, the tutorial is dropped, since it needs the icon as its
            // target.
            val currentBinding = binding ?: return

            val tutorialSteps = mutableListOf<TutorialStep?>()
            tutorialSteps.add(
                TutorialStep.Builder()
                    .setTargetView(currentBinding.ageFilterImageView)
                    .setTitleRes(R.string.age_filter)
                    .setDescription(response.tutorialText)
                    .setShape(TutorialAreaShape.Circle)
                    .setStepOption(MainActivityTutorials.AGE_FILTER)
                    .setSpeechBalloonRotation(SpeechBalloonRotation.UP_END)
                    .setCornerRadius(TUTORIAL_CORNER_RADIUS)
                    .setRangeSliderSettings(rangeSliderTutorialSettings)
                    .setCloseButtonEnabled(true)
                    .build()
            )

            // Only null steps are filtered out; with the single step built above, the tutorial
            // always has one step.
            tutorialManager.get().startTutorial(
                steps = tutorialSteps.filterNotNull(),
                stepChangeListener = null,
                closedListener = object : OnTutorialClosedListener {
                    override fun onClosed(step: TutorialStep) {
                        // Closing the balloon both records completion and opens the sheet, so the
                        // user lands in the filter right after the tutorial.
                        discoverHostViewModel.setTutorialFinished()
                        showAgeFilterBottomSheetDialogFragment()
                    }
                })
        }
    }


    private fun observeViewModel() {
        // Each emission is read through contentIfNotHandled, and only a non-null response starts
        // the tutorial.
        discoverHostViewModel.ageFilterTutorialData.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { response ->
                initUiWithAPICall(response)
            }
        }

        // A saved tutorial-finished state sets the local seen flag, so the tutorial is not offered
        // again on a later visit; a failed save clears it, so it is.
        discoverHostViewModel.setTutorialFinishedResponse.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { success ->
                if (success) {
                    appSessionManager.getWelcomeSettings()?.setGoddessFeedAgeFilteringTutorialSeen(true)
                } else {
                    Toast.makeText(requireContext(), R.string.error_occurred, Toast.LENGTH_SHORT).show()
                    //reset the tutorial seen flag
                    appSessionManager.getWelcomeSettings()?.setGoddessFeedAgeFilteringTutorialSeen(false)
                }
            }
        }

        // A true value means a request failed and shows a generic error toast; false is ignored.
        discoverHostViewModel.apiCallError.observe(viewLifecycleOwner) { event ->

            event.contentIfNotHandled?.let { isApiCallError ->
                if (isApiCallError) {
                    Toast.makeText(requireContext(), R.string.error_occurred, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun onDiscoverTabClicked() {
        // Only children that are currently visible and implement DiscoverHostListener get the tab
        // click.
        val fragments = childFragmentManager.fragments.filter { it.isVisible }
        for (fragment in fragments) {
            (fragment as? DiscoverHostListener)?.onTabClicked()
        }

        // Expands the app bar with animation so the toolbar is shown again.
        showToolbarForSmoothScroll(true)
    }

    private fun onSelection(isSelected: Boolean) {
        // Deferred until the view is resumed, so a selection event that arrives while paused is
        // applied after resume.
        launchWhen(Lifecycle.State.RESUMED) {
            sectionsAdapter.notifyTabSelection(isSelected)
        }
    }

    private fun setOnClickListeners() {
        binding?.ageFilterImageView?.setOnClickListener {

            //if user touched ageFilterImageView while tutorial balloon is showing;
            if (discoverHostViewModel.ageFilterTutorialData.value != null && tutorialManager.get().isBalloonShowing()) {
                // Tapping the icon while the balloon is up records completion here; the sheet call
                // below then clears the tutorial.
                discoverHostViewModel.setTutorialFinished()
            }
            showAgeFilterBottomSheetDialogFragment()
        }
    }

    private fun showAgeFilterTutorialIfNecessary() {
        if (isAgeFilteringEnabled) {
            // let runs on a nullable value here, so null settings take the else branch, where the
            // safe call makes the setter a no-op.
            appSessionManager.getWelcomeSettings().let {
                if (it != null && !it.isGoddessFeedAgeFilteringTutorialSeen()) {
                    // The data request only starts the fetch; the result arrives later through
                    // ageFilterTutorialData.
                    discoverHostViewModel.getTutorialInitData()
                } else {
                    //tutorial already seen, keep the flag set
                    appSessionManager.getWelcomeSettings()?.setGoddessFeedAgeFilteringTutorialSeen(true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // data binding id of the layout's view model variable
            setVariable(BR.model, discoverHostViewModel)
            executePendingBindings()
        }

        initSectionsAdapter()
        initHostSections()

        setOnClickListeners()

        // The request is made before observing, but LiveData delivers its latest value to a new
        // observer, so a fast result is not lost.
        showAgeFilterTutorialIfNecessary()

        // The observers use viewLifecycleOwner, so they are removed with this view and added again
        // when it is recreated.
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()

        // The tutorial leaves with the page, when another page of the home screen or another
        // screen takes its place.
        tutorialManager.get().clearTutorial()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        tutorialManager.get().clearTutorial()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)

        when (event) {
            is MainEvent.PageSelected -> onSelection(event.page == MainPage.DISCOVER)
            is MainEvent.PageReselected -> {
                if (event.page == MainPage.DISCOVER) {
                    // Only a reselect of the Discover page reaches the child fragments.
                    onDiscoverTabClicked()
                }
            }
            else -> Unit
        }
    }

    /**
     * Called from outside after a new age filter is saved; each matching child refreshes, and the
     * app bar is expanded once for every match.
     */
    fun refreshDiscoverListAfterAgeFilterSet() {
        //new age filter saved
        //child fragment discover list refresh

        childFragmentManager.fragments.forEach {
            if (it is DiscoverListFragment) {
                it.applyAgeFilter()
                showToolbarForSmoothScroll(true)
            } else if (it is DiscoverLivestreamFragment) {
                it.forceScrollToTopAndRefresh()
                showToolbarForSmoothScroll(true)
            }
        }
    }

    private fun showToolbarForSmoothScroll(isShow: Boolean) {
        binding?.discoverAppBar?.setExpanded(isShow, true)
    }

    fun showAgeFilterBottomSheetDialogFragment() {

        // Guards against touching fragment managers when the fragment is not attached, e.g. when a
        // tutorial close callback arrives late.
        if (isDetached || !isAdded) {
            return
        }

        //clear the tutorial if it is still showing
        tutorialManager.get().clearTutorial()

        // The tutorial is cleared even when filtering is off, but the sheet opens only when it is
        // on.
        if (isAgeFilteringEnabled) {
            parentFragmentManager.showDialogFragment(
                fragment = AgeFilterBottomSheetDialogFragment(),
                tag = "AgeFilterBottomSheetDialogFragment",
                checkExistence = true
            )
        }
    }

    companion object {
        /**
         * Corner radius passed to the tutorial step builder.
         */
        private const val TUTORIAL_CORNER_RADIUS = 10f
    }
}
