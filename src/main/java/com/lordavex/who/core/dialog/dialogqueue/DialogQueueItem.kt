/*
 * Dialog entry for DialogQueue, whose tag check skips duplicate queued items.
 */
package com.lordavex.who.core.dialog.dialogqueue

interface DialogQueueItem {
    val tag: String?
}
