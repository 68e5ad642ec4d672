/*
 * Entry shown by navigating the NavController to navControllerItemId with args.
 */
package com.lordavex.who.core.dialog.dialogqueue

import android.os.Bundle
import androidx.annotation.IdRes

data class NavDialogQueueItem(
    @IdRes
    val navControllerItemId: Int,
    override val tag: String,
    val args: Bundle?
) : DialogQueueItem
