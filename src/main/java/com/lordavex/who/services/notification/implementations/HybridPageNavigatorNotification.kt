/*
 * Routes hybrid-page pushes. In the background it tags splashIntent with type
 * "hybrid_page_navigator" and the payload URL, then shows the system notification. In the
 * foreground it shows an in-app GENERIC_WEB_VIEW notification built from the payload title and
 * body instead.
 */
package com.lordavex.who.services.notification.implementations

import android.content.Intent
import com.lordavex.who.activities.generic.webview.GenericWebViewActivity
import com.lordavex.who.api.APIInAppNotificationType
import com.lordavex.who.services.notification.BaseNotification
import javax.inject.Inject
import timber.log.Timber

class HybridPageNavigatorNotification @Inject constructor() : BaseNotification() {

    override fun onBackgroundNotification() {
        splashIntent?.putExtra("type", "hybrid_page_navigator")

        // With no URL in the payload, the extra is omitted and the notification is still shown.
        notificationData?.urlToNavigate?.let { url ->
            splashIntent?.putExtra("url_to_navigate", url)
        }
        showNotification()
    }

    override fun onForegroundNotification() {
        Timber.d("GenericWebViewNotification onForegroundNotification")
        val messageType = APIInAppNotificationType.GENERIC_WEB_VIEW
        val eventTitle = notificationData?.title
        val messageBody = notificationData?.messageBody
        showInAppNotification(messageType, eventTitle, messageBody)
    }
}
