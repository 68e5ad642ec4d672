/*
 * Watches the signed-in user's private call document in Firestore and turns each state change into
 * UI. It keeps a current and a pending PrivateCallEventHolder, emits status and screen events on a
 * shared flow, and either opens PrivateCallActivity or shows an incoming call dialog when a
 * VideoChatActivity or StreamActivity is in front. Events travel from observePrivateCalls into
 * onPrivateCallEvent, which filters them, refreshes the holders and the heartbeat timer, emits the
 * status and then dispatches. A heartbeat coroutine turns the call into NO_CALL when ON_CALL or
 * READY_FOR_CALL updates stop arriving for validDelay milliseconds. Push notifications, video
 * activities and outside callers feed state in through onPushNotificationCallReady,
 * onVideoActivitiesClosed and updateHolderForCall, and release stops both coroutines and clears
 * the holders.
 */
package com.lordavex.who.domain.call.privatecall

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import com.lordavex.who.di.ApplicationIoScope
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.google.firebase.auth.FirebaseAuth
import com.lordavex.who.WhoApplication
import com.lordavex.who.activities.PrivateCallActivity
import com.lordavex.who.activities.VideoChatActivity
import com.lordavex.who.customviews.GenericProgressDialog
import com.lordavex.who.domain.manager.FirestoreManager
import com.lordavex.who.domain.usecase.videocall.PrivateCallActionType
import com.lordavex.who.domain.usecase.videocall.PrivateCallEnterActionUseCase
import com.lordavex.who.domain.usecase.videocall.PrivateCallParam
import com.lordavex.who.fragments.IncomingPrivateCallDialogFragment
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog
import com.lordavex.who.model.document.PrivateCallDocumentEvent
import com.lordavex.who.model.document.PrivateCallStatusType
import com.lordavex.who.stream.broadcaster.StreamActivity
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.navigation.removeFragmentsByTag
import com.lordavex.who.utilities.navigation.showDialogFragment
import java.util.Date
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * One instance holds the call state for the process. The holder fields are plain vars whose
 * updates are guarded by holderLock, written both from ioScope coroutines and from blocks launched
 * on Dispatchers.Main.
 */
@Singleton
class PrivateCallManager @Inject constructor(
    @ApplicationIoScope externalIoScope: CoroutineScope,
    @ApplicationContext appContext: Context,
    firestoreManager: FirestoreManager,
    firebaseAuth: FirebaseAuth,
    privateCallActionUseCase: PrivateCallEnterActionUseCase,
    private val appSessionManager: AppSessionManager
) {

    /**
     * Injected scope that owns every coroutine launched here, including the observer and heartbeat
     * jobs, so cancelling it from outside stops them too.
     */
    private val ioScope = externalIoScope
    private val appContext: Context = appContext
    private val firestoreManager = firestoreManager
    private val firebaseAuth = firebaseAuth
    private val enterActionUseCase = privateCallActionUseCase
    /**
     * Handle to the Firestore collector. observePrivateCalls checks it so that only one collector
     * runs at a time.
     */
    private var observeJob: Job? = null
    /**
     * Handle to the heartbeat watchdog. It is replaced on every ON_CALL or READY_FOR_CALL event
     * and cancelled on NO_CALL, when video activities close, and on release.
     */
    private var heartbeatJob: Job? = null
    private val holderLock = Any()

    /**
     * Has no replay and no buffer, so emit suspends until every current subscriber has taken the
     * value, and values emitted while nobody collects are lost. It carries both
     * PrivateCallStatusEvent and PrivateCallScreenEvent values, which is why its type is Any;
     * outside code sees only the read-only sharedFlow.
     */
    private val eventFlow = MutableSharedFlow<Any>()
    val sharedFlow = eventFlow.asSharedFlow()

    // Time the observation started; events arriving shortly after it are dropped
    private var lastEventTime = Date().time
    /**
     * Time of the last ON_CALL or READY_FOR_CALL event. The heartbeat loop compares it with the
     * current time against validDelay.
     */
    var lastHeartbeat = Date()
        private set

    /**
     * State of the call being handled. It is rebuilt for each new INCOMING_CALL or CALLING event;
     * other events only swap its latestEvent. Null means no call, which makes runOnUi,
     * rejectPrivateCall and exitPrivateCall do nothing.
     */
    var currentHolder: PrivateCallEventHolder? = null
        private set

    /**
     * Holder prepared for PrivateCallActivity, carrying the called-mode, already-accepted and
     * analytic flags. It is set whenever a new call holder is built and refreshed before
     * navigation.
     */
    var pendingHolder: PrivateCallEventHolder? = null
        private set

    /** Returns latest event on pending. */
    fun getPendingEvent(): PrivateCallDocumentEvent? {
        return pendingHolder?.latestEvent
    }

    /** Returns latest event on current. */
    fun getCurrentEvent(): PrivateCallDocumentEvent? {
        return currentHolder?.latestEvent
    }

    /**
     * resolves current activity
     */
    private fun resolveCurrentActivity(): Activity? {
        // Returns null when the context is not WhoApplication or no activity is current;
        // onPrivateCallEvent drops events in that case.
        return (appContext as? WhoApplication)?.getCurrentActivity()
    }

    /**
     * Resolves the fragment manager from the current activity.
     */
    private fun resolveFragmentManager(): FragmentManager? {
        val currentActivity = resolveCurrentActivity()
        return (currentActivity as? AppCompatActivity)?.supportFragmentManager
    }

    /**
     * Computed once on first use, so later changes to the welcome settings do not change the
     * timeout for this instance.
     */
    private val validDelay: Int by lazy {
        loadValidDelay()
    }

    private fun loadValidDelay(): Int {
        // Read the configured delay from welcome settings (seconds), fallback to 20 seconds
        val validDelaySeconds =
            (appSessionManager.getWelcomeSettings()?.timing?.get("privateCallValidDelay") as Int?)
                ?: 20
        // Converts seconds to milliseconds, and zero or negative values fall back to 20 seconds.
        // For example, privateCallValidDelay 30 gives 30000, while a missing value or -5 gives
        // 20000.
        return if (validDelaySeconds > 0) validDelaySeconds * 1000 else 20_000
    }

    /**
     * Checks if the incoming private call dialog is currently visible.
     */
    private fun isIncomingDialogShowing(): Boolean {
        val fragmentManager = resolveFragmentManager()
        val fragment =
            fragmentManager?.findFragmentByTag("IncomingPrivateCallDialogFragment")
        // A tag match alone is not enough; the fragment must still be added to its manager.
        return fragment != null && fragment.isAdded
    }

    /**
     * Checks if the user is currently in a video chat activity (VideoChatActivity or StreamActivity).
     */
    private fun isInVideoActivity(): Boolean {
        val currentActivity = resolveCurrentActivity()
        return currentActivity is VideoChatActivity || currentActivity is StreamActivity
    }

    /**
     * Navigates to the private call activity based on the event type.
     *
     * Decision logic:
     * - INCOMING_CALL / CALLING: update the pending holder and open PrivateCallActivity
     * - Other states: Ignore
     */
    private fun navigateToPrivateCall(
        event: PrivateCallDocumentEvent,
        flags: Int = Intent.FLAG_ACTIVITY_NEW_TASK
    ) {
        // Skip if PrivateCallActivity is already in the foreground
        if ((appContext as? WhoApplication)?.getCurrentActivity() is PrivateCallActivity) {
            // Keeps a second PrivateCallActivity from starting on top of one already in front.
            return
        }

        HybridPreloadPurchaseDialog.flagReOpenOnReturn()
        val intent = Intent(appContext, PrivateCallActivity::class.java)
        val isVideoActivity = isInVideoActivity()

        // Being in a video activity counts the same as an accepted call. Otherwise the flag stored
        // by onPushNotificationCallReady is used.
        val isCallAlreadyAccepted = isVideoActivity || currentHolder?.isCallAlreadyAccepted == true
        // INCOMING_CALL sets isCalledModeActive to true and CALLING sets it to false. Any other
        // type leaves without touching the pending holder or starting the activity.
        val isIncomingCall = when (event.type) {
            PrivateCallStatusType.PRIVATE_CALL_STATUS_INCOMING_CALL -> true
            PrivateCallStatusType.PRIVATE_CALL_STATUS_CALLING -> false
            else -> return
        }

        // Update pending holder if present
        pendingHolder = pendingHolder?.copy(
            isCalledModeActive = isIncomingCall,
            isAlreadyAccepted = isCallAlreadyAccepted,
            sendPrivateCallUIShownAnalytic = isInVideoActivity()
        )

        // Defaults to FLAG_ACTIVITY_NEW_TASK, which startActivity requires because appContext is
        // not an Activity. The push path may add EXCLUDE_FROM_RECENTS.
        intent.flags = flags

        // The screen event is emitted before startActivity so collectors can react before the new
        // screen appears. Nothing happens if currentHolder is null.
        runOnUi {
            eventFlow.emit(PrivateCallScreenEvent.BeforeNavigatingToPrivateCall(it))

            appContext.startActivity(intent)

            Timber.d("navigateToPrivateCall Opening private call activity")
        }
    }

    /**
     * Restarts a timer that checks every second whether the last heartbeat is older than
     * [validDelay]; if so, the current call state is moved to NO_CALL.
     */
    private fun checkHeartbeatTimer(
        event: PrivateCallDocumentEvent
    ) {
        // Every ON_CALL or READY_FOR_CALL event pushes the deadline forward. For example, with
        // validDelay 20000 and events at 0 s and 12 s, the timeout fires at about 32 s, since the
        // check runs once per second.
        lastHeartbeat = Date()
        heartbeatJob?.cancel()

        // NO_CALL never starts a watchdog; the previous watchdog was already cancelled just above.
        if (event.type != PrivateCallStatusType.PRIVATE_CALL_STATUS_NO_CALL) {
            heartbeatJob = ioScope.launch {

                // Check periodically if delay exceeded
                while (this.isActive) {
                    if ((Date().time - lastHeartbeat.time) >= validDelay) {
                        // Only dispatch if current state is not already NO_CALL
                        if (currentHolder?.latestEvent?.type != PrivateCallStatusType.PRIVATE_CALL_STATUS_NO_CALL) {
                            synchronized(holderLock) {
                                // Update in-memory state to NO_CALL
                                val event = currentHolder?.latestEvent?.copy(type = PrivateCallStatusType.PRIVATE_CALL_STATUS_NO_CALL)
                                // The copy keeps the holder's other fields. If currentHolder is null,
                                // both holders stay null.
                                currentHolder = currentHolder?.copy(
                                    latestEvent = event
                                )
                                // The pending holder becomes the same NO_CALL state, so
                                // PrivateCallActivity also sees the call as ended.
                                pendingHolder = currentHolder?.copy()
                            }

                            // Dismiss dialog if active and exit the call
                            handleIncomingCallDialogForUnresponsiveCall()

                            // Notify observers
                            emitCurrentStatus()

                            // Cancels this coroutine after one timeout, so the following delay
                            // throws and the loop ends. The next ON_CALL or READY_FOR_CALL event
                            // starts a fresh watchdog.
                            cancel()
                        }
                    }

                    delay(1_000)
                }
            }
        }
    }

    /**
     * Dismisses the incoming call dialog due to unresponsive connection or call ended.
     */
    private suspend fun handleIncomingCallDialogForUnresponsiveCall() {
        val fragmentManager = resolveFragmentManager()
        fragmentManager?.findFragmentByTag("IncomingPrivateCallDialogFragment")?.let {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            fragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()

            // The exit action is sent only when the dialog was actually found.
            exitPrivateCall(9)
        }
    }

    private fun cancelHeartbeatTimer() {
        heartbeatJob?.cancel()
    }

    /**
     * Dispatches the call event based on current screen state and event type.
     *
     * - INCOMING_CALL: Show the incoming call dialog when in a video activity;
     *   otherwise navigate to PrivateCallActivity.
     * - CALLING: Always navigate to PrivateCallActivity immediately
     * - Other types: Dismiss any active incoming call dialog
     */
    private fun dispatchCallEvent(event: PrivateCallDocumentEvent, flags: Int = Intent.FLAG_ACTIVITY_NEW_TASK) {
        when (event.type) {

            PrivateCallStatusType.PRIVATE_CALL_STATUS_INCOMING_CALL -> {
                // If a video activity is in the foreground, show the incoming call dialog
                // instead of opening the private call screen.
                // Otherwise, navigate to PrivateCallActivity normally.
                if (isInVideoActivity()) {
                    showIncomingCallDialog(event)
                } else {
                    navigateToPrivateCall(event, flags)
                }
            }

            PrivateCallStatusType.PRIVATE_CALL_STATUS_CALLING -> {
                navigateToPrivateCall(event, flags)
            }

            else -> {
                // Other states - dismiss incoming dialog if visible
                dismissIncomingDialog()
            }
        }
    }

    private suspend fun rejectPrivateCall() {
        // Needs a current holder for the session id, elapsed time and other user id; without one,
        // nothing is sent.
        val event = currentHolder ?: return
        val params = PrivateCallParam(
            type = PrivateCallActionType.REJECT_PRIVATE_CALL,
            sessionId = event.latestEvent?.sessionId,
            elapsedTime = event.getElapsedSeconds(),
            otherUserId = event.latestEvent?.otherId,
            isHeadsUpNotification = event.isHeadsUpNotification
        )
        // Errors from the use case are swallowed by catch, so a failed reject never throws to the
        // caller, and each emitted result is only logged.
        enterActionUseCase.invoke(params)
            .catch { }
            .collect {
                Timber.d("rejectPrivateCall: $it")
            }
    }

    /**
     * Shows the incoming call dialog while a video activity is in the foreground.
     */
    private fun showIncomingCallDialog(event: PrivateCallDocumentEvent) {
        // Accept shows a progress dialog, waits 300 ms on the main thread, hides it and then opens
        // PrivateCallActivity for the captured event. Decline sends reject and then exit with
        // reason 2.
        val dialogListener = object :
            IncomingPrivateCallDialogFragment.OnDialogFragmentClosed {
            override fun onAccept() {
                ioScope.launch(Dispatchers.Main) {
                    GenericProgressDialog.show(appContext)
                    delay(300)
                    hideKeyboardAndProgress()
                    navigateToPrivateCall(event)
                }
            }

            override fun onDecline() {
                ioScope.launch {
                    rejectPrivateCall()
                    exitPrivateCall(2)
                }
            }
        }

        val dialog = IncomingPrivateCallDialogFragment().apply {
            // The user must choose accept or decline, because back presses and outside taps do not
            // close it.
            isCancelable = false
            setOnCloseListener(dialogListener)
        }

        runOnUi {
            val fragmentManager = resolveFragmentManager()
            fragmentManager?.showDialogFragment(dialog, "IncomingPrivateCallDialogFragment", false)
            eventFlow.emit(PrivateCallScreenEvent.ShowIncomingCallDialog(it))
        }
    }

    private fun hideKeyboardAndProgress() {
        (appContext as? WhoApplication)?.hideGlobalKeyboard()
        GenericProgressDialog.dismiss()
    }

    /**
     * Dismisses the incoming call dialog if it's currently visible.
     */
    private fun dismissIncomingDialog() {
        val fragmentManager = resolveFragmentManager()
        fragmentManager?.let {
            fragmentManager.removeFragmentsByTag("IncomingPrivateCallDialogFragment")
        }
    }

    /**
     * Runs the given suspending function on the UI thread using the current holder.
     * Has no effect if there is no current holder (i.e., no ongoing call).
     */
    private fun runOnUi(function: suspend (PrivateCallEventHolder) -> Unit) {
        // The holder is captured when runOnUi is called, not when the block runs. Main.immediate
        // runs the block at once if the caller is already on the main thread; otherwise the block
        // is posted.
        currentHolder?.let { current ->
            ioScope.launch(Dispatchers.Main.immediate) {
                function(current)
            }
        }
    }

    /**
     * Updates the current call holder with the latest event data.
     */
    private fun updateCurrentHolder(event: PrivateCallDocumentEvent) {
        // A fresh holder is built only for a new INCOMING_CALL or CALLING event, or for any event
        // when no holder exists yet. Other events keep the accepted, heads-up and timing fields
        // and only swap latestEvent.
        synchronized(holderLock) {
        currentHolder = if (currentHolder != null &&
            event.type != PrivateCallStatusType.PRIVATE_CALL_STATUS_INCOMING_CALL &&
            event.type != PrivateCallStatusType.PRIVATE_CALL_STATUS_CALLING
        ) {
            currentHolder?.copy(
                latestEvent = event
            )
        } else {
            val activity = resolveCurrentActivity()
            val isVideoActivity = isInVideoActivity()

            val callReceivedMs = System.currentTimeMillis()
            val isCallAlreadyAccepted =
                isVideoActivity || currentHolder?.isCallAlreadyAccepted == true
            // This return leaves the function before the assignment. For example, an ON_CALL event
            // arriving with no holder leaves currentHolder null.
            val isIncomingCall = when (event.type) {
                PrivateCallStatusType.PRIVATE_CALL_STATUS_INCOMING_CALL -> true
                PrivateCallStatusType.PRIVATE_CALL_STATUS_CALLING -> false
                else -> return
            }

            // A repeated INCOMING_CALL also lands here, which restarts callReceivedTimeMs and
            // replaces pendingHolder.
            PrivateCallEventHolder(
                callReceivedTimeMs = callReceivedMs,
                isCalledModeActive = isIncomingCall,
                latestEvent = event,
                isAlreadyAccepted = isCallAlreadyAccepted,
                isIncomingCall = event.type == PrivateCallStatusType.PRIVATE_CALL_STATUS_INCOMING_CALL,
                sendPrivateCallUIShownAnalytic = isInVideoActivity()
            ).also {
                pendingHolder = it
            }
        }
        }
    }

    /**
     * Treats events arriving within 1.5 seconds after observation started as expired.
     */
    private fun isEventExpired(): Boolean {
        val now = Date().time
        // lastEventTime is set only when observation starts, so every event in the first 1500 ms
        // of a collector is dropped and none later. For example, with a start at 10000 ms, an
        // event at 11200 ms gives 9700, which is at most 10000, so it is dropped; an event at
        // 11600 ms gives 10100, so it is kept.
        return now - 1500 <= lastEventTime
    }

    /**
     * Handles an incoming private call Firestore event.
     *
     * Event processing pipeline:
     * 1. Validate event (expired events, null checks)
     * 2. Update holder state and heartbeat timer
     * 3. Emit the current status to observers
     * 4. Dispatch navigation or the incoming call dialog
     */
    private suspend fun onPrivateCallEvent(event: PrivateCallDocumentEvent?) {
        Timber.d("Incoming call event: $event, current event: $currentHolder")
        if (isEventExpired()) {
            Timber.d("Dropping expired event.")
            return
        }

        if (event == null) {
            Timber.w("PrivateCallManager::onPrivateCallEvent privateCallEvent or other profile is null")
            return
        }

        // NO_CALL may arrive without a profile, but every other state needs otherProfile.
        if (event.type != PrivateCallStatusType.PRIVATE_CALL_STATUS_NO_CALL && event.otherProfile == null) {
            Timber.w("PrivateCallManager::onPrivateCallEvent privateCallEvent or other profile is null")
            return
        }

        // Without a foreground activity the event is discarded, not queued, and the holders stay
        // unchanged.
        if (resolveCurrentActivity() == null) {
            return
        }

        // Writes the favourite flag onto the profile object in place, so holders that reference it
        // see the flag too.
        event.otherProfile?.setIsFavorite(event.isFavorite)

        // Restart heartbeat timer for ON_CALL and READY_FOR_CALL events.
        if (event.type == PrivateCallStatusType.PRIVATE_CALL_STATUS_ON_CALL ||
            event.type == PrivateCallStatusType.PRIVATE_CALL_STATUS_READY_FOR_CALL
        ) {
            checkHeartbeatTimer(event)
        }

        // Avoid duplicate dispatch for the same state
        val previousType = currentHolder?.latestEvent?.type
        // An event of the same type as before refreshes the holder but skips emitting and
        // dispatching, so repeated snapshots of one state do not reopen screens or dialogs.
        if (previousType == event.type) {
            updateCurrentHolder(event)
            return
        } else {
            updateCurrentHolder(event)

            // Cancel heartbeat timer if participant state is NO_CALL
            if (event.type == PrivateCallStatusType.PRIVATE_CALL_STATUS_NO_CALL) {
                cancelHeartbeatTimer()
            }

            // Clears any keyboard or progress dialog left over from the previous state before the
            // new UI appears.
            hideKeyboardAndProgress()

            // Notify observers of the current status
            emitCurrentStatus()

            // Dispatch comes last, so the holder is already updated for runOnUi and observers
            // already know the new status.
            dispatchCallEvent(event)
        }
    }

    /**
     * Start observing incoming private call state changes for the current user.
     * Keeps a single coroutine alive and restarts only if not active.
     */
    fun observePrivateCalls() {
        // A running collector is kept, and a finished or cancelled one is replaced.
        if (observeJob?.isActive == true) {
            return
        }

        // Without a signed-in user the error is logged and nothing is observed; a later call can
        // still start the collector.
        val uid = firebaseAuth.currentUser?.uid
        if (uid == null) {
            Timber.e(Exception("PrivateCallManager firebaseAuth.currentUser is null"))
            return
        }

        // Cancel any previous job before starting a new one
        observeJob?.cancel()

        // Launch the collector
        observeJob = ioScope.launch {
            // Reset last seen timestamp when starting observation
            lastEventTime = Date().time

            // collect handles one event at a time, so onPrivateCallEvent, including its suspending
            // emits, finishes before the next event is taken.
            firestoreManager.observePrivateCallState(uid).collect(::onPrivateCallEvent)
        }
    }

    /**
     * Called when a push notification for a call is ready.
     *
     * Updates the current holder and, for an incoming call with a known other profile,
     * emits the current status and dispatches the call event.
     */
    fun onPushNotificationCallReady(
        isCallAlreadyAccepted: Boolean = false,
        isHeadsUpNotification: Boolean = false
    ) {
        Timber.d(
            "onPushNotificationCallReady: isCallAlreadyAccepted: $isCallAlreadyAccepted, isHeadsUpNotification: $isHeadsUpNotification"
        )

        // Without a current holder this stores null and does nothing else.
        val holder = synchronized(holderLock) {
            currentHolder?.copy(
                isCallAlreadyAccepted = isCallAlreadyAccepted,
                isHeadsUpNotification = isHeadsUpNotification
            ).also { currentHolder = it }
        }

        if (holder != null && holder.isIncomingCall == true &&
            holder.latestEvent?.type == PrivateCallStatusType.PRIVATE_CALL_STATUS_INCOMING_CALL &&
            holder.latestEvent?.otherProfile != null
        ) {
            ioScope.launch {
                hideKeyboardAndProgress()
                emitCurrentStatus()

                // Verified profiles also get EXCLUDE_FROM_RECENTS, which keeps the call task out
                // of the recents list.
                val flags = if (appSessionManager.isProfileVerified()) {
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                } else {
                    Intent.FLAG_ACTIVITY_NEW_TASK
                }

                // Runs on ioScope; navigation and dialog display reach the main thread through
                // runOnUi.
                dispatchCallEvent(holder.latestEvent!!, flags)
            }
        }
    }

    /**
     * If the incoming call dialog is showing, dismisses it, emits a NO_CALL status,
     * clears the holders and sends reject and exit actions.
     */
    fun onVideoActivitiesClosed() {
        // Acts only while the incoming dialog is up; otherwise closing a video activity leaves the
        // call state untouched.
        if (isIncomingDialogShowing().not()) {
            return
        }

        ioScope.launch {
            // Leave reason code sent with the exit action
            val exitReason = when (resolveCurrentActivity()) {
                is VideoChatActivity -> 4
                else -> 9
            }

            // NoCall is emitted with a new holder that has a zero receive time, not with
            // currentHolder, and the holders are cleared after reject and exit are sent.
            val emptyPrivateCallEvent = PrivateCallDocumentEvent(
                type = PrivateCallStatusType.PRIVATE_CALL_STATUS_NO_CALL
            )

            val holder = PrivateCallEventHolder(0L, false, emptyPrivateCallEvent)
            heartbeatJob?.cancel()
            dismissIncomingDialog()
            eventFlow.emit(PrivateCallStatusEvent.NoCall(holder))

            rejectPrivateCall()
            exitPrivateCall(exitReason)
            clearHolders()
        }
    }

    /**
     * Sends EXIT_PRIVATE_CALL with positional arguments, the second and fifth being null. Errors
     * are swallowed as in rejectPrivateCall, and no holder means nothing is sent.
     */
    private suspend fun exitPrivateCall(leaveReason: Int) {
        val event = currentHolder ?: return

        val params = PrivateCallParam(
            PrivateCallActionType.EXIT_PRIVATE_CALL,
            null,
            event.latestEvent?.sessionId,
            event.getElapsedSeconds(),
            null,
            event.latestEvent?.otherId,
            leaveReason
        )
        enterActionUseCase.invoke(params)
            .catch { }
            .collect {
                Timber.d("exitPrivateCall: $it")
            }
    }

    /**
     * Releases resources and cancels any ongoing operations.
     */
    fun release() {
        // Holders are cleared, but the flow stays usable, so observePrivateCalls can start a new
        // collector later.
        observeJob?.cancel()
        heartbeatJob?.cancel()
        clearHolders()
    }

    /**
     * Clears holder state to allow new event processing after call completion.
     */
    private fun clearHolders() {
        synchronized(holderLock) {
            currentHolder = null
            pendingHolder = null
        }
    }

    /**
     * Converts the holder with toStatusEvent before emitting; with no holder, nothing is emitted.
     */
    private suspend fun emitCurrentStatus() {
        currentHolder?.also {
            val event = it.toStatusEvent()
            eventFlow.emit(event)
        }
    }

    /**
     * Lets a caller replace the current holder directly. For CALLING or INCOMING_CALL, the pending
     * holder is rebuilt with the same called-mode, accepted and analytic flags that
     * navigateToPrivateCall sets; for other types, pendingHolder keeps its old value.
     */
    fun updateHolderForCall(currentEventHolder: PrivateCallEventHolder?) {
        synchronized(holderLock) { currentHolder = currentEventHolder }

        if (currentHolder?.latestEvent?.type == PrivateCallStatusType.PRIVATE_CALL_STATUS_CALLING ||
            currentHolder?.latestEvent?.type == PrivateCallStatusType.PRIVATE_CALL_STATUS_INCOMING_CALL
        ) {
            val activity = resolveCurrentActivity()

            val isCallAlreadyAccepted =
                isInVideoActivity() || currentHolder?.isCallAlreadyAccepted == true

            pendingHolder = currentEventHolder?.copy(
                isCalledModeActive = currentEventHolder.latestEvent?.type == PrivateCallStatusType.PRIVATE_CALL_STATUS_INCOMING_CALL,
                isAlreadyAccepted = isCallAlreadyAccepted,
                sendPrivateCallUIShownAnalytic = isInVideoActivity()
            )
        }
    }
}
