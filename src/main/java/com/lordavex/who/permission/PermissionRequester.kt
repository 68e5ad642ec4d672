/*
 * Runs permission requests for one activity through a FIFO queue, so only one query is active at a
 * time. Callers enqueue with requestPermissions, and processNextRequestInQueue starts the head
 * query. If nothing needs the OS it answers at once; otherwise it launches the launcher registered
 * in onCreate. The launcher's callback, onPermissionResponse, re-reads statuses from the activity,
 * reports them through onPermissionResult, drops the head and starts the next query. The object
 * must be added as a lifecycle observer so that onCreate creates the launcher before any request
 * is launched.
 */
package com.lordavex.who.permission

import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lordavex.who.core.extension.areNotificationsAllowed
import com.lordavex.who.core.extension.hasPermission
import com.lordavex.who.core.extension.runSafely
import com.lordavex.who.ui.permission.model.PermissionType
import timber.log.Timber
import java.util.UUID

/**
 * Each query that completes is reported through onPermissionResult in queue order.
 */
class PermissionRequester(
    private val activity: AppCompatActivity,
    private val onPermissionResult: (PermissionQueryResult) -> Unit
) : DefaultLifecycleObserver {

    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * The head of the deque is the active query. It stays there until clearActiveQuery removes it,
     * so the deque holds the active query plus the pending ones.
     */
    private val requestQueue = ArrayDeque<PermissionQuery>()
    /**
     * Non-null while a query waits for its result, which stops processNextRequestInQueue from
     * starting another.
     */
    private var activeQuery: PermissionQuery? = null

    fun requestPermissions(
        permissions: List<PermissionType>,
        action: PermissionAction?
    ) {
        val query = PermissionQuery(permissions, action)
        Timber.tag("Permissions").d("Queuing permission request: $query")
        requestQueue.add(query)
        processNextRequestInQueue()
    }

    /**
     * Returns true without queuing when every type is already granted. Otherwise it queues the
     * types and returns false, and the outcome arrives later via the callback. Example: CAMERA
     * granted and MICROPHONE not gives false and a queued query holding both; CAMERA is filtered
     * out before the OS is asked.
     */
    fun requestPermissionIfNotGranted(
        action: PermissionAction,
        vararg permissionTypes: PermissionType,
    ): Boolean {
        val requestedPermissions = permissionTypes.toList()
        val allGranted = arePermissionsGranted(requestedPermissions)
        if (!allGranted) {
            requestPermissions(
                permissions = requestedPermissions,
                action = action
            )
        }
        return allGranted
    }

    private fun processNextRequestInQueue() {
        // This runs on each enqueue and after each completion. The guard stops a request made
        // while a dialog is open from launching a second dialog.
        if (activeQuery != null || requestQueue.isEmpty()) {
            return
        }

        val queryToProcess = requestQueue.firstOrNull()
        activeQuery = queryToProcess

        // Only ungranted types go to the OS. Notification is dropped below API 33 (TIRAMISU), and
        // types without an OS permission name are dropped too.
        queryToProcess?.let { query ->
            val permissionsToRequestOs = query.requestedPermissions
                .filterNot { isPermissionGranted(it) }
                .filter { it != PermissionType.NOTIFICATION || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU }
                .mapNotNull { it.osPermissionName }
                .toTypedArray()

            // An empty array would launch a pointless dialog, so the current statuses are
            // reported directly and the next query is started.
            if (permissionsToRequestOs.isEmpty()) {
                Timber.tag("Permissions").d("All permissions for active query already granted. Handling directly.")
                // Ungranted types that were filtered out, such as notification below API 33, are
                // reported as Denied without rationale.
                val resultItems = query.requestedPermissions.map {
                    PermissionQueryResultItem(
                        it,
                        if (isPermissionGranted(it)) PermissionStatus.Granted else PermissionStatus.Denied(shouldShowRationale = false)
                    )
                }
                onPermissionResult(PermissionQueryResult(query.action, resultItems))
                // Clearing first lets the recursive call pass the activeQuery guard. Consecutive
                // already-granted queries are handled by this recursion in one pass.
                clearActiveQuery()
                processNextRequestInQueue()
            } else {
                Timber.tag("Permissions").d("Launching system dialog for permissions: ${permissionsToRequestOs.joinToString()}")
                runSafely(logError = true) {
                    permissionLauncher?.launch(permissionsToRequestOs)
                }
            }
        }
    }

    private fun isPermissionGranted(permissionType: PermissionType): Boolean {
        return if (permissionType == PermissionType.NOTIFICATION) {
            activity.areNotificationsAllowed()
        } else {
            // A type with no OS permission name counts as granted, so it never keeps a query from
            // being answered directly.
            permissionType.osPermissionName?.let { activity.hasPermission(it) } ?: true
        }
    }

    /**
     * The launcher's map is only logged. Statuses are re-read from the activity, so every
     * requested type gets an entry, including types that were never sent to the OS.
     */
    private fun onPermissionResponse(map: Map<String, Boolean>) {
        val lastRequest = activeQuery
        if (lastRequest == null) {
            Timber.tag("Permissions").w("Received permission result but no active query was found. Ignoring.")
            return
        }
        Timber.tag("Permissions").d("Received permission result for active query: $lastRequest. Result: $map")

        val resultItems = getPermissionQueryResultItem(lastRequest.requestedPermissions)
        onPermissionResult(PermissionQueryResult(lastRequest.action, resultItems))
        clearActiveQuery()
        processNextRequestInQueue()
    }

    /**
     * Notification is Granted if notifications are allowed or its OS permission is held. Any other
     * type needs a non-null OS name that is held. A type without an OS name is reported Denied
     * here, while isPermissionGranted counts it as granted. The rationale flag comes from the
     * activity and is false when there is no OS name.
     */
    fun getPermissionQueryResultItem(permissions: List<PermissionType>): List<PermissionQueryResultItem> {
        return permissions.map { type ->
            val status = when (type) {
                PermissionType.NOTIFICATION ->{
                    if (activity.areNotificationsAllowed() || type.osPermissionName?.let { activity.hasPermission(it) } == true) {
                        PermissionStatus.Granted
                    } else {
                        PermissionStatus.Denied(
                            shouldShowRationale = if (type.osPermissionName != null) activity.shouldShowRequestPermissionRationale(type.osPermissionName!!) else false
                        )
                    }
                }
                else -> {
                    if (type.osPermissionName?.let { activity.hasPermission(it) } == true) {
                        PermissionStatus.Granted
                    } else {
                        PermissionStatus.Denied(
                            shouldShowRationale = if (type.osPermissionName != null) activity.shouldShowRequestPermissionRationale(type.osPermissionName!!) else false
                        )
                    }
                }
            }
            PermissionQueryResultItem(type, status)
        }
    }

    /**
     * True for an empty list, since all() holds vacuously.
     */
    fun arePermissionsGranted(permissions: List<PermissionType>): Boolean{
        return permissions.all { isPermissionGranted(it) }
    }

    /**
     * Removes the head of the queue, which is the query just answered. Callers then call
     * processNextRequestInQueue to start the next one.
     */
    private fun clearActiveQuery() {
        activeQuery = null
        requestQueue.removeFirstOrNull()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A random key gives each instance its own registry entry. Registering with the owner ties
        // unregistration to its lifecycle, and such registration must happen before the owner is
        // started, which onCreate satisfies.
        permissionLauncher = activity.activityResultRegistry.register(
            UUID.randomUUID().toString(),
            owner,
            ActivityResultContracts.RequestMultiplePermissions()
        , ::onPermissionResponse)
    }

    /**
     * Pending and active queries are discarded without a callback, and the observer detaches
     * itself.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        requestQueue.clear()
        activeQuery = null
        owner.lifecycle.removeObserver(this)
    }
}
