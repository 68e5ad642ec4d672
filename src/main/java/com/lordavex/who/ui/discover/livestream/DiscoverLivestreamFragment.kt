/*
 * Shows the discover tab's livestream list of popular users and runs the private-call flow started
 * from a list item. A normal tap opens WatchStreamPagerActivity on the tapped stream, while the
 * call action goes from showPrivateCallDialog through checkGoddessPrivateCallDialogRequired (which
 * may make a server check first) to the CallPopularUserFragment cost dialog. From there
 * startCallingUserOrGoToPurchase either opens coin purchase or calls initPrivateCall, and each API
 * error code is sent to a subscription, payment, penalty, block, purchase or toast handler.
 * currentUserUid and currentPopularUser are set when the call action is tapped and read by every
 * later step, and a successful purchase runs initPrivateCall again. List contents, sections and
 * progress come from view-model LiveData observed on the view lifecycle.
 */
package com.lordavex.who.ui.discover.livestream

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.activities.PenaltyActivity
import com.lordavex.who.activities.SubscriptionActivity
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity
import com.lordavex.who.activities.discovercountry.DiscoverCountrySelectionActivity
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.API
import com.lordavex.who.api.APICoinError
import com.lordavex.who.api.APIDiscoveryCountryItem
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APILivestreamPreviewSettings
import com.lordavex.who.api.APIRestrictionError
import com.lordavex.who.api.APISubscriptionError
import com.lordavex.who.api.APISubscriptionPaymentError
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.extension.launchWhen
import com.lordavex.who.core.extension.showOkDialog
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.customviews.GenericProgressDialog
import com.lordavex.who.databinding.FragmentDiscoverLivestreamBinding
import com.lordavex.who.domain.call.privatecall.PrivateCallScreenEvent
import com.lordavex.who.domain.call.privatecall.PrivateCallManager
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.fragments.CallPopularUserFragment
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerActivity
import com.lordavex.who.ui.discover.DiscoverHostFragment
import com.lordavex.who.ui.discover.DiscoverHostListener
import com.lordavex.who.ui.discover.DiscoverPopularUserListSection
import com.lordavex.who.ui.discover.list.DiscoverPopularUserListView
import com.lordavex.who.ui.discover.list.DiscoverPopularUserUiModel
import com.lordavex.who.ui.discover.list.DiscoverVerticalScrollState
import com.lordavex.who.ui.discover.list.UserView
import com.lordavex.who.ui.main.MainEvent
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.errors.FreeCoinUsageErrorHandler
import com.lordavex.who.utilities.navigation.navigatePurchaseWithLauncher
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.core.model.ViewEvent
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject
import timber.log.Timber

/**
 * The host fragment uses DiscoverHostListener to forward tab clicks, tab selection and visibility
 * changes. HybridPurchaseDialog uses OnHybridDialogDismissed to report purchase results back
 * through onHybridDialogClosed.
 */
@AndroidEntryPoint
class DiscoverLivestreamFragment :
    Hilt_DiscoverLivestreamFragment<DiscoverLivestreamViewModel, FragmentDiscoverLivestreamBinding>(),
    DiscoverHostListener, HybridPurchaseDialog.OnHybridDialogDismissed {

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var jsonSerializer: JsonSerializer

    @Inject
    lateinit var apiAbManager: APIABManager

    @Inject
    lateinit var coinInfoManager: CoinLimitInfoManager

    @Inject
    lateinit var streamSessionManager: StreamSessionManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var repository: API

    /**
     * Wrapped in dagger.Lazy, so PrivateCallManager is only obtained when observePrivateCallEvents
     * calls get() during onViewCreated.
     */
    @Inject
    lateinit var privateCallManager: dagger.Lazy<PrivateCallManager>

    /**
     * currentPopularUser and currentUserUid are set together in showPrivateCallDialog and are
     * never cleared. A retry after a purchase therefore targets the last tapped user, and a new
     * tap overwrites both.
     */
    private var currentPopularUser: DiscoverPopularUserUiModel? = null
    private var currentUserUid: String? = null
    /**
     * Assigned in onCreate. Both purchase paths reach it through let, so while it is null no
     * purchase screen opens.
     */
    private var purchaseCoinResult: ActivityResultLauncher<Intent>? = null
    /**
     * Assigned in initCountrySelection before the click listener that launches it is set, so the
     * launcher exists before any tap.
     */
    private lateinit var countrySelectionResultLauncher: ActivityResultLauncher<Intent>

    override val layoutResId: Int = R.layout.fragment_discover_livestream

    /**
     * Returns without showing anything when there is no context or no cached coin info. When coin
     * info says to skip the cost dialog, it goes straight to calling or purchase. Otherwise it
     * shows the cost dialog, either directly or after a server check wrapped in a progress dialog.
     */
    private fun checkGoddessPrivateCallDialogRequired() {
        if (context == null) {
            return
        }

        val coinInfo = coinInfoManager.coinInfo ?: return

        if (coinInfo.isGoddessCostDialogMustBeSkipped) {
            startCallingUserOrGoToPurchase()
            return
        }

        val welcomeSettings = appSessionManager.getWelcomeSettings()
        // The dialog-check call is made only when the server's check flag is present and equals
        // 1; a null welcomeSettings, a null flag or any mismatch goes straight to the cost
        // dialog with no network call.
        val skipGoddesPrivateCallCheckCondition =
            welcomeSettings == null ||
                    welcomeSettings.goddessPrivateCallDialogCheckRequired == null ||
                    (welcomeSettings.goddessPrivateCallDialogCheckRequired != 1)

        // A missing or empty uid also falls back to showing the dialog directly, because the
        // server check needs the uid.
        if (skipGoddesPrivateCallCheckCondition ||
            currentUserUid == null ||
            currentUserUid.isNullOrEmpty()
        ) {
            showPrivateCallGoddessDialog()
            return
        }

        // On a true result the cost dialog is shown. On false only the progress dialog is
        // dismissed, so neither the dialog nor a call follows.
        val callback = object : API.GoddessPrivateCallDialogCheckListener {
            override fun onResult(isNoteMessageExist: Boolean) {
                // After the view is destroyed binding is null, so this check stops UI work that
                // would otherwise run against a dead view.
                if (isDetached || binding == null) {
                    return
                }

                GenericProgressDialog.dismiss()

                if (isNoteMessageExist) {
                    showPrivateCallGoddessDialog()
                }
            }

            override fun onError(er: APIError?) {
                if (isDetached) {
                    return
                }
                GenericProgressDialog.dismiss()
                // The subscription, payment and coin branches match initPrivateCall's handling.
                // Each branch of the if chain yields Unit, so the trailing elvis default toast
                // runs only when er itself is null.
                er?.let {
                    if (er.errorCode == APIError.SUBSCRIPTION_ERROR) {
                        setSubscriptionFailedError(er)
                    } else if (er.errorCode == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                        setSubscriptionPaymentError(er)
                    } else if (er.errorCode == APIError.COIN_ERROR) {
                        eventManager.logFailureEvent(
                            AppEvent.CALL_DISCOVER_POPULAR_USER_FAILURE,
                            "INSUFFICIENT_COINS"
                        )
                        // The coin info carried by the error is stored and applied to settings
                        // before purchase opens. A coin error of any other type is only logged,
                        // with nothing opened.
                        if (it is APICoinError) {
                            coinInfoManager.setCoinInfo(it.coinInfo, 97)
                            APIWelcomeSettings.applyCoinInfoToSettings(it.coinInfo, activity)
                            openCoinPurchase(it)
                        }
                    } else {
                        eventManager.logFailureEvent(
                            AppEvent.CALL_DISCOVER_POPULAR_USER_FAILURE,
                            "UNDEFINED_ERROR"
                        )
                        if (er.message != null && er.message?.isNotEmpty() == true && context != null) {
                            context.showToast(er.message)
                        }
                    }
                } ?: context.showToast()
            }
        }

        // The progress dialog shown here is dismissed in both callbacks once the check answers,
        // except when onResult returns early.
        GenericProgressDialog.show(context)
        repository.checkGoddessPrivateCallDialog(currentUserUid, callback)
    }

    /**
     * Null whenever binding is null, that is, outside the view's lifetime. Every caller uses safe
     * calls, so list operations made then are skipped.
     */
    internal val discoverPopularUserList: DiscoverPopularUserListView?
        get() = binding?.discoverPopularUserList

    /**
     * Read from the view model on each access, so after onRegionTabSelected every later use
     * follows the new section.
     */
    private val sectionCode
        get() = viewModel.currentSectionCode

    /**
     * The selection is applied only when the result is OK, carries data and has the
     * discoverCountries extra. A null list inside the extra is passed on as an empty list.
     */
    private fun initCountrySelection() {
        countrySelectionResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val intent = result.data ?: return@registerForActivityResult
                if (result.resultCode == Activity.RESULT_OK &&
                    intent.hasExtra("discoverCountries")
                ) {
                    val selectedCountries = intent.getParcelableArrayListExtra<APIDiscoveryCountryItem>(
                        "discoverCountries"
                    )
                    viewModel.setSelectedCountries(selectedCountries.orEmpty().toList())
                }
            }

        discoverPopularUserList?.setCountrySelectionClickListener {
            val intent = Intent(requireContext(), DiscoverCountrySelectionActivity::class.java)
            countrySelectionResultLauncher.launch(intent)
        }
    }

    /**
     * Suspends because isPreviewFeatureActive reads key-value storage. It runs again each time
     * viewModel.sections emits, rebuilding the list with the current flags.
     */
    internal suspend fun initLivestreamList(sections: List<DiscoverPopularUserListSection>) {
        discoverPopularUserList?.let { list ->
            val livestreamlUserView = UserView.POPULAR_USER_LIVESTREAM
            // Wires the list callbacks: item tap opens the stream, footer opens the age filter,
            // the item action starts the private-call flow, plus load-more and region-tab
            // selection. Age filtering defaults to off when welcome settings are missing.
            list.initList(
                livestreamlUserView,
                sections,
                { model, _ -> onPopularUserClicked(model) },
                { onAgeFilterFooterButtonClicked() },
                { item, _ -> showPrivateCallDialog(item) },
                viewModel::onLoadMore,
                ::onRegionTabSelected,
                appSessionManager.getWelcomeSettings()?.isAgeFilteringActive
                    ?: false,
                this.isPreviewFeatureActive()
            )
        }

        // Marks the current section visible once the list has been built.
        discoverPopularUserList?.onVisibleChange(sectionCode, true)
        discoverPopularUserList?.addOnScrollListener(sectionCode, object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Dragging and settling both report true, and only SCROLL_STATE_IDLE reports
                // false.
                viewModel.onLivestreamScrollStateChanged(newState != RecyclerView.SCROLL_STATE_IDLE)
            }
        })
    }

    /**
     * Sends the start-call request for currentUserUid and returns early when there is no activity
     * or uid. onSuccess has no body here; the success event is only logged by
     * observePrivateCallEvents.
     */
    private fun initPrivateCall() {
        if (activity == null || currentUserUid == null || currentUserUid.isNullOrEmpty()) {
            return
        }

        val startPrivateCallListener = object : API.NoArgumentOnSuccessListener {
            override fun onSuccess() {
            }

            // Each known error code goes to its own handler, and every branch except the
            // subscription ones first logs a failure reason under
            // CALL_DISCOVER_POPULAR_USER_FAILURE.
            override fun onError(er: APIError) {
                if (isDetached) {
                    return
                }

                GenericProgressDialog.dismiss()
                if (activity != null) {
                    if (er.errorCode == APIError.SUBSCRIPTION_ERROR) {
                        setSubscriptionFailedError(er)
                    } else if (er.errorCode == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                        setSubscriptionPaymentError(er)
                    } else if (er.errorCode == APIError.ERROR_CODE_24) {
                        eventManager.logFailureEvent(
                            AppEvent.CALL_DISCOVER_POPULAR_USER_FAILURE,
                            "NO_PRIOR_MESSAGE"
                        )
                        context.showToast(
                            messageResourceId = R.string.private_call_available_error
                        )
                    } else if (er.errorCode == APIError.ERROR_CODE_12 && er is APIRestrictionError) {
                        eventManager.logFailureEvent(
                            AppEvent.CALL_DISCOVER_POPULAR_USER_FAILURE,
                            "RESTRICTION"
                        )
                        showRestriction(er)
                    } else if (er.errorCode == APIError.ERROR_CODE_29) {
                        eventManager.logFailureEvent(
                            AppEvent.CALL_DISCOVER_POPULAR_USER_FAILURE,
                            "LIMITING_ERROR"
                        )
                        showOkDialog(activity, er.message, false)
                    } else if (er.errorCode == APIError.ERROR_CODE_13) {
                        eventManager.logFailureEvent(
                            AppEvent.CALL_DISCOVER_POPULAR_USER_FAILURE,
                            "BLOCK"
                        )
                        showUnmatchedBlockedDialog()
                    } else if (er.errorCode == APIError.COIN_ERROR) {
                        eventManager.logFailureEvent(
                            AppEvent.CALL_DISCOVER_POPULAR_USER_FAILURE,
                            "INSUFFICIENT_COINS"
                        )
                        if (er is APICoinError) {
                            coinInfoManager.setCoinInfo(er.coinInfo, 98)
                            APIWelcomeSettings.applyCoinInfoToSettings(er.coinInfo, activity)
                            openCoinPurchase(er)
                        }
                    } else if (er.errorCode == APIError.ERROR_CODE_50) {
                        // Passes this fragment and the same request code that onHybridDialogClosed
                        // checks, so a purchase made from the free-coin dialog can come back
                        // through that method.
                        FreeCoinUsageErrorHandler.showFreeCoinDialog(
                            requireActivity(),
                            this@DiscoverLivestreamFragment,
                            COIN_PURCHASE_PRIVATE_CALL_REQUEST_POPULAR_TAB,
                            er.message
                        )
                    } else {
                        eventManager.logFailureEvent(
                            AppEvent.CALL_DISCOVER_POPULAR_USER_FAILURE,
                            "UNDEFINED_ERROR"
                        )
                        if (er.message != null && er.message?.isNotEmpty() == true) {
                            context.showToast(er.message)
                        }
                    }
                }
            }
        }

        // Shows a progress dialog that only the error path here dismisses. The request also
        // carries the current section code.
        GenericProgressDialog.show(context)
        repository.startPrivateCall(
            currentUserUid,
            null,
            2,
            sectionCode,
            false,
            null,
            startPrivateCallListener
        )
    }

    /**
     * Swipe refresh hides its spinner after a fixed SWIPE_REFRESH_DELAY, whatever the load state.
     * The delay runs in the fragment's lifecycleScope, and the list is read again null-safely
     * after waiting in case the view is gone.
     */
    private fun initRefreshListeners() {
        discoverPopularUserList?.run {
            setOnRefreshListener {
                viewModel.forceRefreshLivestreams()
                lifecycleScope.launch {
                    delay(SWIPE_REFRESH_DELAY)
                    discoverPopularUserList?.setRefreshing(false)
                }
            }

            // The refresh button scrolls back to the top before asking for fresh data.
            setRefreshButtonClickListener {
                smoothScrollLivestreamsToTop()
                viewModel.forceRefreshLivestreams()
            }
        }
    }

    /**
     * Returns true when the preview feature is enabled in the livestream preview settings
     * and the livestream preview flag in the key-value storage is set.
     */
    private suspend fun isPreviewFeatureActive(): Boolean {
        // Storage is only read when the server-side preview flag is on. A missing previewSettings
        // gives false without touching storage.
        val previewSettings: APILivestreamPreviewSettings? =
            appSessionManager.getWelcomeSettings()?.previewSettings
        val isFeatureEnabled: Boolean = previewSettings?.isPreviewEnabled == true

        return if (isFeatureEnabled) keyValueStorage.isLivestreamPreviewEnabled() else false
    }

    /**
     * Items without livestreamBriefData are ignored. The pager gets every loaded livestream,
     * copied into an ArrayList, and starts at the tapped stream's id with the current section and
     * next key.
     */
    private fun navigateToWatchStream(model: DiscoverPopularUserUiModel) {
        val livestreamBriefData = model.livestreamBriefData ?: return
        val onlyLivestreams = viewModel.getLivestreamBriefDataList()
        startActivity(
            WatchStreamPagerActivity.createIntent(
                requireContext(),
                ArrayList(onlyLivestreams),
                livestreamBriefData.id,
                watchStreamSection = sectionCode,
                watchStreamNext = viewModel.currentNextKey,
            )
        )
    }

    /**
     * Collects while the fragment is at least CREATED. Only BeforeNavigatingToPrivateCall is
     * logged as a success event; every other event is only written to the debug log.
     */
    private fun observePrivateCallEvents() {
        collectInFragment(
            privateCallManager.get().sharedFlow,
            Lifecycle.State.CREATED
        ) { event ->
            Timber.d("PrivateCallEvent $event")
            if (event is PrivateCallScreenEvent.BeforeNavigatingToPrivateCall) {
                eventManager.logAppEvent(AppEvent.CALL_DISCOVER_POPULAR_USER_SUCCESS)
            }
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they go away with the view. The list-specific
     * observers are only registered if the list view exists at this moment.
     */
    private fun observeViewModel() {
        viewModel.livestreamUiModels.observe(
            viewLifecycleOwner,
            this::updateLivestreamList
        )
        // Launched in the view's lifecycle scope because initLivestreamList suspends.
        viewModel.sections.observe(viewLifecycleOwner) { sections ->
            viewLifecycleOwner.lifecycleScope.launch { initLivestreamList(sections) }
        }
        viewModel.showToast.observe(viewLifecycleOwner, this::showToast)

        discoverPopularUserList?.let {
            viewModel.refreshAvailable.observe(
                viewLifecycleOwner,
                it::setRefreshAvailable
            )
            viewModel.paginationLock.observe(viewLifecycleOwner) { available ->
                it.handlePaginationLock(sectionCode = sectionCode, lock = available)
            }
            viewModel.selectedCountries.observe(
                viewLifecycleOwner,
                it::renderSelectedCountries
            )
        }

        discoverPopularUserList?.setObservableValues(
            viewModel.countrySelectionVisibility,
            viewModel.mainProgress,
            viewModel.paginationProgress
        )
    }

    /**
     * Does nothing unless the parent fragment is a DiscoverHostFragment.
     */
    private fun onAgeFilterFooterButtonClicked() {
        (parentFragment as? DiscoverHostFragment)?.showAgeFilterBottomSheetDialogFragment()
    }

    private fun onPopularUserClicked(model: DiscoverPopularUserUiModel) {
        navigateToWatchStream(model)
    }

    /**
     * Shared by both purchase result paths. It goes straight to initPrivateCall for the stored uid
     * and does not show the cost dialog again.
     */
    private fun onPurchaseCoinResultOk() {
        eventManager.logAppEvent(AppEvent.CALL_DISCOVER_POPULAR_USER_COIN_PURCHASE)
        initPrivateCall()
    }

    internal fun onRegionTabSelected(section: DiscoverPopularUserListSection) {
        viewModel.setCurrentSection(section)
    }

    /**
     * The error mode picks the extras. Mode 11 puts pageFrom 16 with pageMode "insufficient"; mode
     * 9 or 10 puts pageFrom 14 and copies the mode into pageModeCoinError. Any other non-null mode
     * still navigates, with an empty bundle, and a null mode opens nothing.
     */
    private fun openCoinPurchase(coinError: APICoinError) {
        if (activity == null || coinError.mode == null) {
            return
        }

        val purchaseCoinIntent = Bundle()
        if (coinError.mode == 11) {
            purchaseCoinIntent.putInt("pageFrom", 16)
            purchaseCoinIntent.putString("pageMode", "insufficient")
        } else if (coinError.mode == 9 || coinError.mode == 10) {
            purchaseCoinIntent.putInt("pageFrom", 14)
            coinError.mode?.let { purchaseCoinIntent.putInt("pageModeCoinError", it) }
        }
        // Navigates with COIN_PURCHASE_PRIVATE_CALL_REQUEST_POPULAR_TAB and this fragment as
        // dismiss listener, so the result returns through the launcher callback or
        // onHybridDialogClosed.
        purchaseCoinResult?.let {
            parentFragmentManager.navigatePurchaseWithLauncher(
                activity = requireActivity(),
                launcher = it,
                requestCode = COIN_PURCHASE_PRIVATE_CALL_REQUEST_POPULAR_TAB,
                extras = purchaseCoinIntent,
                dismissListener = this
            )
        }
    }

    /**
     * offerData is taken only when the error is an APISubscriptionError, otherwise null is passed.
     * When a popular user has been picked, the intent gets source 10 plus that user's name and
     * image URL; otherwise it gets source 9.
     */
    private fun setSubscriptionFailedError(er: APIError) {
        activity ?: return

        val apiSubscriptionError = er as? APISubscriptionError

        val subscriptionIntent =
            apiAbManager.createSubscriptionIntent(activity, apiSubscriptionError?.offerData)
        if (currentPopularUser != null) {
            subscriptionIntent.putExtra(
                SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID,
                10
            )
            subscriptionIntent.putExtra(
                "SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID",
                currentPopularUser?.name
            )
            subscriptionIntent.putExtra(
                "SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID",
                currentPopularUser?.ppImageUrl
            )
        } else {
            subscriptionIntent.putExtra(
                SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID,
                9
            )
        }
        startActivity(subscriptionIntent)
    }

    /**
     * Opens the payment-error screen only for an APISubscriptionPaymentError with a status, which
     * is passed as a JSON string extra.
     */
    private fun setSubscriptionPaymentError(er: APIError) {
        if (activity == null || er !is APISubscriptionPaymentError || er.status == null) {
            return
        }

        val subscriptionPaymentErrorIntent = Intent(activity, SubscriptionPaymentErrorActivity::class.java)
        subscriptionPaymentErrorIntent.putExtra("payment_status", jsonSerializer.serialize(er.status))
        startActivity(subscriptionPaymentErrorIntent)
    }

    /**
     * An empty or null uid only shows the default toast and leaves the stored user unchanged.
     */
    private fun showPrivateCallDialog(popularUser: DiscoverPopularUserUiModel) {
        if (!TextUtils.isEmpty(popularUser.uid)) {
            currentUserUid = popularUser.uid
            currentPopularUser = popularUser
            checkGoddessPrivateCallDialogRequired()
        } else {
            context.showToast()
        }
    }

    /**
     * Any dialog already under the same tag is removed first, so at most one cost dialog is added
     * from here. It is not cancelable, so it closes only through its listener callbacks.
     */
    private fun showPrivateCallGoddessDialog() {
        if (activity == null) {
            return
        }
        val fm = requireActivity().supportFragmentManager
        var fragment = fm.findFragmentByTag("callPopularUserFragment")
        if (null != fragment) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        fragment = CallPopularUserFragment()
        val callPopularUserFragment = fragment
        fragment.isCancelable = false
        fragment.setCallPopularUserFragmentListener(object : CallPopularUserFragment.CallPopularUserFragmentListener {
            // Starts the call or the purchase before closing the dialog. A detached fragment or a
            // missing activity leaves the dialog open.
            override fun onContinue() {
                if (isDetached || activity == null) {
                    return
                }
                startCallingUserOrGoToPurchase()
                callPopularUserFragment.closeDialog()
            }

            override fun onClosed() {
                if (isDetached) {
                    return
                }
                callPopularUserFragment.dismissAllowingStateLoss()
            }
        })
        // Arguments only carry values that exist. For example, a user whose goddessInfo has no
        // cost gets the image keys but no popular_user_calling_cost.
        val data = Bundle()
        if (currentPopularUser?.ppImageUrl != null) {
            data.putString(
                "popular_user_profile_pic",
                currentPopularUser?.ppImageUrl
            )
        }
        if (currentPopularUser?.ppImageThumbnailUrl != null) {
            data.putString(
                "popular_user_profile_pic_thumbnail",
                currentPopularUser?.ppImageThumbnailUrl
            )
        }
        val cost = currentPopularUser?.goddessInfo?.cost
        if (currentPopularUser != null && currentPopularUser?.goddessInfo != null && cost != null) {
            data.putInt("popular_user_calling_cost", cost)
        }
        callPopularUserFragment.arguments = data
        val ft = fm.beginTransaction()
        ft.add(callPopularUserFragment, "callPopularUserFragment")
        ft.commitAllowingStateLoss()
    }

    /**
     * The error is stored on the session manager before PenaltyActivity starts. Nothing happens
     * without a context.
     */
    private fun showRestriction(er: APIRestrictionError) {
        if (context != null) {
            appSessionManager.restrictionError = er
            startActivity(Intent(context, PenaltyActivity::class.java))
        }
    }

    internal fun showToast(toastText: String) = context.showToast(toastText)

    /**
     * Shown only while attached and while a target uid is set. The OK button has an empty handler,
     * so the click just closes the dialog.
     */
    private fun showUnmatchedBlockedDialog() {
        if (context == null || isDetached) return
        if (currentUserUid.isNullOrEmpty()) return

        val builder = AlertDialog.Builder(requireContext())
        val unmatchedBlockedDialog = builder
            .setTitle(R.string.error_cap)
            .setMessage(R.string.message_blocked_message)
            .setCancelable(false)
            .setPositiveButton(R.string.Okay) { _, _ ->
            }.create()
        unmatchedBlockedDialog.show()
    }

    /**
     * Does nothing when no livestreams are loaded.
     */
    private fun smoothScrollLivestreamsToTop() {
        val livestreams = viewModel.livestreamUiModels.value
        if (livestreams.isNullOrEmpty()) return
        viewModel.isForceScrolling = true
        discoverPopularUserList?.smoothScrollToPosition(sectionCode, 0)
        // The force-scrolling flag is only held while the scroll is requested
        viewModel.isForceScrolling = false
    }

    /**
     * Returns when the user has no cost. Example: cost 60 with hasEnoughCoins(60) false and an
     * activity present leads to a failure log and the purchase screen. With enough coins, or with
     * no activity, it falls to initPrivateCall, which itself returns without an activity.
     */
    private fun startCallingUserOrGoToPurchase() {
        if (currentPopularUser?.goddessInfo?.cost == null) return

        if (currentPopularUser?.goddessInfo?.cost != null && !coinInfoManager.hasEnoughCoins(
                currentPopularUser?.goddessInfo?.cost
            ) && activity != null
        ) {
            eventManager.logFailureEvent(
                AppEvent.CALL_DISCOVER_POPULAR_USER_FAILURE,
                "INSUFFICIENT_COINS"
            )
            val purchaseCoinIntent = Bundle()
            purchaseCoinIntent.putInt("pageFrom", 16)
            purchaseCoinIntent.putString("pageMode", "insufficient")
            purchaseCoinResult?.let {
                requireActivity().supportFragmentManager.navigatePurchaseWithLauncher(
                    activity = requireActivity(),
                    launcher = it,
                    requestCode = COIN_PURCHASE_PRIVATE_CALL_REQUEST_POPULAR_TAB,
                    extras = purchaseCoinIntent,
                    dismissListener = this
                )
            }
        } else {
            initPrivateCall()
        }
    }

    /**
     * Submits under retrievedSectionCode when the view model has one, otherwise under the current
     * section. The last argument is true when there is no next key, meaning no further page.
     */
    internal fun updateLivestreamList(dataList: List<DiscoverPopularUserUiModel>) {
        discoverPopularUserList?.submitList(
            viewModel.retrievedSectionCode ?: sectionCode,
            dataList,
            null,
            viewModel.currentNextKey == null
        )
    }

    /**
     * Public entry point that combines scroll-to-top with a forced refresh.
     */
    fun forceScrollToTopAndRefresh() {
        smoothScrollLivestreamsToTop()
        viewModel.forceRefreshLivestreams()
    }

    /**
     * The purchase launcher is registered here in onCreate, so it exists before any purchase is
     * opened. Only a RESULT_OK result continues the call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        purchaseCoinResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    onPurchaseCoinResultOk()
                }
            }
    }

    /**
     * Only COIN_PURCHASE_PRIVATE_CALL_REQUEST_POPULAR_TAB is handled, and only RESULT_OK retries
     * the call. Other request codes are ignored.
     */
    override fun onHybridDialogClosed(requestCode: Int, resultCode: Int) {
        if (isDetached) return

        when (requestCode) {
            COIN_PURCHASE_PRIVATE_CALL_REQUEST_POPULAR_TAB -> {
                if (resultCode == Activity.RESULT_OK) {
                    onPurchaseCoinResultOk()
                }
            }
        }
    }

    /**
     * A click on the already-selected tab scrolls to the top when the list is scrolled, and
     * refreshes when it is already at the top. An unknown or null state does nothing.
     */
    override fun onTabClicked() {
        when (discoverPopularUserList?.getDiscoverScrollState(sectionCode)) {
            DiscoverVerticalScrollState.SCROLLED -> smoothScrollLivestreamsToTop()
            DiscoverVerticalScrollState.TOP -> viewModel.forceRefreshLivestreams()
            else -> Unit
        }
    }

    /**
     * Tells the list that the current section has been entered manually.
     */
    override fun onTabSelected() {
        discoverPopularUserList?.callManualEntering(sectionCode)
    }

    /**
     * Listeners and observers are set up on every view creation, since the observers belong to the
     * new view lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRefreshListeners()
        initCountrySelection()
        observeViewModel()
        observePrivateCallEvents()

        discoverPopularUserList?.setAgeFilterButtonClickListener {
            onAgeFilterFooterButtonClicked()
        }
    }

    /**
     * Online-status updates are forwarded to the list by uid, and all other events are left to the
     * base class.
     */
    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)

        when (event) {
            is MainEvent.UpdateOnlineStatus -> discoverPopularUserList?.updateOnlineStatus(
                event.uid,
                event.status
            )
        }
    }

    /**
     * The visibility change is applied only once the fragment reaches RESUMED.
     */
    override fun onVisibleChange(isVisibleToUser: Boolean) {
        launchWhen(Lifecycle.State.RESUMED) {
            discoverPopularUserList?.onVisibleChange(sectionCode, isVisibleToUser)
        }
    }

    companion object {
        /**
         * Evaluates to 39. The same value is used for both purchase navigations, the free-coin
         * dialog and the check in onHybridDialogClosed.
         */
        private const val COIN_PURCHASE_PRIVATE_CALL_REQUEST_POPULAR_TAB =
            38 + 1
        /**
         * Milliseconds the swipe-refresh spinner stays visible after a pull.
         */
        private const val SWIPE_REFRESH_DELAY = 500L
    }
}
