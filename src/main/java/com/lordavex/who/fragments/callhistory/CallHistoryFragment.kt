/*
 * Shows the signed-in user's call history as a tabbed, paged list ("all" or "missed"), and lets
 * the user message, open a profile or start a private video call from any row. List loading runs
 * through CallHistoryViewModel. Tab changes, pull-to-refresh and reaching the last row call
 * fetchCallHistory, and the view model's callHistory flow is collected in observeCallHistory. The
 * results then reach the adapter through the success, error and loading handlers. Collection
 * starts only after bottomBarHistoryClicked is called, and socket records pushed through
 * newCallHistoryRecordFetched are added at the top. A video call goes from fetchOtherUserProfile
 * to startPrivateCall, which branches on cost, coins and user role, then to startCallingUser, and
 * finally to privateCallListener, which opens PrivateCallActivity. The progress dialog shown at
 * the start must be dismissed on every branch.
 */
package com.lordavex.who.fragments.callhistory

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.gson.Gson
import com.lordavex.who.R
import com.lordavex.who.activities.MessageActivity
import com.lordavex.who.activities.PenaltyActivity
import com.lordavex.who.activities.PrivateCallActivity
import com.lordavex.who.activities.ProfileActivity
import com.lordavex.who.activities.SubscriptionActivity
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity
import com.lordavex.who.api.API
import com.lordavex.who.api.APICoinError
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIOtherProfile
import com.lordavex.who.api.APIPrivateCallStatus
import com.lordavex.who.api.APIRestrictionError
import com.lordavex.who.api.APISubscriptionError
import com.lordavex.who.api.APISubscriptionPaymentError
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.api.callHistory.APICallTypeEnum
import com.lordavex.who.databinding.FragmentCallHistoryBinding
import com.lordavex.who.fragments.CallPopularUserFragment
import com.lordavex.who.fragments.MessageTutorialDialogFragment
import com.lordavex.who.fragments.popularuserprivatecallpopup.PopularUserPrivateCallDialogFragment
import com.lordavex.who.fragments.popularuserprivatecallpopup.toPrivateCallOtherUserModel
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.APIPrivateCallBackgroundListener
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.InboxOnlineStatusManager
import com.lordavex.who.utilities.SharedPreferencesManager
import com.lordavex.who.utilities.UIState
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import com.lordavex.who.utilities.navigation.showDialogFragment
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setVisible
import com.lordavex.who.utilities.setVisibleOrGone
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Hilt entry point that also serves as the adapter's row click listener and as the receiver for
 * hybrid purchase dialog dismissals.
 */
@AndroidEntryPoint
class CallHistoryFragment : Hilt_CallHistoryFragment(),
    CallHistoryItemClickListener,
    HybridPurchaseDialog.OnHybridDialogDismissed {

    /**
     * Hilt field-injects these when the fragment attaches, so they are ready from onCreateView on.
     */
    @Inject lateinit var repository: API
    @Inject lateinit var inboxOnlineStatusManager: InboxOnlineStatusManager
    @Inject lateinit var appSessionManager: AppSessionManager
    @Inject lateinit var coinInfoManager: CoinLimitInfoManager
    @Inject lateinit var sharedPreferencesManager: SharedPreferencesManager
    @Inject lateinit var apiAbManager: APIABManager
    @Inject lateinit var apiPrivateCallBackgroundListener: APIPrivateCallBackgroundListener

    /**
     * Scoped to this fragment. Its callHistory state is the single source the loading, success and
     * error handlers react to.
     */
    private val callHistoryViewModel: CallHistoryViewModel by viewModels()

    /**
     * Created once per fragment instance rather than per view, with this fragment passed as its
     * click listener.
     */
    val callHistoryAdapter: CallHistoryAdapter = CallHistoryAdapter(this)

    /**
     * 0 means the "all" tab and 1 means the "missed" tab. getCallType treats any value other than
     * 1 as ALL.
     */
    var selectedTab = 0
    /**
     * Refreshed in onCreateView from the session profile. It is false when there is no profile,
     * and it gates the message tutorial.
     */
    private var isPopularUser = false

    private lateinit var binding: FragmentCallHistoryBinding
    /**
     * Holds the current collector so a second one is not started while it runs, and so a restart
     * cancels the old one.
     */
    private var callHistoryObservingJob: Job? = null


    /**
     * Drops a request while one is loading unless it is INITIAL. For example, reaching the list
     * end mid-load sends ADDITIONAL, which is ignored, while a tab switch still sends INITIAL and
     * goes through.
     */
    private fun fetchCallHistory(option: CallHistoryFetchOptions) {
        if (callHistoryViewModel.callHistory.value is UIState.Loading &&
            option != CallHistoryFetchOptions.INITIAL) {
            return
        }
        val callType = getCallType()
        callHistoryViewModel.fetchCallHistory(callType, option)
    }

    /**
     * Shows the global progress dialog before the request. On success, the dialog is handed over
     * to startPrivateCall, whose branches each dismiss it.
     */
    private fun fetchOtherUserProfile(userId: String){
        if (!requireActivity().isDestroyed && !isDetached) {
            Utilities.showProgressDialog(requireActivity())
            repository.getOtherUserProfile(userId,object : API.OtherUserProfileListener{
                override fun onError(er: APIError?) {
                    val errorMessage = er?.message
                    Utilities.dismissProgressDialog()
                    // The toast is shown only when the error carries a message and the screen is
                    // still live.
                    if ( er != null && errorMessage != null) {
                        if (activity?.isDestroyed == false && !isDetached) {
                            Utilities.showToast(requireContext(), errorMessage, Toast.LENGTH_LONG)
                        }
                    }
                }

                override fun onSuccess(user: APIOtherProfile?) {
                    // With no profile or a dead screen, the only action is closing the dialog.
                    // Otherwise startPrivateCall takes over.
                    if (activity?.isDestroyed != false || isDetached || user == null) Utilities.dismissProgressDialog()
                    else startPrivateCall(user)
                }
            })
        }
    }

    private fun getCallType(): CallHistoryType {
        return if (selectedTab == 1) CallHistoryType.MISSED else CallHistoryType.ALL
    }

    private fun initRecycleViews(){
        binding.apply {
            recycleview.apply {
            adapter = callHistoryAdapter
                // A null animator makes list replacements and inserts appear at once, without
                // change animations.
                itemAnimator = null
            }
        }
    }

    private fun initSwipeRefreshLayout() {
        binding.swiperefreshlayout.setOnRefreshListener {
            // The swipe spinner is stopped at once, because loading is shown by progressView. A
            // REFRESH sent while already loading is dropped by fetchCallHistory.
            binding.swiperefreshlayout.isRefreshing = false
            fetchCallHistory(CallHistoryFetchOptions.REFRESH)
        }
    }

    private fun initTabListener() {
        val tabLayout = binding.tabLayout
        // Every tab gets an AppCompatTextView as its custom view. The listener below casts
        // customView to that type, so each tab needs one.
        for (i in 0 until tabLayout.tabCount) {
            val view =
                LayoutInflater.from(requireContext()).inflate(R.layout.custom_tab_text_call_history, null) as AppCompatTextView
            tabLayout.getTabAt(i)?.customView = view
        }
        // The first tab is selected and styled by hand because the listener is added afterwards
        // and does not see this selection. selectedTab stays 0.
        val tab = tabLayout.getTabAt(0)
        tabLayout.selectTab(tab)
        val view = (tab?.customView as AppCompatTextView)
        view.apply {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        }
        // Selected and reselected tabs get bold 16sp text, and unselected tabs get default 11sp
        // text. Only a real selection updates selectedTab and reloads the list.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                val view = (tab?.customView as AppCompatTextView)
                view.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val view = (tab?.customView as AppCompatTextView)
                view.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F)
                    typeface = Typeface.DEFAULT
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val view = (tab?.customView as AppCompatTextView)
                view.apply {
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)

                }
                selectedTab = tab.position
                onTabSelected()
            }
        })
    }

    /**
     * Only wires up the views. Nothing is fetched until observeCallHistory runs.
     */
    private fun initViews() {
        initRecycleViews()
        initSwipeRefreshLayout()
        initTabListener()
    }

    /**
     * Exits when there is no view, because viewLifecycleOwner would throw. The collector lives in
     * the view's lifecycle scope, so it ends when the view is destroyed, and it is paused whenever
     * the view drops below STARTED.
     */
    private fun observeCallHistory(){
        if (view == null) return

        callHistoryObservingJob?.cancel()
        callHistoryObservingJob = viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs on every entry into STARTED, so coming back to the screen reloads the
                // current tab from its first page before collecting.
                fetchCallHistory(CallHistoryFetchOptions.INITIAL)
                callHistoryViewModel.callHistory.collect { state ->
                    when {
                        state is UIState.Success -> {
                            val callHistory = state.data
                            if (callHistory != null) {
                                onCallHistorySuccess(callHistory)
                            }
                        }
                        state is UIState.Error -> {
                            onCallHistoryError(state.message)
                        }
                        state is UIState.Loading -> {
                            onCallHistoryLoading()
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignored once the fragment is detached. Otherwise the controls are restored, and a null or
     * blank message falls back to the generic error string.
     */
    private fun onCallHistoryError(errorMessage: String?) {
        if (!isAdded || context == null) return

        onLoadingFinished()
        val message = if (errorMessage.isNullOrBlank()) {
            requireContext().getString(R.string.error_occurred)
        } else {
            errorMessage
        }
        Utilities.showToast(context, message, Toast.LENGTH_SHORT)
    }

    /**
     * Besides showing the spinner, this disables pull-to-refresh and shows an overlay that blocks
     * tab taps. That keeps selectedTab from changing while results for the old tab are still on
     * the way.
     */
    private fun onCallHistoryLoading() {
        if (!isAdded || context == null) return

        binding.progressView.setVisible()
        binding.placeholderContainer.setGone()
        binding.swiperefreshlayout.isEnabled = false
        binding.viewTabLayoutClickPreventer.setVisible()
    }


    /**
     * Rows that toViewState maps to null are dropped. A refresh replaces the whole list, and any
     * other result is appended. The placeholder depends on the adapter's full list, so an empty
     * extra page after earlier rows keeps it hidden.
     */
    private fun onCallHistorySuccess(callHistory: CallHistoryHolder) {
        if (!isAdded || context == null) return

        onLoadingFinished()
        val callHistoryItems = callHistory.items.mapNotNull { item ->
            toViewState(item, inboxOnlineStatusManager)
        }

        if(callHistory.isRefresh) {
            callHistoryAdapter.updateList(callHistoryItems)
        } else {
            callHistoryAdapter.addItemsToEnd(callHistoryItems)
            // Posted so the 120px nudge runs after the appended rows are laid out, bringing some
            // of them into view.
            binding.recycleview.post {
                binding.recycleview.smoothScrollBy(0,120)
            }
        }
        binding.placeholderContainer.apply {
            val shouldBeVisible = callHistoryAdapter.historyList.isEmpty()
            setVisibleOrGone(shouldBeVisible)
        }
    }

    /**
     * Reverses every change made by onCallHistoryLoading, and is shared by the success and error
     * paths.
     */
    private fun onLoadingFinished() {
        binding.progressView.setGone()
        binding.swiperefreshlayout.isRefreshing = false
        binding.swiperefreshlayout.isEnabled = true
        binding.viewTabLayoutClickPreventer.setGone()
    }

    /**
     * Jumps to the top first. After 60 ms on the view's queue, the list is cleared and the new tab
     * is fetched from scratch. The message tutorial is checked on every tab change.
     */
    private fun onTabSelected() {
        val recycleview = binding.recycleview
        recycleview.scrollToPosition(0)
        recycleview.postDelayed({
            callHistoryAdapter.updateList(ArrayList())
            fetchCallHistory(CallHistoryFetchOptions.INITIAL)
            checkMessageTutorialStatus()
        }, 60)
    }

    /**
     * Adapter callback for paging. While a page is loading, fetchCallHistory ignores it.
     */
    override fun onLastViewVisible() { fetchCallHistory(CallHistoryFetchOptions.ADDITIONAL) }

    /**
     * The tutorial opens only for popular users whose stored display flag is still false. It is
     * skipped when the fragment is not attached.
     */
    private fun checkMessageTutorialStatus() {
        if(!isAdded || context == null || activity == null) return
        if (!sharedPreferencesManager.messageTutorialDisplayStatus && isPopularUser) {
            openMessageTutorialDialog()
        }
    }

    /**
     * Any dialog already under the tag is removed before a new one is added, so at most one copy
     * exists. commitAllowingStateLoss avoids an exception if this runs after state is saved.
     */
    private fun openMessageTutorialDialog() {
        val previousFragment = childFragmentManager.findFragmentByTag("MessageTutorialDialogFragment")
        if (previousFragment != null) {
            childFragmentManager.beginTransaction()
                .remove(previousFragment)
                .commitAllowingStateLoss()
        }
        val dialogFragment = MessageTutorialDialogFragment()
        val ft = childFragmentManager.beginTransaction()
        ft.add(dialogFragment, "MessageTutorialDialogFragment")
        ft.commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Inflated without a parent, and isPopularUser is re-read each time a view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?) :View {
        binding = FragmentCallHistoryBinding.inflate(inflater)
        val userProfile = appSessionManager.userProfile
        isPopularUser = userProfile != null && userProfile.isPopular
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Opens the chat screen keyed by the row user's uid, with name and picture as extras.
     * privateCallAllowed is always passed as true.
     */
    override fun onMessageClicked(user: APIUserProfile) {
        val intent = Intent(requireContext(), MessageActivity::class.java)
        intent.putExtra("uuid", user.uid)
        intent.putExtra("user_name", user.name)
        intent.putExtra("picture_url", user.pictureUrl)
        intent.putExtra("privateCallAllowed", true)
        startActivity(intent)
    }

    override fun onProfileClicked(userId: String) {
        val intent = Intent(requireContext(), ProfileActivity::class.java)
        intent.putExtra("uuid", userId)
        startActivity(intent)
    }

    /**
     * Video calls start by loading the full profile, because the calling flow needs cost and
     * profile details the row lacks.
     */
    override fun onVideoCallClicked(userId: String) {
        fetchOtherUserProfile(userId)
    }

    /**
     * The entry point that begins observing. It does nothing while a collector is active, and
     * after the view is recreated the old job is no longer active, so the next call starts a new
     * one.
     */
    fun bottomBarHistoryClicked() {
        if( callHistoryObservingJob?.isActive == true ) return
        observeCallHistory()
    }

    /**
     * Needs a live view in at least CREATED, and drops records toViewState cannot map. The record
     * always goes to the view model at index 0, but the adapter shows it only when it fits the
     * current tab.
     */
    fun newCallHistoryRecordFetched(newCallHistory: WebSocketEvent.NewCallHistoryRecord) {
        if (view == null) return

        val lifecycle = viewLifecycleOwner.lifecycle
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return

        val data = newCallHistory.data
        val mappedItem = toViewState(data.callHistoryItem, inboxOnlineStatusManager) ?: return

        callHistoryViewModel.newItemFromSocket(0, data.callHistoryItem)

        // A record counts as missed if the event says so or the mapped detail type is MISSED. For
        // example, with tab 1 selected, an answered call reaches the view model but not the list.
        val isMissedCall = data.isMissedCall || mappedItem.detail?.callType == APICallTypeEnum.MISSED
        val shouldAddToList = selectedTab == 0 || // "All" tab
                (selectedTab == 1 && isMissedCall) // "Missed" tab

        if (shouldAddToList) {
            callHistoryAdapter.addNewItem(0, mappedItem)
            scrollToTopIfNearTop()
        }
    }

    /**
     * Scrolls to the new top row only when the first visible position is below 4. A user looking
     * at row 10 keeps their place, while one at row 2 is brought to row 0.
     */
    private fun scrollToTopIfNearTop() {
        val recyclerView = binding.recycleview

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        if (firstVisiblePosition >= 4) return

        recyclerView.post {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * The error is stored on Utilities before PenaltyActivity starts. The intent itself carries no
     * extras.
     */
    private fun showRestriction(error: APIRestrictionError) {
        Utilities.restrictionErrorData = error
        val intent = Intent(requireActivity(),PenaltyActivity::class.java)
        startActivity(intent)
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK, which queues a pending error and
     * a pending delete for this uid in Utilities.
     */
    private fun showUnmatchedBlockedDialog(uid:String) {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setTitle(R.string.error_cap)
        dialogBuilder.setMessage(R.string.message_blocked_message)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton(R.string.Okay) { _, _ ->
            Utilities.addPendingError(uid)
            Utilities.addPendingDelete(uid)
        }
        dialogBuilder.create().show()
    }

    /**
     * The profile is set on the shared listener before it is registered, so a status arriving
     * early finds it. On error, the listener is unregistered and the error is routed by type.
     * onSuccess does nothing, and progress continues through privateCallListener.
     */
    private fun startCallingUser(userProfile: APIOtherProfile,isPaidCounterCall:Boolean) {
        privateCallListener.setOtherUserProfile(userProfile)
        apiPrivateCallBackgroundListener.addListener(privateCallListener)
        repository.requestPrivateCall(userProfile.uid,null,1,null,isPaidCounterCall,null,object : API.NoArgumentOnSuccessListener{
            override fun onError(er: APIError) {
                // Apart from unregistering the listener, no error handling runs once the activity
                // is destroyed or the fragment detached.
                apiPrivateCallBackgroundListener.removeListener(privateCallListener)
                if (activity?.isDestroyed != false || isDetached) return

                Utilities.dismissProgressDialog()
                when {
                    // The subscription screen intent comes from apiAbManager with the server
                    // offer. Because userProfile is a non-null parameter, source id 10 with the
                    // callee's name and picture is the path taken.
                    er.errorCode == APIError.SUBSCRIPTION_ERROR -> {
                        val restrictionError = er as? APISubscriptionError
                        startActivity(apiAbManager.createSubscriptionIntent(requireContext(),restrictionError?.offerData).apply {
                            if (userProfile != null) {
                                putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 10)
                                putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID", userProfile.displayName)
                                putExtra("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID", userProfile.pictureUrl)
                            } else {
                                putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 9)
                            }
                        })
                    }
                    er.errorCode == APIError.SUBSCRIPTION_PAYMENT_ERROR -> {
                        // Only a typed payment error with a status opens the payment error screen.
                        // The status is passed as JSON.
                        if (er !is APISubscriptionPaymentError || er.paymentStatus == null) return

                        val intent = Intent(requireContext(), SubscriptionPaymentErrorActivity::class.java)
                        intent.putExtra("payment_status", Gson().toJson(er.paymentStatus))
                        startActivity(intent)
                    }
                    er.errorCode == APIError.ERROR_CODE_24 -> {
                        Utilities.showToastResource(requireContext(), R.string.private_call_available_error, Toast.LENGTH_SHORT)
                    }
                    er.errorCode == APIError.ERROR_CODE_12 && er is APIRestrictionError -> {
                        showRestriction(er)
                    }
                    er.errorCode == APIError.ERROR_CODE_29 -> {
                        Utilities.showDialogAndMaybeFinish(requireActivity(),er.message,false)
                    }
                    er.errorCode == APIError.ERROR_CODE_13 -> {
                        val uid = userProfile.uid
                        showUnmatchedBlockedDialog(uid)
                    }
                    // The reported coin amount is saved to both coin stores first. With no mode,
                    // nothing more happens. Mode 7 sends pageFrom 9 with pageMode "insufficient",
                    // and mode 9 sends pageFrom 14 with pageModeCoinError 9. Any other mode still
                    // navigates, with an empty bundle.
                    er.errorCode == APIError.COIN_ERROR -> {
                        if (er is APICoinError) {
                            coinInfoManager.updateCoinBalance(er.coinAmount,117)
                            APIWelcomeSettings.updateCoinInfo(er.coinAmount,requireContext())
                        }
                        val coinError = er as? APICoinError
                        val mode = coinError?.mode ?: return
                        val bundle = Bundle()

                        if (mode == 7) {
                            bundle.putInt("pageFrom", 9)
                            bundle.putString("pageMode", "insufficient")
                        } else if (mode == 9 || mode == 10) {
                            bundle.putInt("pageFrom", 14)
                            bundle.putInt("pageModeCoinError",mode)
                        }
                        parentFragmentManager.navigateToPurchaseActivity(requireActivity(),3939,bundle,this@CallHistoryFragment)
                    }
                    er.errorCode == APIError.ERROR_CODE_48 -> {
                        Utilities.showToastResource(requireContext(), R.string.user_not_accept_call, Toast.LENGTH_SHORT)
                    }
                    else -> {
                        val errorMessage = er.message
                        if (!errorMessage.isNullOrEmpty()) {
                            Utilities.showToast(requireContext(), errorMessage, Toast.LENGTH_SHORT)
                        }
                    }
                }
            }

            override fun onSuccess() {
            }
        })
    }

    /**
     * Does nothing when callCost is null. When hasEnoughCoins fails, the dialog closes and the
     * purchase page opens with request code 777. Otherwise the call starts as a non-counter call.
     */
    private fun startCallingUserOrGoToPurchase(userProfile:APIOtherProfile) {
        if (userProfile.callCost != null){
            if (!coinInfoManager.hasEnoughCoins(userProfile.callCost)) {
                Utilities.dismissProgressDialog()
                val bundle = Bundle()
                bundle.putInt("pageFrom", 9)
                bundle.putString("pageMode", "insufficient")
                parentFragmentManager.navigateToPurchaseActivity(requireActivity(),777,bundle,this)
            } else {
                startCallingUser(userProfile,false)
            }
        }
    }

    /**
     * Decision tree for a call. A discover-mode flag of 1 stops silently. Being offline or having
     * calls disabled shows a toast. Regular users take the coin branch, and popular users or a
     * missing profile get PopularUserPrivateCallDialogFragment. Example: a regular user calling at
     * a cost of 50 with purchases available goes to startCallingUserOrGoToPurchase for the balance
     * check.
     */
    private fun startPrivateCall(otherUserProfile: APIOtherProfile) {
        val flags = appSessionManager.welcomeSettings?.flags
        val discoverMode = flags?.get("streamer_discover_mode") as Int?
        if (discoverMode == 1) {
            Utilities.dismissProgressDialog()
            return
        }

        if (Utilities.isOffline(requireContext())) {
            Utilities.showToastResource(requireContext(),R.string.connection_failed,Toast.LENGTH_SHORT)
            Utilities.dismissProgressDialog()
        } else if (otherUserProfile.callCost.isEnabled) {
            val userProfile = appSessionManager.userProfile
            val isRegularUser = userProfile != null && !userProfile.isPopular

            if (isRegularUser) {
                // A free call starts at once, without checking coins or purchase availability.
                if (otherUserProfile.callCost.amount == 0) {
                    startCallingUser(otherUserProfile,false)
                } else {
                    val coinInfo = coinInfoManager.coinInfo
                    if (coinInfo != null && coinInfo.isPurchaseAvailable) {
                        startCallingUserOrGoToPurchase(otherUserProfile)
                    } else {
                        showCallingPopularUserInfoDialog(otherUserProfile)
                    }
                }
            } else {
                // Closes the progress dialog before the popup opens. The popup's onCallRequested
                // passes its counter-call choice to startCallingUser.
                if (Utilities.isProgressDialogShowing()) {
                    Utilities.dismissProgressDialog()
                }
                val otherUserData = otherUserProfile.toPrivateCallOtherUserModel()
                val popularUserFragment = PopularUserPrivateCallDialogFragment.newInstance(otherUserData)
                popularUserFragment.setPrivateCallPopularUserFragmentListener(object : PopularUserPrivateCallDialogFragment.PrivateCallPopularUserFragmentListener {
                    override fun onCallRequested(isPaidCounterCall: Boolean) {
                        startCallingUser(otherUserProfile,isPaidCounterCall)
                    }

                    override fun onClosed() {
                    }
                })
                parentFragmentManager.showDialogFragment(
                    popularUserFragment,
                    "PopularUserPrivateCallDialogFragment",
                    false
                )
            }
        } else {
            Utilities.dismissProgressDialog()
            Utilities.showToastResource(requireContext(), R.string.private_call_available_error, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Uses the activity's fragment manager and first removes any earlier copy by tag. The dialog
     * cannot be cancelled. Confirming runs the coin check and then closes the dialog. It receives
     * the callee picture and call cost as arguments.
     */
    fun showCallingPopularUserInfoDialog(userProfile:APIOtherProfile) {
        val fm = requireActivity().supportFragmentManager
        val popularUserFragmentPrev = fm.findFragmentByTag("callPopularUserFragment")

        if (popularUserFragmentPrev != null) {
            fm.beginTransaction().remove(popularUserFragmentPrev).commitAllowingStateLoss()
        }

        val popularUserFragment = CallPopularUserFragment()
        popularUserFragment.isCancelable = false
        popularUserFragment.setCallPopularUserFragmentListener(object : CallPopularUserFragment.CallPopularUserFragmentListener{
            override fun onClosed() {
                if (!requireActivity().isDestroyed && !isDetached) popularUserFragment.dismissAllowingStateLoss()
            }

            override fun onCallConfirmed() {
                if (!requireActivity().isDestroyed) {
                    startCallingUserOrGoToPurchase(userProfile)
                    popularUserFragment.closeDialog()
                }
            }
        })
        val bundle = Bundle()
        bundle.putString("popular_user_profile_pic",userProfile.pictureUrl)
        bundle.putInt("popular_user_calling_cost",userProfile.callCost.amount)
        popularUserFragment.arguments = bundle
        val ft = fm.beginTransaction()
        ft.add(popularUserFragment, "callPopularUserFragment")
        // Dismissed just before the commit, so the progress dialog never overlaps this one.
        Utilities.dismissProgressDialog()
        ft.commitAllowingStateLoss()
    }

    /**
     * One instance is reused for every call. setOtherUserProfile must run before any status
     * arrives, or reading the lateinit profile would throw. It unregisters itself after the first
     * status, so each request handles exactly one.
     */
    private val privateCallListener : CallHistoryPrivateCallListener = object : CallHistoryPrivateCallListener {
        private lateinit var otherUserProfile: APIOtherProfile

        override fun setOtherUserProfile(apiOtherProfile: APIOtherProfile) {
            otherUserProfile = apiOtherProfile
        }

        override fun onPrivateCallStatus(privateCallStatus: APIPrivateCallStatus) {
            if (isDetached) return

            Utilities.dismissProgressDialog()

            // Only status code 2 opens PrivateCallActivity, with callee profile and session
            // settings as extras. Other codes just close the progress dialog.
            if (privateCallStatus.status == 2) {
                context?.let {
                    val intent = Intent(it, PrivateCallActivity::class.java)
                    intent.putExtra("isCalledModeActive", false)
                    intent.putExtra("sessionId", privateCallStatus.sessionId)
                    intent.putExtra("userUid", privateCallStatus.userUid)
                    intent.putExtra("userName", otherUserProfile.name)
                    intent.putExtra("userPicture", otherUserProfile.pictureUrl)
                    intent.putExtra("userAge", otherUserProfile.age)
                    otherUserProfile.countryData?.let { countryData ->
                        intent.putExtra("userCountryFlag", countryData.flag)
                        intent.putExtra("userCountryName", countryData.name)
                    }
                    intent.putExtra("userPopularity", otherUserProfile.popularity)
                    intent.putExtra("userLikeCount", otherUserProfile.likeCount)
                    intent.putExtra("userFavoriteCount", otherUserProfile.favoriteCount)
                    intent.putExtra("userPPVideos", Gson().toJson(otherUserProfile.ppVideos))
                    intent.putExtra("userIsVerified", otherUserProfile.isVerified)
                    intent.putExtra("userVipState", otherUserProfile.vipState)
                    intent.putExtra("userIsFavorite", privateCallStatus.isFavorite)
                    intent.putExtra("call_monitoring", Gson().toJson(privateCallStatus.callMonitoring))
                    // A per-minute amount is sent when enabled and present. If not, and
                    // perMinuteCost is 0, it is sent as 0. Otherwise the extra is left out.
                    if (privateCallStatus.hasCustomPrice() && privateCallStatus.callTypeSpecific != null) {
                        intent.putExtra("perMinuteCost", privateCallStatus.callTypeSpecific.perMinuteCost)
                    } else if (privateCallStatus.perMinuteCost == 0) {
                        intent.putExtra("perMinuteCost", 0)
                    }
                    intent.putExtra("blur_settings", Gson().toJson(privateCallStatus.blurSettings))
                    intent.putExtra("agora_id", privateCallStatus.agoraId)
                    intent.putExtra("callWarningText", privateCallStatus.callWarningText)
                    intent.putExtra("shouldDetectFaceDuringCall", privateCallStatus.sendFaceDetected)
                    intent.putExtra("callScreenType", privateCallStatus.callScreenType)
                    intent.putExtra("safetyStatus", privateCallStatus.safetyStatus)
                    intent.putExtra("safety_status_show_animation", privateCallStatus.safetyStatusShowAnimation)
                    intent.putExtra("coinSpendingInfoText", privateCallStatus.coinSpendingInfoText)
                    intent.putExtra("hideCallTimer", privateCallStatus.hideCallTimer.toInt())
                    intent.putExtra("showCallSafetyDialog", privateCallStatus.showCallSafetyDialog)
                    intent.putExtra("showPopularRating", privateCallStatus.showPopularRating)
                    intent.putExtra("showVipAnimation", privateCallStatus.showVipAnimation)
                    intent.putExtra("agora_quality", privateCallStatus.agoraQuality as Parcelable)
                    startActivity(intent)
                }
            }
            apiPrivateCallBackgroundListener.removeListener(this)
        }

        override fun onError(exception: FirebaseFirestoreException) {
            Utilities.dismissProgressDialog()
            apiPrivateCallBackgroundListener.removeListener(this)
        }
    }

    /**
     * Passes the hybrid purchase dialog's request code and result into onActivityResult with no
     * data Intent.
     */
    override fun onHybridDialogClosed(requestCode: Int, purchaseResult: Int) {
        onActivityResult(requestCode,purchaseResult,null)
    }

    /**
     * Extends the API listener with a setter so the field-created listener can receive the callee
     * profile per call.
     */
    private interface CallHistoryPrivateCallListener : API.PrivateCallListener{
        fun setOtherUserProfile(apiOtherProfile: APIOtherProfile)
    }
}
