/*
 * Shows one user's photo stories as swipeable pages with a tab indicator, driven by events from
 * StoryGalleryViewModel. onCreate launches the collector of storyEvent before it asks the view
 * model to read the intent extras and build the pager, so SetupPager and PreloadStories are
 * handled by setUpPager and preLoadStories. Page changes, report success and the edit actions all
 * write extras into one shared result Intent and set it as RESULT_OK without finishing, so the
 * caller gets the combined extras whenever the activity closes. Callbacks from the purchase dialog
 * are passed into onActivityResult so the private call button gets coin purchase results.
 */
package com.lordavex.who.ui.story.gallery

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.lordavex.who.R
import com.lordavex.who.core.extension.preloadPicture
import com.lordavex.who.core.extension.showAlert
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.core.extension.showChoiceDialog
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.customviews.storyview.utils.PageChangeListener2
import com.lordavex.who.databinding.ActivityStoryPhotoViewBinding
import com.lordavex.who.domain.usecase.report.ReportLocation
import com.lordavex.who.fragments.popularuserprivatecallpopup.fromUserProfile
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.ui.report.ReportActionListener
import com.lordavex.who.ui.report.ReportUserBottomSheetFragment
import com.lordavex.who.ui.story.EditPhotoStoryAction
import com.lordavex.who.ui.story.StoryEvent
import com.lordavex.who.ui.story.StoryState
import com.lordavex.who.ui.story.data.StoryUser
import com.lordavex.who.utilities.navigation.showDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StoryGalleryActivity : Hilt_StoryGalleryActivity<StoryGalleryViewModel, StoryState, ActivityStoryPhotoViewBinding>(), HybridPurchaseDialog.OnHybridDialogDismissed, HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    private var pageChangeListener: PageChangeListener2? = null
    private var pagerAdapter: StoryGalleryPagerAdapter? = null

    override val layoutResId: Int
        get() = R.layout.activity_story_photo_view

    /**
     * Collects for the life of lifecycleScope; a SetupPager or PreloadStories event with a null
     * user list is ignored.
     */
    private fun collectStoryEvents() {

        lifecycleScope.launch {
            viewModel.storyEvent.collect {
                when (it) {
                    is StoryEvent.SetupPager -> {
                        it.storyUserList?.let { userList ->
                            setUpPager(userList)
                        }
                    }
                    is StoryEvent.PreloadStories -> {
                        it.storyUserList?.let { userList -> preLoadStories(userList) }
                    }
                    is ViewEvent.ShowError -> showToast(it.message, it.errorResId)
                    is ViewEvent.FinishActivity -> finish()
                }
            }
        }
    }

    /**
     * Extras build up across calls and are never cleared: swiping to page 2 and then deleting a
     * photo leaves currentPage=2, photoModification=true and deletedPhotoUrl together in the
     * result.
     */
    private val activityResultIntent = Intent()

    // Applies the block to the shared result intent and sets it as the activity result.
    private fun finishActivityWithResult(shouldFinish: Boolean = true, block: Intent.() -> Unit) {
        activityResultIntent.run {
            block()
            setResult(RESULT_OK, this)
        }
        // Every caller in this class passes false, so the result is only staged and the user
        // closes the activity.
        if (shouldFinish) finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectStoryEvents()
        // Extras are applied before the pager is requested, because setUpPager reads currentPage
        // from the state to choose the first page.
        viewModel.setDataFromIntent(intent.extras, shouldUpdateCurrentPage = true)
        viewModel.setUpPager()
        setPrivateCallButtonData()
    }

    private fun setPrivateCallButtonData() {
        binding.buttonPrivateCall.privateCallData.apply {
            isPrivateCallAllowed = viewModel.privateCallAllowed
            otherUid = viewModel.userProfile?.uid
            pageEnum = 3
            callInfo = viewModel.otherProfileCallInfo
            privateCallOtherUserModel = viewModel.userProfile?.fromUserProfile()
        }
    }

    /**
     * Flattens the stories of every user, drops videos and preloads each image URL; users with 3
     * and 2 stories, one of them a video, give 4 preloads.
     */
    fun preLoadStories(list: List<StoryUser>) {
        list.flatMap {
            it.stories
        }.filter {
            !it.isVideo
        }.map {
            it.url
        }.forEach {
            preloadPicture(it)
        }
    }

    fun setUpPager(list: List<StoryUser>) {
        val viewPager = binding.viewPager

        // Only the first user's stories are paged; an empty list closes the activity.
        val user = list.getOrNull(0)
        if (user == null) {
            finish()
            return
        }

        pagerAdapter = StoryGalleryPagerAdapter(this, user)
        viewPager.adapter = pagerAdapter
        // Jumps without animation, and before the callback is registered, so this first
        // positioning neither calls updateCurrentPage nor stages a currentPage result.
        viewPager.setCurrentItem(viewModel.state.value.currentPage, false)
        viewPager.offscreenPageLimit = 1
        pageChangeListener = object : PageChangeListener2() {

            override fun onPageScrollCanceled() {}

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each selection updates the state and stages the position, so the caller learns
                // the last page viewed even on back.
                viewModel.updateCurrentPage(position)
                finishActivityWithResult(shouldFinish = false) {
                    putExtra("currentPage", position)
                }
            }
        }.also {
            viewPager.registerOnPageChangeCallback(it)
        }

        // The configure block is empty, so the tabs carry no text and only mark the page position.
        TabLayoutMediator(binding.intoTabLayout, viewPager) { _, _ ->
        }.attach()
    }

    /**
     * Choosing Cancel does nothing. A submitted report goes to the view model with
     * ReportLocation.IMAGE_PREVIEW, and its success comes back later as OnReportSuccess in
     * onViewEvent.
     */
    private fun showReportDialog(userId: String) {
        showChoiceDialog(
            this,
            R.string.please_select,
            intArrayOf(R.string.report_and_block, R.string.cancel),
        ) { resultDialog ->
            if (resultDialog == R.string.report_and_block) {
                val listener = object : ReportActionListener {
                    override fun onDismissed() {}

                    override fun onReportSubmitted(reportType: Int) {
                        viewModel.reportUser(userId, reportType, ReportLocation.IMAGE_PREVIEW)
                    }
                }
                supportFragmentManager.showDialogFragment(
                    ReportUserBottomSheetFragment.newInstance(listener, null),
                    "reportBottomSheetFragment", checkExistence = false
                )
            }
        }
    }

    /**
     * The options are the string resource values of EditPhotoStoryAction, and the click returns
     * the chosen value. Both actions stage photoModification with the URL of the story on the
     * current page; the URL extra is null if the adapter is missing or the page is out of range.
     */
    private fun showStoryEditDialog() {
        val arrayOfDialogItems = EditPhotoStoryAction.entries.map { it.value }
        showChoiceDialog(this, R.string.please_select, arrayOfDialogItems.toIntArray()) { whichButton ->
            when(whichButton) {
                EditPhotoStoryAction.MAKE_PROFILE_PICTURE.value -> {
                    finishActivityWithResult(shouldFinish = false) {
                        putExtra("photoModification", true)
                        putExtra("profilePhotoUrl", pagerAdapter?.getStory(viewModel.state.value.currentPage)?.url)
                    }
                }
                EditPhotoStoryAction.DELETE_PHOTO.value -> {
                    // Deletion is staged only after the user confirms; Cancel leaves the result
                    // unchanged.
                    showAlert(this, getString(R.string.story_dialog_delete_photo_warning), null, getString(R.string.delete), DialogInterface.OnClickListener { _, _ ->
                        finishActivityWithResult(shouldFinish = false) {
                            putExtra("photoModification", true)
                            putExtra("deletedPhotoUrl", pagerAdapter?.getStory(viewModel.state.value.currentPage)?.url)
                        }
                    }, getString(R.string.cancel), DialogInterface.OnClickListener { _, _ -> })
                }
            }

        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Skips access to the binding once the activity is destroyed.
        if (isDestroyed) return
        // Only the coin purchase request code is passed to the private call button; other codes
        // are ignored.
        if (requestCode == COIN_PURCHASE_CALL_USER_REQUEST_CODE) {
            binding.buttonPrivateCall.onPurchaseResult(resultCode)
        }
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is StoryEvent.OpenReportDialog -> {
                // No report dialog opens when the profile or its uid is null.
                viewModel.userProfile?.uid?.let { uid ->
                    showReportDialog(uid)
                }
            }
            is StoryEvent.OnReportSuccess -> finishActivityWithResult(shouldFinish = false) {
                putExtra("reportedUid", event.reportedUid)
            }
            is StoryEvent.OpenStoryEditDialog -> { showStoryEditDialog() }
        }
    }

    /**
     * Sends the hybrid dialog result through onActivityResult with null data, so it is handled the
     * same way as a normal activity result.
     */
    override fun onHybridDialogClosed(requestCode: Int, resultCode: Int) {
        onActivityResult(requestCode, resultCode, null)
    }

    companion object {
        const val COIN_PURCHASE_CALL_USER_REQUEST_CODE = 805
    }
}
