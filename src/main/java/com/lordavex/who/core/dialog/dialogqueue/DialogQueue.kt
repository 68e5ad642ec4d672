/*
 * Shows queued dialogs one at a time, in order, through either a NavController or a
 * FragmentManager that the caller sets before calling show. show enqueues an item unless one with
 * the same tag is already waiting, then processNext shows the head while isProcessing blocks
 * further shows. The head stays queued until the dialog's listener reports closing, which polls it
 * and shows the next. finish, also run on lifecycle destroy, clears the queue and both
 * controllers.
 */
package com.lordavex.who.core.dialog.dialogqueue

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import com.lordavex.who.core.extension.reportError
import com.lordavex.who.core.uicontainer.base.BaseDialogFragment
import com.lordavex.who.core.uicontainer.base.BaseDialogListener
import com.lordavex.who.utilities.navigation.showDialogFragment
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import timber.log.Timber

class DialogQueue
@Inject
constructor() : DefaultLifecycleObserver {
    // The head is the dialog being shown; it leaves only on dismissal, a failed show, or finish.
    private val dialogQueue = ConcurrentLinkedQueue<DialogQueueItem>()

    // Set just before a dialog is shown and cleared on dismissal, so processNext never shows a
    // second dialog on top.
    @Volatile
    private var isProcessing: Boolean = false

    var fragmentManager: FragmentManager? = null
    var navHostFragment: NavHostFragment? = null

    // Attached to every shown dialog so its closing drives the queue forward.
    private val dialogListener = object : BaseDialogListener {
        override fun onDialogClosed() = dialogDismissed()
    }

    // Either controller is enough; a FragmentManager counts only while it is not destroyed.
    private fun isDialogControllerActive() =
        navHostFragment?.navController != null || (fragmentManager != null && !fragmentManager!!.isDestroyed)

    private fun isInQueue(item: DialogQueueItem) =
        dialogQueue.any { it.tag == item.tag }

    fun show(
        dialogQueueItem: DialogQueueItem,
        forceShow: Boolean = false
    ) {
        // forceShow skips the tag check, so duplicates can queue; processNext runs even when
        // nothing was added.
        if (forceShow || !isInQueue(dialogQueueItem)) dialogQueue.add(dialogQueueItem)
        processNext()
    }

    @Synchronized
    private fun processNext() {
        if (isProcessing || dialogQueue.isEmpty()) return
        // With no usable controller the whole queue is discarded, not kept for later.
        if (!isDialogControllerActive()) {
            Timber.w("DialogQueue Dialog controllers are not initialized.")
            finish()
            return
        }
        try {
            // peek, not poll: the item stays at the head until dialogDismissed removes it.
            dialogQueue.peek()?.let { item ->
                showDialog(item = item) { isProcessing = true }
            }
        } catch (e: Exception) {
            reportError(e)
            // After a failed show, the head item is dropped and processNext moves on to the next one.
            dialogQueue.poll()
            isProcessing = false
            processNext()
        }
    }

    private fun showDialog(
        item: DialogQueueItem,
        function: () -> Unit
    ) {
        when {
            // The item type must match a set controller; for example, a NavDialogQueueItem with
            // only a FragmentManager set falls to else and clears the queue.
            navHostFragment?.navController != null && item is NavDialogQueueItem -> showNavDialog(item, function)
            fragmentManager != null && !fragmentManager!!.isDestroyed && item is FragmentManagerDialogQueueItem -> showFragmentManagerDialog(item, function)
            else -> {
                Timber.w("DialogQueue::showDialog Error while showing dialog: $item")
                finish()
            }
        }
    }

    private fun showFragmentManagerDialog(
        item: FragmentManagerDialogQueueItem,
        function: () -> Unit
    ) {
        val fragment = item.dialog
        // Marks processing before the dialog is handed to the FragmentManager.
        function.invoke()
        fragment.arguments = item.args
        fragment.listener = dialogListener
        fragmentManager?.let { it.showDialogFragment(fragment, item.tag, false) }
    }

    private fun showNavDialog(
        item: NavDialogQueueItem,
        function: () -> Unit
    ) {
        function.invoke()
        navHostFragment?.let { navHostFragment ->
            navHostFragment.childFragmentManager.addFragmentOnAttachListener(object : FragmentOnAttachListener {
                override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
                    fragmentManager.removeFragmentOnAttachListener(this)
                    if (fragment is BaseDialogFragment<*>) fragment.listener = dialogListener
                    else Timber.w("DialogQueue::showDialog Dialog is not extending BaseDialogFragment. Fragment: $fragment")
                }
            })
            navHostFragment.navController.navigate(item.navControllerItemId, item.args)
        }
    }

    fun dialogDismissed() {
        // Removes the dialog that just closed, then shows the next one.
        dialogQueue.poll()
        isProcessing = false
        processNext()
    }

    /**
     * Clears queue and resets to default state.
     * @see onDestroy
     */
    fun finish() {
        dialogQueue.clear()
        fragmentManager = null
        navHostFragment = null
        isProcessing = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        finish()
        super.onDestroy(owner)
    }
}
