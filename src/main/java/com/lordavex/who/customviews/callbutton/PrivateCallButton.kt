/*
 * Drives a private call that starts when the user taps a custom view. It checks the app state
 * first, then loads the other user's profile if needed, then chooses a cost-confirmation dialog, a
 * popular-user dialog or a purchase screen, and finally sends the start-call request. The caller
 * fills the shared privateCallData before the tap, and the view updates it after a profile load.
 * Call failures are turned into toasts, dialogs or screen launches by error code. A successful
 * purchase result sends control back into startCall, so every check runs again.
 */
package com.lordavex.who.customviews.callbutton

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.lordavex.who.R
import com.lordavex.who.WhoApplication
import com.lordavex.who.activities.PenaltyActivity
import com.lordavex.who.activities.SubscriptionActivity
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity
import com.lordavex.who.api.APICallInfo
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIRestrictionError
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.core.extension.findActivity
import com.lordavex.who.core.extension.isNetworkUnavailable
import com.lordavex.who.core.extension.reportError
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.core.extension.showOkDialog
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.core.extension.extractFunctionError
import com.lordavex.who.customviews.GenericProgressDialog
import com.lordavex.who.customviews.WhoTextView
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.usecase.profile.GetOtherProfileParam
import com.lordavex.who.domain.usecase.profile.GetOtherProfileUseCase
import com.lordavex.who.domain.usecase.videocall.PrivateCallActionType
import com.lordavex.who.domain.usecase.videocall.PrivateCallEnterActionUseCase
import com.lordavex.who.domain.usecase.videocall.PrivateCallParam
import com.lordavex.who.fragments.CallPopularUserFragment
import com.lordavex.who.fragments.popularuserprivatecallpopup.PopularUserPrivateCallDialogFragment
import com.lordavex.who.fragments.popularuserprivatecallpopup.PrivateCallOtherUserModel
import com.lordavex.who.fragments.popularuserprivatecallpopup.fromOtherProfile
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.model.CoinFunctionError
import com.lordavex.who.model.RestrictionFunctionError
import com.lordavex.who.model.SubscriptionFunctionError
import com.lordavex.who.model.SubscriptionPaymentFunctionError
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.errors.FreeCoinUsageErrorHandler
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import com.lordavex.who.utilities.navigation.showDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt injects the fields through the generated base class. The view also listens for the hybrid
 * purchase dialog closing, so a finished purchase can retry the call.
 */
@AndroidEntryPoint
class PrivateCallButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): Hilt_PrivateCallButton(context, attrs, defStyleAttr), HybridPurchaseDialog.OnHybridDialogDismissed {

    /**
     * Runs after the network and permission checks. Returning false cancels the tap; null or true
     * lets the call continue.
     */
    var onBeforeClick: (() -> Boolean)? = null

    /**
     * Runs only in checkCoinBalance, after the purchase screen is opened because coins are short.
     */
    var onNavigateToPurchase: (() -> Unit)? = null
    /**
     * Runs when the user closes the popular-user dialog or the cost-info dialog without calling.
     */
    var onDialogClosed: (() -> Unit)? = null

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var coinInfoManager: CoinLimitInfoManager

    @Inject
    lateinit var privateCallActionUseCase: PrivateCallEnterActionUseCase

    @Inject
    lateinit var apiAbManager: APIABManager

    @Inject
    lateinit var getOtherUserProfile: GetOtherProfileUseCase

    @Inject
    lateinit var coinLimitInfoManager: CoinLimitInfoManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var jsonSerializer: JsonSerializer

    /**
     * Read from the XML attribute. It picks the layout and the purchase page source, and whether
     * the first-call event is tracked. It stays null when there are no attributes or the value is
     * out of range.
     */
    private var privateCallButtonType: PrivateCallButtonType? = null
    /**
     * Mutable call context set by the hosting screen: other user id, call info, profile model,
     * allow flag and section codes. A profile load writes callInfo and the model back into it.
     */
    val privateCallData = PrivateCallButtonData()

    /**
     * Returns null if the view's context doesn't resolve to an AppCompatActivity. In that case the
     * dialogs and purchase navigation that use it are skipped without notice.
     */
    private fun getFragmentManager(): FragmentManager? = (findActivity(context) as? AppCompatActivity)?.supportFragmentManager

    /**
     * The order matters here. The type must be read before inflation, because the layout comes
     * from it, and the text change needs the inflated children. The injected appSessionManager
     * must already be set when init runs.
     */
    init {
        setPrivateCallType(attrs)
        // With no button type, nothing is inflated and the view has no children.
        inflateButtonLayout()
        isClickable = true
        isFocusable = true
        setSingleOnClickListener {
            startCall()
        }
        // Runs only after inflation, because findViewById needs the story text view to exist.
        updateStoryPrivateCallText()
    }

    /**
     * A RESULT_OK from the purchase flow restarts the whole startCall chain, including network and
     * permission checks. Any other result code is ignored.
     */
    fun onPurchaseResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            startCall()
        }
    }

    /**
     * Called when the hybrid purchase dialog closes, either from the free coin dialog or from
     * navigateToPurchaseActivity, both of which receive this view. It clears the progress dialog
     * before retrying.
     */
    override fun onHybridDialogClosed(requestCode: Int, resultCode: Int) {
        GenericProgressDialog.dismiss()
        onPurchaseResult(resultCode)
    }

    /**
     * For STORY and STORY_PHOTO buttons in a voice-only session, it swaps in the livestream video
     * chat label. Other types keep the text from the layout.
     */
    private fun updateStoryPrivateCallText() {
        if ((privateCallButtonType == PrivateCallButtonType.STORY ||
                privateCallButtonType == PrivateCallButtonType.STORY_PHOTO) &&
            appSessionManager.isOnlyVoiceChat()
        ) {
            val storyPrivateCallTextView: WhoTextView = findViewById(R.id.text_view_story_private_call)
            storyPrivateCallTextView.text = context.getString(R.string.tr_livestream_video_chat)
        }
    }

    /**
     * Attaches the type's layout resource as children of this view.
     */
    private fun inflateButtonLayout() {
        privateCallButtonType?.let {
            val layoutRes = it.resId
            LayoutInflater.from(context).inflate(layoutRes, this, true)
        }
    }

    /**
     * Entry point for every tap and every purchase retry. The checks run in a fixed order, and the
     * first one that fails stops the call.
     */
    private fun startCall() {
        // Clears any progress dialog left from an earlier attempt, such as a purchase round trip.
        GenericProgressDialog.dismiss()

        // Calls are disabled while the streamer discover mode is active
        if (appSessionManager.getWelcomeSettings()?.ui?.get("streamer_discover_mode") == 1) {
            return
        }

        // When offline, the first-call event is still tracked for MESSAGES buttons before the
        // toast is shown.
        if (context.isNetworkUnavailable()) {
            trackFirstFreeCallEvent()
            context.showToast(messageResourceId = R.string.connection_failed)
            return
        }

        // The allow flag comes from privateCallData, so the host decides this before the tap.
        if (!privateCallData.isPrivateCallAllowed) {
            context.showToast(messageResourceId = R.string.private_call_not_allowed)
            return
        }

        // Runs after the app-level checks, so the hook is never asked when the call is already
        // blocked.
        if (onBeforeClick?.invoke() == false) {
            return
        }

        (context.applicationContext as? WhoApplication)?.hideGlobalKeyboard()

        // With no cached call info, the profile is loaded first; fetchOtherProfile then continues
        // into proceedWithCallInfo.
        val callInfo = privateCallData.callInfo
        if (callInfo == null) {
            fetchOtherProfile()
            return
        }

        proceedWithCallInfo(callInfo)
    }

    /**
     * Chooses the path from the call info and the current user's popularity.
     */
    private fun proceedWithCallInfo(callInfo: APICallInfo?) {
        GenericProgressDialog.dismiss()

        // A null call info only shows a generic toast.
        if (callInfo == null) {
            context.showToast()
            return
        }

        // An unavailable callee stops here with a toast, and the attempt is still tracked.
        if (!callInfo.isAvailable) {
            context.showToast(messageResourceId = R.string.private_call_available_error)
            trackFirstFreeCallEvent()
            return
        }

        // Only an explicit isPopular false takes the cost path. A missing profile or a popular
        // user goes to the popular-user dialog.
        if (appSessionManager.getUserProfile()?.isPopular == false) {
            checkCallCost(callInfo)
        } else {
            handlePopularCalling()
        }
    }

    /**
     * Loads the callee's profile on the view's lifecycle scope. It caches the call info and the
     * user model, then resumes the flow.
     */
    private fun fetchOtherProfile() {
        val otherUid = privateCallData.otherUid

        if (otherUid == null) {
            Timber.w("::fetchOtherProfile Other user id is null")
            return
        }

        // Shown before the request starts; the onCompletion step dismisses it whether the load
        // succeeds or fails.
        GenericProgressDialog.show(context)

        // If the view has no lifecycle owner, for example when detached, no request is started.
        this.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            getOtherUserProfile(GetOtherProfileParam(otherUid))
                .onCompletion {
                    GenericProgressDialog.dismiss()
                }
                .catch {
                    // Drops errors that arrive after the view has left the window.
                    if (context == null || !isAttachedToWindow) return@catch

                    // Uses the server error message when one can be extracted, otherwise the
                    // unknown-error text.
                    val functionError = it.extractFunctionError()
                    val message = functionError?.message ?: context.getString(R.string.apierror_unknown)

                    context.showToast(message)
                }.collect {
                    // Drops results that arrive after the view has left the window.
                    if (context == null || !isAttachedToWindow) return@collect

                    val profile = it.profile

                    if (profile == null) {
                        context.showToast(null)
                        return@collect
                    }

                    // Caching these means later taps skip the profile load.
                    privateCallData.callInfo = profile.callInfo
                    privateCallData.privateCallOtherUserModel = profile.fromOtherProfile()
                    // If the profile has no call info, the flow stops here with no message.
                    privateCallData.callInfo?.let {
                        proceedWithCallInfo(it)
                    }
                }
        }
    }

    /**
     * For example, a cost of 0 starts the call at once as unpaid. A cost of 30 with coin info
     * saying to skip the dialog goes straight to the balance check. Otherwise, including when coin
     * info is null, the cost dialog is shown first.
     */
    private fun checkCallCost(callInfo: APICallInfo) {
        if (callInfo.cost == 0) {
            startCallingUser(false)
            return
        }

        var coinInfo: APICoinInfo? = coinInfoManager.coinInfo
        if (coinInfo != null && coinInfo.isPrivateCostDialogMustBeSkipped) {
            checkCoinBalance()
        } else {
            showCallingPopularUserInfoDialog()
        }
    }

    /**
     * Popular users pick the call mode in a dialog. The chosen paid-earning flag is passed to
     * startCallingUser.
     */
    private fun handlePopularCalling() {
        // Without a profile model, the error is logged and nothing is shown to the user.
        val messagePrivateCallOtherUserModel: PrivateCallOtherUserModel = privateCallData.privateCallOtherUserModel ?: run {
            Timber.e(Exception("::handlePopularCalling privateCallOtherUserModel is null"))

            return
        }

        val popularUserPrivateCallDialog = PopularUserPrivateCallDialogFragment.newInstance(
            messagePrivateCallOtherUserModel,
        )

        popularUserPrivateCallDialog.setPrivateCallPopularUserFragmentListener(object : PopularUserPrivateCallDialogFragment.PrivateCallPopularUserFragmentListener {
            override fun onPrivateCallSelected(isPaidEarning: Boolean) {
                startCallingUser(isPaidEarning)
            }

            override fun onClosed() {
                onDialogClosed?.invoke()
            }
        })

        // Nothing is shown if no FragmentManager is found.
        getFragmentManager()?.showDialogFragment(
            popularUserPrivateCallDialog,
            "PopularUserPrivateCallDialogFragment",
            false,
        )
    }

    /**
     * Turns a failed start-call request into UI. The branches are checked in order, and the first
     * matching error code wins.
     */
    private fun handleCallError(throwable: Throwable) {
        GenericProgressDialog.dismiss()

        // Drops errors once the view is detached, because the dialogs and activities below need a
        // live context.
        if (!isAttachedToWindow) return

        if (context == null) return

        val functionError = throwable.extractFunctionError()

        // Errors without a function error are reported and shown as a generic toast.
        if (functionError == null) {
            context.showToast(null)
            reportError(throwable)
            return
        }

        when {
            // Opens the subscription offer. The source extra is one value when the callee's model
            // is known, where the name and picture are also attached, and a different value when
            // it is not.
            functionError.apiErrorCode == APIError.SUBSCRIPTION_ERROR -> {
                val subscriptionFunctionError = functionError as SubscriptionFunctionError
                val intent = apiAbManager.createSubscriptionIntent(
                    context,
                    subscriptionFunctionError.offerData,
                )

                // The callee's name and picture are attached only when the model is known.
                val messagePrivateCallOtherUserModel: PrivateCallOtherUserModel? = privateCallData.privateCallOtherUserModel

                if (messagePrivateCallOtherUserModel != null) {
                    intent.putExtra(
                        SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID,
                        10
                    )
                    intent.putExtra(
                        "SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID",
                        messagePrivateCallOtherUserModel.otherUserName
                    )
                    intent.putExtra(
                        "SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID",
                        messagePrivateCallOtherUserModel.otherUserProfilePicture
                    )
                }

                // Same null check as above, giving the other source value.
                if (privateCallData.privateCallOtherUserModel == null) {
                    intent.putExtra(
                        SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID,
                        9
                    )
                }

                context.startActivity(intent)
            }
            // Sends the payment status to the error screen as a serialized extra. A missing status
            // is still passed to the serializer.
            functionError.apiErrorCode == APIError.SUBSCRIPTION_PAYMENT_ERROR -> {
                val paymentStatus = (functionError as? SubscriptionPaymentFunctionError)?.status?.status
                val intent = Intent(context, SubscriptionPaymentErrorActivity::class.java)
                intent.putExtra("payment_status", jsonSerializer.serialize(paymentStatus))
                context.startActivity(intent)
            }
            // Code 12 goes to the penalty screen only when the error carries restriction details.
            // Otherwise it falls through to the else branch.
            functionError.apiErrorCode == APIError.ERROR_CODE_12 && functionError is RestrictionFunctionError -> {
                handleRestriction(functionError)
            }
            functionError.apiErrorCode == APIError.ERROR_CODE_13 -> {
                showBlockedDialog()
            }
            functionError.apiErrorCode == APIError.ERROR_CODE_48 -> {
                context.showToast(messageResourceId = R.string.user_not_accept_call)
            }
            // The free coin dialog needs a FragmentActivity; with any other host, nothing is
            // shown.
            functionError.apiErrorCode == APIError.ERROR_CODE_50 -> {
                val activity = findActivity(context)

                if (activity is FragmentActivity) {
                    FreeCoinUsageErrorHandler.showFreeCoinDialog(
                        activity,
                        this,
                        REQUEST_CODE_PRIVATE_CALL,
                        functionError.message
                    )
                }
            }
            functionError.apiErrorCode == APIError.ERROR_CODE_24 -> {
                context.showToast(messageResourceId = R.string.private_call_available_error)
            }
            functionError.apiErrorCode == APIError.ERROR_CODE_29 -> {
                showOkDialog(findActivity(context), functionError.message, false)
            }
            else -> {
                // A server message always wins. For example, a COIN_ERROR that has a message only
                // shows a toast and never opens the purchase page.
                if (functionError.message != null) {
                    context.showToast(functionError.message)
                } else if (functionError.apiErrorCode == APIError.COIN_ERROR) {
                    // Stores the coin info from the error in the manager and the welcome settings
                    // before the purchase page is opened.
                    if (functionError is CoinFunctionError) {
                        coinInfoManager.setCoinInfo(functionError.coinInfo, ACTION_PRIVATE_CALL)

                        APIWelcomeSettings.applyCoinInfoToSettings(
                            functionError.coinInfo,
                            context
                        )
                    }

                    if (functionError is CoinFunctionError) {
                        val coinErrorMode = functionError.mode

                        // A null mode opens nothing. Modes 7, 9 and 10 fill the page extras, and
                        // any other mode opens the purchase page with an empty bundle.
                        coinErrorMode?.let {
                            val bundle = Bundle()

                            // The coin error mode decides which purchase page is opened
                            when (coinErrorMode) {
                                // Mode 7 opens the insufficient-coins page. Modes 9 and 10 share a
                                // page source and pass the mode on in pageModeCoinError.
                                7 -> {
                                    bundle.putInt(
                                        "pageFrom",
                                        9
                                    )
                                    bundle.putString("pageMode", "insufficient")
                                }
                                9 -> {
                                    bundle.putInt(
                                        "pageFrom",
                                        14
                                    )
                                    bundle.putInt(
                                        "pageModeCoinError",
                                        it
                                    )
                                }
                                10 -> {
                                    bundle.putInt(
                                        "pageFrom",
                                        14
                                    )
                                    bundle.putInt(
                                        "pageModeCoinError",
                                        it
                                    )
                                }
                            }

                            (findActivity(context) as? AppCompatActivity)?.let {
                                // The view passes itself as the dismiss listener, so the purchase
                                // result can come back through onHybridDialogClosed.
                                getFragmentManager()?.navigateToPurchaseActivity(
                                    it,
                                    REQUEST_CODE_PRIVATE_CALL,
                                    bundle,
                                    this,
                                )
                            }
                        }
                    }
                } else {
                    // Errors with no message and no coin error only show a generic toast.
                    context.showToast(null)
                }
            }
        }
    }

    /**
     * Tracked only for MESSAGES buttons, and only when coin info exists and offers a hybrid
     * payment URL.
     */
    private fun trackFirstFreeCallEvent() {
        if (privateCallButtonType != PrivateCallButtonType.MESSAGES) return

        // Runs in its own coroutine and does nothing if the view has no lifecycle owner.
        this.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            val coinInfo: APICoinInfo = coinInfoManager.coinInfo
                ?: return@launch

            // The event is sent only once per install
            if (coinInfo.hasPaymentHybridUrl() && !keyValueStorage.isSentAdjustFirstFreeUserPrivateCallStartFromConversation()) {
                // The flag is set before the event is sent, so the event is not repeated even if
                // later calls are made.
                keyValueStorage.setSentAdjustFirstFreeUserPrivateCallStartFromConversation(true)
                Adjust.trackEvent(AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"))
            }
        }
    }

    /**
     * Sends the start-call request. Success is only logged; failures go to handleCallError.
     */
    fun startCallingUser(isPaidEarning: Boolean) {
        this.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            trackFirstFreeCallEvent()

            // Every field except the paid flag comes from privateCallData, so it must be filled
            // before the call starts.
            val callActionParam = PrivateCallParam(
                type = PrivateCallActionType.START_PRIVATE_CALL,
                receiverId = privateCallData.otherUid,
                sharedId = privateCallData.sharedId,
                pageEnum = privateCallData.pageEnum,
                goddessSectionCode = privateCallData.goddessSectionCode,
                isPaidEarning = isPaidEarning,
                leaderboardSectionCode = privateCallData.leaderboardSectionCode
            )

            // The catch step passes each error to handleCallError instead of letting it cancel the
            // scope.
            privateCallActionUseCase(callActionParam)
                .catch {
                    handleCallError(it)
                }
                .collect {
                    Timber.d("Private call started. type: $privateCallButtonType")
                }
        }
    }

    /**
     * Shows a cost-info dialog that can't be cancelled. Continue leads to the balance check, and
     * close notifies onDialogClosed.
     */
    private fun showCallingPopularUserInfoDialog() {
        val popularUserFragment = CallPopularUserFragment()
        popularUserFragment.isCancelable = false
        popularUserFragment.setCallPopularUserFragmentListener(object : CallPopularUserFragment.CallPopularUserFragmentListener {
            override fun onContinue() {
                // Ignores Continue once the view is detached. The balance check runs before the
                // dialog closes.
                if (isAttachedToWindow) {
                    checkCoinBalance()
                    popularUserFragment.closeDialog()
                }
            }

            override fun onClosed() {
                popularUserFragment.dismissAllowingStateLoss()
                onDialogClosed?.invoke()
            }
        })

        // The picture and cost arguments are added only when the model or call info is present, so
        // the dialog may get an empty bundle.
        val args = Bundle()

        privateCallData.privateCallOtherUserModel?.let { model ->
            args.putString("popular_user_profile_pic", model.otherUserProfilePicture)
            args.putString("popular_user_profile_pic_thumbnail", model.otherUserProfilePictureThumbnail)
        }

        privateCallData.callInfo?.let { callInfo ->
            args.putInt("popular_user_calling_cost", callInfo.cost)
        }

        popularUserFragment.arguments = args

        getFragmentManager()?.showDialogFragment(
            popularUserFragment,
            "CallPopularUserFragment",
            false,
        )
    }

    /**
     * Copies every field of the restriction error into an APIRestrictionError on the session
     * manager, then opens the penalty screen.
     */
    private fun handleRestriction(error: RestrictionFunctionError) {
        appSessionManager.restrictionError =
            APIRestrictionError(
                context,
                error.titleText,
                error.personalText,
                error.strikeText,
                error.reportCount,
                error.restrictionType,
                error.reportReason,
                error.timeoutEnd,
            )
        context.startActivity(Intent(context, PenaltyActivity::class.java))
    }

    /**
     * A dialog that can't be cancelled; its OK button only dismisses it.
     */
    private fun showBlockedDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.error_cap)
        builder.setMessage(R.string.message_blocked_message)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.Okay) { dialog, which -> }
        val alert = builder.create()
        alert.show()
    }

    /**
     * For example, a cost of 50 with too few coins opens the insufficient-coins purchase page.
     * Enough coins starts an unpaid call.
     */
    fun checkCoinBalance() {
        // Missing call info counts as not enough coins and also leads to the purchase page.
        if (privateCallData.callInfo == null || !coinInfoManager.hasEnoughCoins(privateCallData.callInfo!!.cost)) {
            val bundle = Bundle()

            privateCallButtonType?.let {
                bundle.putInt(
                    "pageFrom",
                    it.purchasePageFrom
                )
            }

            bundle.putString("pageMode", "insufficient")

            // Without an AppCompatActivity it returns before the callback and tracking, so nothing
            // happens at all.
            val activity = findActivity(context) as? AppCompatActivity ?: return

            getFragmentManager()?.navigateToPurchaseActivity(
                activity,
                REQUEST_CODE_PRIVATE_CALL,
                bundle,
                this,
            )

            // The hook and tracking run right after navigation starts, without waiting for the
            // purchase result.
            onNavigateToPurchase?.invoke()
            trackFirstFreeCallEvent()
        } else {
            startCallingUser(isPaidEarning = false)
        }
    }

    /**
     * REQUEST_CODE_PRIVATE_CALL tags both purchase navigations and the free coin dialog.
     * ACTION_PRIVATE_CALL tags coin info stored from a coin error.
     */
    companion object {
        private const val ACTION_PRIVATE_CALL = 119
        const val REQUEST_CODE_PRIVATE_CALL = 805
    }

    /**
     * Maps the call_button_type enum attribute to PrivateCallButtonType by ordinal. A missing
     * value gives 0, the first entry.
     */
    private fun setPrivateCallType(attrs: AttributeSet?) {
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrivateCallButton)
        val typeInt = typedArray.getInt(R.styleable.PrivateCallButton_call_button_type, 0)

        // Out-of-range values give null instead of throwing, and then no layout is inflated.
        privateCallButtonType = PrivateCallButtonType.entries.getOrNull(typeInt)

        // The TypedArray must be recycled after use so the platform can reuse it.
        typedArray.recycle()
    }
}
