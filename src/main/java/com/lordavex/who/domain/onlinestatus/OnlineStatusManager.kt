/*
 * Singleton that shares one inbox presence flow per user id across screens and caches the latest
 * status each flow emits. Each screen registers under an OnlineStatusObserverType, and a repeat
 * registration of the same type for the same uid gets null. removeObserver clears a type from all
 * uids so that type can register again. Plain presence flows are passed through with their errors
 * logged.
 */
package com.lordavex.who.domain.onlinestatus

import javax.inject.Inject
import com.lordavex.who.domain.usecase.online.InboxOnlineStatusUseCase
import com.lordavex.who.domain.usecase.online.OnlineStatusUseCase
import com.lordavex.who.model.response.OnlineStatusResponse
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@Singleton
class OnlineStatusManager @Inject constructor(
    private val inboxOnlineStatusUseCase: InboxOnlineStatusUseCase,
    private val onlineStatusUseCase: OnlineStatusUseCase
) {

    /**
     * Latest emitted status per uid; written under a lock by putStatus and read by getStatus.
     */
    private val statuses = hashMapOf<String, APIInboxOnlineStatus>()
    /**
     * Observer types registered per uid, so one screen type is not handed the same user's flow
     * twice.
     */
    private val observerTypes = hashMapOf<String, ArrayList<OnlineStatusObserverType>>()
    /**
     * One flow per uid, reused for every later observer type of that uid.
     */
    private val inboxFlows =
        hashMapOf<String, Flow<APIInboxOnlineStatus>>()

    private fun putStatus(uid: String, status: APIInboxOnlineStatus) {
        synchronized(statuses) {
            statuses[uid] = status
        }
    }

    /**
     * Stays null until a flow for the uid has been collected and has emitted.
     */
    fun getStatus(uid: String): APIInboxOnlineStatus? = statuses[uid]


    suspend fun listenInboxUserOnlineStatus(
        uid: String,
        type: OnlineStatusObserverType
    ): Flow<APIInboxOnlineStatus>? {
        // The type is registered before the cache check, so it counts as observing even when a
        // cached flow is returned.
        val types = observerTypes.getOrPut(uid) { arrayListOf() }

        if (types.contains(type)) return null
        types.add(type)

        val existingFlow = inboxFlows[uid]
        if (existingFlow != null) {
            Timber.d("Returning existing flow for UID: $uid")
            return existingFlow
        }

        Timber.d("Starting observation for UID: $uid")

        // onEach runs only while a caller collects, so statuses fill as flows are collected; catch
        // logs the error and ends the flow without emitting a fallback.
        val flow = inboxOnlineStatusUseCase(uid)
            .onEach { status ->
                putStatus(uid, status)
                Timber.d("Emitting online status for $uid: $status")
            }
            .catch { e -> Timber.e("Error observing $uid: ${e.message}") }

        inboxFlows[uid] = flow

        Timber.d("Returning existing flow for UID: $uid")
        return flow
    }

    /**
     * Not cached or tracked by observer type: each call asks the use case again, and an error ends
     * the flow after logging.
     */
    suspend fun listenUserOnlineStatus(uid: String): Flow<OnlineStatusResponse> =
        onlineStatusUseCase(uid)
            .catch { error ->
                Timber.e(error.message)
            }

    /**
     * Removes the type from every uid's list but keeps statuses and cached flows, so a later
     * listen call with that type gets the cached flow.
     */
    fun removeObserver(observerType: OnlineStatusObserverType) {
        observerTypes.entries.forEach { entry ->
            if (entry.value.contains(observerType)) {
                entry.value.remove(observerType)
            }
        }
    }
}
