/*
 * In the foreground, points splashIntent at a MainActivity intent tagged with type "app_update"
 * and then shows the notification; the background path is inherited from the base class.
 */
package com.lordavex.who.services.notification.implementations

import android.content.Intent
import com.lordavex.who.services.notification.BaseNotification
import com.lordavex.who.ui.main.MainActivity
import javax.inject.Inject

class AppUpdateNotification @Inject constructor() : BaseNotification() {

    override fun onForegroundNotification() {
        super.onForegroundNotification()
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("type", "app_update")
        splashIntent = intent
        showNotification()
    }
}
