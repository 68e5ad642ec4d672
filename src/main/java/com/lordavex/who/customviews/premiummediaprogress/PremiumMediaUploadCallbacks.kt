/*
 * Lists the events the upload progress view reports outward: upload start, a chosen media or
 * receiver, a retry tap and closing.
 */
package com.lordavex.who.customviews.premiummediaprogress

import com.lordavex.who.domain.premiummedia.PremiumMediaModel
import com.lordavex.who.domain.premiummedia.ReceiverWithProgressModel

interface PremiumMediaUploadCallbacks {
    fun onUploadStarted()
    fun onMediaSelected(media: PremiumMediaModel)
    fun onReceiverSelected(receiver: ReceiverWithProgressModel)
    fun onRetryClicked()
    fun onClose()
}
