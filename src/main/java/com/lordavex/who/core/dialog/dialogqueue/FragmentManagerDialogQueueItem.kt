/*
 * Entry shown through a FragmentManager; args are set as the dialog's arguments.
 */
package com.lordavex.who.core.dialog.dialogqueue

import android.os.Bundle
import com.lordavex.who.core.uicontainer.base.BaseDialogFragment

data class FragmentManagerDialogQueueItem(
    val dialog: BaseDialogFragment<*>,
    override val tag: String,
    val args: Bundle?
) : DialogQueueItem
