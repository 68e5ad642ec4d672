/*
 * Gives every PremiumMediaUploadCallbacks event an empty body, so a subclass overrides only the
 * events it cares about. The class is abstract, so it still has to be subclassed.
 */
package com.lordavex.who.customviews.premiummediaprogress

import com.lordavex.who.domain.premiummedia.PremiumMediaModel
import com.lordavex.who.domain.premiummedia.ReceiverWithProgressModel

abstract class DefaultPremiumMediaUploadCallbacks : PremiumMediaUploadCallbacks {
    override fun onUploadStarted() = Unit
    override fun onReceiverSelected(receiver: ReceiverWithProgressModel) = Unit
    override fun onMediaSelected(media: PremiumMediaModel) = Unit
    override fun onRetryClicked() = Unit
    override fun onClose() = Unit
}
